package encryption;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/** Runs a chat program's server and client, each in a JVM of its own, in a scratch folder with the sample. */
final class Chat {

	static final Path SAMPLE = Path.of("TheCountOfMonteCristo.txt").toAbsolutePath();

	/**
	 * Starts the server on port, then, once it listens, the client through a relay on port + 1;
	 * asserts both end well and returns the bytes of their own connection.
	 */
	static byte[] run(Path dir, int port, String server, String client) throws Exception {
		Files.copy(SAMPLE, dir.resolve(SAMPLE.getFileName()));
		Process serverProcess = start(dir, "server", server + " " + port);
		try (Relay direct = new Relay(port + 1, port, true)) {
			assertEnds(dir, "client", start(dir, "client", client + " 127.0.0.1 " + (port + 1)));
			assertEnds(dir, "server", serverProcess);
			return direct.passed();
		} finally {
			serverProcess.destroyForcibly();
		}
	}

	/** Starts the server on port and a plain client through a relay on port + 1; returns what the server printed once it ended. */
	static String serverOutput(Path dir, int port, String server) throws Exception {
		Files.copy(SAMPLE, dir.resolve(SAMPLE.getFileName()));
		Process serverProcess = start(dir, "server", server + " " + port);
		try (Relay direct = new Relay(port + 1, port, true)) {
			Process client = start(dir, "client", "encryption.chat.Program 127.0.0.1 " + (port + 1));
			serverProcess.waitFor(60, SECONDS);
			client.destroyForcibly();
			return Files.readString(dir.resolve("server.out"));
		} finally {
			serverProcess.destroyForcibly();
		}
	}

	private static void assertEnds(Path dir, String name, Process process) throws Exception {
		boolean ended = process.waitFor(60, SECONDS);
		process.destroyForcibly();
		assertTrue(ended && process.exitValue() == 0, name + ": " + Files.readString(dir.resolve(name + ".out")));
	}

	private static Process start(Path dir, String name, String command) throws IOException {
		List<String> line = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-XX:+EnableDynamicAgentLoading", "-cp",
				Path.of("target", "classes").toAbsolutePath() + File.pathSeparator + Path.of("target", "lib").toAbsolutePath() + "/*"));
		line.addAll(Arrays.asList(command.split(" ")));
		Process process = new ProcessBuilder(line).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve(name + ".out").toFile()).start();
		process.getOutputStream().close(); // Driver's closing System.in.read() meets the end of input
		return process;
	}

	/** Each numbered copy holds the sample's lines followed by the closing marker. */
	static void assertCopies(Path dir, int count) throws IOException {
		for (int i = 1; i <= count; i++)
			assertEquals(Files.readString(SAMPLE) + "exit11", Files.readString(dir.resolve("TheCountOfMonteCristo_copy" + i + ".txt")));
	}

	/** How many times the sample's first line shows in clear in the bytes. */
	static int books(byte[] bytes) throws IOException {
		String line = Files.readAllLines(SAMPLE).get(0);
		return new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(line), -1).length - 1;
	}

	/** A plain socket forwarder from one port to another for one connection, keeping what it passed. */
	static final class Relay implements AutoCloseable {
		private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
		private final ByteArrayOutputStream passed = new ByteArrayOutputStream();
		private final ServerSocket listener;

		/** eager: reach the target (waiting for it to listen) before taking the connection, else after. */
		Relay(int from, int to, boolean eager) throws Exception {
			listener = new ServerSocket(from, 1, LOOPBACK);
			Socket target = eager ? reach(to) : null;
			Thread relay = new Thread(() -> {
				try {
					Socket source = listener.accept();
					Socket onward = target != null ? target : new Socket(LOOPBACK, to);
					pump(source, onward);
					pump(onward, source);
				} catch (IOException e) {
					e.printStackTrace();
				}
			});
			relay.setDaemon(true);
			relay.start();
		}

		private static Socket reach(int port) throws Exception {
			for (int tries = 0;; tries++)
				try {
					return new Socket(LOOPBACK, port);
				} catch (ConnectException notYet) {
					if (tries == 300)
						throw notYet;
					Thread.sleep(100);
				}
		}

		private void pump(Socket from, Socket to) {
			Thread pump = new Thread(() -> {
				byte[] buffer = new byte[8192];
				try {
					for (int n; (n = from.getInputStream().read(buffer)) > 0;) {
						synchronized (passed) {
							passed.write(buffer, 0, n);
						}
						to.getOutputStream().write(buffer, 0, n);
					}
					to.shutdownOutput();
				} catch (IOException closed) {
				}
			});
			pump.setDaemon(true);
			pump.start();
		}

		byte[] passed() {
			synchronized (passed) {
				return passed.toByteArray();
			}
		}

		public void close() throws IOException {
			listener.close();
		}
	}
}
