package com.calrafen.mercurio.model.util;

/**
 * Decrypts the values EUMED keeps encrypted (settings password, texts, stamp image): the same
 * format and key as the server update's Decrypt.
 */
public class Decrypt {

	public static class CryptException extends Exception {

		private static final long serialVersionUID = 1L;

		public CryptException(Throwable cause) {
			super(cause);
		}
	}

	/**
	 * Null stays null. What the second argument selects cannot be told from the callers; both
	 * values decrypt the same way here.
	 */
	public static String decriptaTesto(String testo, boolean flag) throws CryptException {
		try {
			return com.calrafen.eumed.serverupdate.util.Decrypt.decript(testo);
		} catch (Exception e) {
			throw new CryptException(e);
		}
	}

	public static byte[] decriptaBytes(String testo) throws CryptException {
		try {
			return com.calrafen.eumed.serverupdate.util.Decrypt.decriptaBytes(testo);
		} catch (Exception e) {
			throw new CryptException(e);
		}
	}
}
