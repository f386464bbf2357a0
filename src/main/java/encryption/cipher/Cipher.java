/*
 * Encrypts and decrypts one text message at a time with AES-GCM under a single class-wide key.
 * Encrypt draws a random IV, seals the UTF-8 bytes and returns IV plus ciphertext as Base64.
 * Decrypt reverses those steps, and run performs the cipher work for both directions.
 */
package encryption.cipher;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key fixed in the class, both peers holding the same one. A message travels as
 * Base64 text (a fresh 12-byte IV, then the ciphertext), which writeUTF carries.
 */
public class Cipher {

	/**
	 * The 16 ASCII bytes of the string give an AES-128 key.
	 */
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"MonteCristo-Key!".getBytes(StandardCharsets.US_ASCII), "AES");
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String Encrypt(String text) throws IOException {
		// A fresh random IV for every message, since GCM must not reuse an IV under the same key.
		byte[] iv = new byte[12];
		RANDOM.nextBytes(iv);
		byte[] sealed = run(javax.crypto.Cipher.ENCRYPT_MODE, iv, text.getBytes(StandardCharsets.UTF_8));
		// The layout is IV then ciphertext with its 16-byte tag: 5 text bytes seal to 21 bytes,
		// which makes a 33-byte message and 44 Base64 characters.
		byte[] message = Arrays.copyOf(iv, iv.length + sealed.length);
		System.arraycopy(sealed, 0, message, iv.length, sealed.length);
		return Base64.getEncoder().encodeToString(message);
	}

	public static String Decrypt(String text) throws IOException {
		byte[] message = Base64.getDecoder().decode(text);
		// Splits at byte 12 into IV and sealed bytes. Text that was altered fails the tag check
		// and comes back as IOException, while invalid Base64 throws IllegalArgumentException.
		return new String(run(javax.crypto.Cipher.DECRYPT_MODE, Arrays.copyOf(message, 12),
				Arrays.copyOfRange(message, 12, message.length)), StandardCharsets.UTF_8);
	}

	private static byte[] run(int mode, byte[] iv, byte[] input) throws IOException {
		try {
			// Creates a new Cipher for each call, so the only state shared between calls is KEY
			// and RANDOM.
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(mode, KEY, new GCMParameterSpec(128, iv));
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			// Wraps checked security exceptions so callers handle only IOException.
			throw new IOException(e);
		}
	}
}
