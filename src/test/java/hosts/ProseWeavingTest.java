package hosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ShapesPackage.Point;
import ShapesPackage.Rectangle;
import ShapesPackage.Shape;
import ShapesPackage.Shapes;
import aspect.DrawAspectConsole;
import ch.ethz.prose.ProseSystem;
import controller.Controller;
import controller.Logical;
import encryption.chat.Program;
import encryption.chat.ProgramAspectClient;
import utils.utils_2;

/** The PROSE stand-in through the project's own aspects; the first test runs before the startup. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ProseWeavingTest {

	@Test
	@Order(1)
	void consoleTraceRunsOnlyOnceTheSystemIsStarted() {
		DrawAspectConsole console = new DrawAspectConsole();
		Shape shape = new Rectangle(1, new Point(), Color.RED, 10, 20);
		ProseSystem.getAspectManager().insert(console);
		assertEquals("", printed(() -> Shapes.getInstance().insert(shape, "inserted")));

		ProseSystem.startup();
		ProseSystem.getAspectManager().insert(console);
		String trace = printed(() -> Shapes.getInstance().insert(shape, "inserted"));
		ProseSystem.getAspectManager().withdraw(console);
		assertEquals("INSERT1 RECTANGLE with datas " + utils_2.datasShow(shape) + System.lineSeparator(), trace);
	}

	@Test
	void logTogglesFrameWhatIsLoggedWhileTheLogIsInserted() {
		ProseSystem.startup();
		StringWriter log = new StringWriter();
		Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%m|"), log));
		Logical logical = new Logical();
		Shape shape = new Rectangle(7, new Point(), Color.BLUE, 10, 20);

		logical.activateLog();
		Shapes.getInstance().insert(shape, "inserted");
		// Controller.delete is a "delete" too, but only Shapes.delete fits the crosscut
		new Controller().delete(shape);
		logical.disactivateLog();
		Shapes.getInstance().insert(shape, "inserted once withdrawn");
		assertEquals("ACTIVATING LOG....|inserted|Deleting rectangle with id 7|DISACTIVATING LOG....|", log.toString());
	}

	@Test
	void clientAspectRedefinesTheSenderAsTheChannelsUntilWithdrawn() throws Exception {
		ProseSystem.startup();
		try (ServerSocket channel = new ServerSocket(5000, 1, InetAddress.getByName("127.0.0.1"))) {
			Program program = new Program();
			DataOutputStream original = new DataOutputStream(new ByteArrayOutputStream());
			program.setSwSender(original);
			ProgramAspectClient client = new ProgramAspectClient();

			ProseSystem.getAspectManager().insert(client);
			DataOutputStream secure = program.getSwSender();
			ProseSystem.getAspectManager().withdraw(client);
			assertNotSame(original, secure);
			secure.writeUTF("through the channel");
			secure.flush();
			try (Socket channelSide = channel.accept()) {
				assertEquals("through the channel", new DataInputStream(channelSide.getInputStream()).readUTF());
			}
			assertSame(original, program.getSwSender());
		}
	}

	private static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}
}
