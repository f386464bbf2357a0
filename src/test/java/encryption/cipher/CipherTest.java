/*
 * Round-trips one accented line, newline included, through Cipher: the sealed text must not
 * contain "Edmond", and Decrypt must return the line unchanged.
 */
package encryption.cipher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class CipherTest {

	@Test
	void decryptGivesBackWhatEncryptHidAsText() throws Exception {
		String line = "Edmond Dant\u00e8s was brought to the Ch\u00e2teau d'If.\n";
		String sealed = Cipher.Encrypt(line);
		assertFalse(sealed.contains("Edmond"));
		assertEquals(line, Cipher.Decrypt(sealed));
	}
}
