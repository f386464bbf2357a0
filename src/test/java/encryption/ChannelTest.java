package encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The secure channel, a relay from 5000 to 6000 standing in for the TLS tunnel. Every program runs
 * in JVMs of its own, so the hosts never weave this one.
 */
class ChannelTest {

	@Test
	void driverSendsTheMiddleConversationThroughTheChannel(@TempDir Path dir) throws Exception {
		try (Chat.Relay channel = new Chat.Relay(5000, 6000, false)) {
			byte[] direct = Chat.run(dir, 7120, "encryption.chat.Driver", "encryption.chat.Driver");
			Chat.assertCopies(dir, 4);
			// four books a conversation; the client's two of the middle one take the channel
			assertEquals(2, Chat.books(channel.passed()));
			assertEquals(10, Chat.books(direct));
		}
	}

	@Test
	void programUnderProseSendsEverythingThroughTheChannel(@TempDir Path dir) throws Exception {
		assertAllThroughTheChannel(dir, 7130, "hosts.ProseHost encryption.prose.ProgramAspectServer",
				"hosts.ProseHost encryption.prose.ProgramAspectClient");
	}

	@Test
	void programUnderJAsCoSendsEverythingThroughTheChannel(@TempDir Path dir) throws Exception {
		assertAllThroughTheChannel(dir, 7140, "hosts.JAsCoHost Connector.ConnectorServerAround",
				"hosts.JAsCoHost Connector.ConnectorClientAround");
	}

	@Test
	void programUnderJAsCoEndsWithTheChannelsErrorWhenItsPortIsTaken(@TempDir Path dir) throws Exception {
		try (ServerSocket taken = new ServerSocket(6000, 1, InetAddress.getLoopbackAddress())) {
			String out = Chat.serverOutput(dir, 7150, "hosts.JAsCoHost Connector.ConnectorServerAround encryption.chat.Program");
			// the stream getter throws the socket's error, and hands the program no null stream
			assertTrue(out.contains("Caused by: java.net.SocketException"), out);
			assertFalse(out.contains("NullPointerException"), out);
		}
	}

	private static void assertAllThroughTheChannel(Path dir, int port, String server, String client) throws Exception {
		try (Chat.Relay channel = new Chat.Relay(5000, 6000, false)) {
			byte[] direct = Chat.run(dir, port, server + " encryption.chat.Program", client + " encryption.chat.Program");
			Chat.assertCopies(dir, 3);
			assertEquals(6, Chat.books(channel.passed()));
			assertEquals(0, Chat.books(direct));
		}
	}
}
