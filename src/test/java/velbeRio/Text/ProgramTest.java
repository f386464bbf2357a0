package velbeRio.Text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static VelbeRio.Text.ProgramTest.connect;
import static VelbeRio.Text.ProgramTest.sampleCopy;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import velbeRio.Text.AspectJ.DataWrapper;

class ProgramTest {

	private static final Path COPY = Path.of("TheCountOfMonteCristo_copy.txt");
	private static final ExecutorService threads = Executors.newCachedThreadPool();

	/** Runs Program's main in a thread, again while the server it connects to does not listen yet. */
	private static Future<?> run(String... args) {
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

	/** Sends data as the program does: one object stream a piece. */
	private static void send(Socket socket, String information, int securityLevel) throws Exception {
		new ObjectOutputStream(socket.getOutputStream()).writeObject(new DataWrapper(information, securityLevel));
	}

	@Test
	void levelFiveTextReachesALevelThreeServerAndLevelOneTextDoesNot() throws Exception {
		Future<?> server = run("7240", "3");
		Future<?> proxy = run("127.0.0.1", "7240", "7241", "5");
		run("127.0.0.1", "7241", "5").get(20, TimeUnit.SECONDS);
		proxy.get(20, TimeUnit.SECONDS);
		server.get(20, TimeUnit.SECONDS);
		assertEquals(sampleCopy(), Files.readString(COPY));

		server = run("7242", "3");
		run("127.0.0.1", "7242", "1").get(20, TimeUnit.SECONDS);
		try {
			server.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException emptiedExit) {
			// the emptied "exit" can leave the server to meet the end of the stream
		}
		assertTrue(Files.readString(COPY).isBlank());
	}

	@Test
	void levelRule() throws Exception {
		// a level 3 server takes text of its level or less sensitive, and gets more sensitive text empty
		Future<?> server = run("7243", "3");
		try (Socket toServer = connect(7243)) {
			send(toServer, "equal", 3);
			send(toServer, "less", 4);
			send(toServer, "more", 2);
			send(toServer, "exit", 5);
			server.get(20, TimeUnit.SECONDS);
		}
		assertEquals("equalless", Files.readString(COPY));

		// a level 3 proxy forwards received text with the level it came with
		try (ServerSocket asServer = new ServerSocket(7244, 1, InetAddress.getByName("127.0.0.1"))) {
			Future<?> proxy = run("127.0.0.1", "7244", "7245", "3");
			try (Socket fromProxy = asServer.accept(); Socket toProxy = connect(7245)) {
				send(toProxy, "kept", 5);
				DataWrapper forwarded = (DataWrapper) new ObjectInputStream(fromProxy.getInputStream()).readObject();
				assertEquals("kept", forwarded.getInformation());
				assertEquals(5, forwarded.getSecurityLevel());
				send(toProxy, "exit", 5);
				proxy.get(20, TimeUnit.SECONDS);
			}
		}
	}
}
