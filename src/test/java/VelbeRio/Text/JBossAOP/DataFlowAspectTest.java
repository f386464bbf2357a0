package VelbeRio.Text.JBossAOP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static VelbeRio.Text.ProgramTest.connect;
import static VelbeRio.Text.ProgramTest.run;
import static VelbeRio.Text.ProgramTest.sampleCopy;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import hosts.JBossHost;

/** VelbeRio.Text.Program under the JBoss host with the project's jboss-aop.xml. */
public class DataFlowAspectTest {

	private static final Path COPY = Path.of("TheCountOfMonteCristo_copy.txt");

	/** The host deploys the binding file for this JVM, then runs this class's empty main. */
	@BeforeAll
	static void deploy() throws Throwable {
		JBossHost.main(new String[] { "src/main/resources/jboss-aop.xml", DataFlowAspectTest.class.getName() });
	}

	public static void main(String[] args) {
	}

	/** Sends data as the program does: one object stream a piece. */
	private static void send(Socket socket, String information, int securityLevel) throws Exception {
		new ObjectOutputStream(socket.getOutputStream()).writeObject(new DataWrapper(information, securityLevel));
	}

	@Test
	void levelFiveTextReachesALevelThreeServerAndLevelOneTextDoesNot() throws Exception {
		Future<?> server = run("7250", "3");
		Future<?> proxy = run("127.0.0.1", "7250", "7251", "5");
		run("127.0.0.1", "7251", "5").get(20, TimeUnit.SECONDS);
		proxy.get(20, TimeUnit.SECONDS);
		server.get(20, TimeUnit.SECONDS);
		assertEquals(sampleCopy(), Files.readString(COPY));

		server = run("7252", "3");
		run("127.0.0.1", "7252", "1").get(20, TimeUnit.SECONDS);
		try {
			server.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException emptiedExit) {
			// the emptied "exit" can leave the server to meet the end of the stream
		}
		assertTrue(Files.readString(COPY).isBlank());
	}

	@Test
	void levelRule() throws Exception {
		// a level 3 server takes text of its level, and gets more sensitive text empty
		Future<?> server = run("7253", "3");
		try (Socket toServer = connect(7253)) {
			send(toServer, "equal", 3);
			send(toServer, "more", 2);
			send(toServer, "exit", 5);
			server.get(20, TimeUnit.SECONDS);
		}
		assertEquals("equal", Files.readString(COPY));

		// a level 3 proxy forwards received text with the level it came with
		try (ServerSocket asServer = new ServerSocket(7254, 1, InetAddress.getByName("127.0.0.1"))) {
			Future<?> proxy = run("127.0.0.1", "7254", "7255", "3");
			try (Socket fromProxy = asServer.accept(); Socket toProxy = connect(7255)) {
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
