package com.calrafen.eumed.serverupdate.util;

import java.util.Base64;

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
	private static final String base64PrivateKey = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAJmeY2H2dr4hUmJJNlOij0R/Ecwu++U24jDYCnFUsUH44Gy9tJuk5tweyICdVu6pUvcl8OgzJnuyIJnWQ8tm7/G2rjq7oTdrtCHiYnQG0dDkzg3fMTdwGclPHN9I4q7kgX0uQGk25Ph/CKEHLAcn5bZtx91n9bMOTMUrkbj/sl8JAgMBAAECgYANGeg9alThrbtWNQq8UsSXsaOdr5MdjxL22fH4DOJKL1TKiVpOHN/wfXKZn3GSzJ+OAu8bCoO5cG1d2VtyTS7g4vntJlVJj2nbt4ESyA4ZI4p+f6j51Ep3zXZyW74GCglVjjvNAzty72ArpjajNXo1bONvPzeEDcO+VtlRfQ1iwQJBAKnrtD/ERhqhUla8y+gmwhFi4yzTSQbBfhTAIjOxMZsKYL+rcij24Z9ESbVPHSwXOCvCof4iS2lkySxewqmaz6kCQQDncIuIeRZWrTFLMKovvCroXfZlH2Z7MbOC5stu4SOx8ieMHpP1tsCrwPNZrpav4bwNVNdxcJjbdFcpdLIkijBhAkBp1VAAQ4xye7YgJhlOsA1B7PiX68VZOtz/qafj0GKYMX+PAgbpstNWcp8CGZOO6atnviNNeSjFLSwLwb23C6B5AkAa5iDBhtlKz6xYAdr121fdU/ZsQF8H2Hn1r99bDr24U9220mL9/vSbwbxG4xzOal0R65dyrtSFRRtQTSjbSFhhAkAs4z57iEAurTsClFg2d+KjY/8+yc68pXmYQvD0NgXMJrc1yhDVdi2wHjRny7Y6/jTE9ZngP5chsSYICHV/C2tR";
	private static final Cipher asymmetricDecrypterCipher;

	static {
		Cipher tmp = null;
		try {
			KeyFactory asymmetricKeyFactory = KeyFactory.getInstance(asymmetricAlgorithm);
			PrivateKey privateKey = asymmetricKeyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(base64PrivateKey)));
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
	public static byte[] decriptaBytes(String encryptedText) throws Exception {
		if (encryptedText == null)
			return null;

		return decrypt(Base64.getMimeDecoder().decode(encryptedText));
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
