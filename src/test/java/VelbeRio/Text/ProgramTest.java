package VelbeRio.Text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

public class ProgramTest {

	private static final ExecutorService threads = Executors.newCachedThreadPool();

	/** Runs Program's main in a thread, again while the server it connects to does not listen yet. */
	public static Future<?> run(String... args) {
		return threads.submit(() -> {
			while (true) {
				try {
					Program.main(args);
					return null;
				} catch (ConnectException notYet) {
					Thread.sleep(20);
				}
			}
		});
	}

	/** A socket to the port, once something listens there. */
	public static Socket connect(int port) throws Exception {
		while (true) {
			try {
				return new Socket("127.0.0.1", port);
			} catch (ConnectException notYet) {
				Thread.sleep(20);
			}
		}
	}

	/** The sample as the server writes it: the text unchanged, though the client sends it in 1024-character pieces. */
	public static String sampleCopy() throws Exception {
		return Files.readString(Path.of("TheCountOfMonteCristo.txt"));
	}

	@Test
	void clientProxyAndServerCopyTheTextWhateverTheLevels() throws Exception {
		Future<?> server = run("7230", "3");
		Future<?> proxy = run("127.0.0.1", "7230", "7231", "5");
		run("127.0.0.1", "7231", "1").get(20, TimeUnit.SECONDS);
		proxy.get(20, TimeUnit.SECONDS);
		server.get(20, TimeUnit.SECONDS);
		assertEquals(sampleCopy(), Files.readString(Path.of("TheCountOfMonteCristo_copy.txt")));
	}
}
