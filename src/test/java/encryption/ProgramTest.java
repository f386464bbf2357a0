package encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgramTest {

	@Test
	void serverAndClientTransferTheBookThreeTimesTheMiddleOneEncrypted(@TempDir Path dir) throws Exception {
		byte[] wire = Chat.run(dir, 7110, "encryption.chat.Program", "encryption.chat.Program");
		Chat.assertCopies(dir, 3);
		// the two plain transfers carry three books each; no frame of the encrypted one is in clear
		assertEquals(6, Chat.books(wire));
	}
}
