package com.calrafen.eumed.serverupdate.util;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Provide methods to decrypt data made of an RSA-wrapped AES key followed by the AES-encrypted payload.
 */
public class Decrypt {

	public static final String asymmetricAlgorithm = "RSA";
	public static final String symmetricAlgorithm = "AES";
	public static final int encodedSecretKeyLength = 128;

	/** RSA BASE64 PRIVATE KEY */
	private static final String base64PrivateKey = "RSA_PRIVATE_KEY_BASE64_PLACEHOLDER";
	private static final Cipher asymmetricDecrypterCipher;

	static {
		Cipher tmp = null;
		try {
			KeyFactory asymmetricKeyFactory = KeyFactory.getInstance(asymmetricAlgorithm);
			PrivateKey privateKey = asymmetricKeyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64PrivateKey)));
			tmp = Cipher.getInstance(asymmetricAlgorithm);
			tmp.init(Cipher.UNWRAP_MODE, privateKey);
		} catch (Exception e) {
		} finally {
			asymmetricDecrypterCipher = tmp;
		}
	}

	/**
	 * Decrypt a string or null if specified string is null. The specified string must be base64 encoded.
	 */
	public static String decript(String encryptedText) throws Exception {
		if (encryptedText == null)
			return null;

		return new String(decriptaBytes(encryptedText), "UTF-8");
	}

	/**
	 * Decrypt a string to bytes or null if specified string is null. The specified string must be base64 encoded.
	 */
	private static byte[] decriptaBytes(String encryptedText) throws Exception {
		if (encryptedText == null)
			return null;

		return decrypt(Base64.decode(encryptedText));
	}

	/**
	 * Decrypt the specified bytes.
	 * 
	 * The first encodedSecretKeyLength bytes hold the wrapped secret key; the rest is the encrypted payload.
	 */
	private static byte[] decrypt(byte[] encryptedBytes) throws Exception {
		byte[] encryptedSecretKeyBytes = new byte[encodedSecretKeyLength];
		System.arraycopy(encryptedBytes, 0, encryptedSecretKeyBytes, 0, encryptedSecretKeyBytes.length);
		Key secretKey = asymmetricDecrypterCipher.unwrap(encryptedSecretKeyBytes, symmetricAlgorithm, Cipher.SECRET_KEY);

		Cipher cipher = Cipher.getInstance(symmetricAlgorithm);
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		return cipher.doFinal(encryptedBytes, encodedSecretKeyLength, encryptedBytes.length - encodedSecretKeyLength);
	}

}
