package hosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Connector.ConnectorClientAround;
import Connector.ConnectorDrawConsole;
import Connector.ConnectorLogger;
import ShapesPackage.Point;
import ShapesPackage.Rectangle;
import ShapesPackage.Shape;
import controller.Controller;
import encryption.chat.Program;

/** The JAsCo stand-in's weaving, through the project's connectors and hooks. */
class JAsCoWeavingTest {

	private static final PrintStream console = System.out;
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Before log4j starts, so that its console appender writes here too. */
	@BeforeAll
	static void capture() {
		System.setOut(new PrintStream(out, true));
	}

	@AfterAll
	static void release() {
		System.setOut(console);
	}

	@BeforeEach
	void clear() {
		out.reset();
	}

	private static Shape rectangle() {
		Point point = new Point();
		point.setX(10);
		point.setY(10);
		return new Rectangle(1, point, Color.red, 20, 10);
	}

	@Test
	void beforeHookRunsBeforeTheCallAndAfterHookAfterIt() {
		ConnectorLogger.load("ConnectorLogger");
		ConnectorDrawConsole.load("ConnectorDrawConsole");
		Shape rectangle = rectangle();
		Point point = new Point();
		point.setX(40);
		point.setY(120);
		rectangle.moveShape(rectangle, "moving the rectangle", point);
		String text = out.toString();
		int logged = text.indexOf("NorsaRix.Log - moving the rectangle");
		int traced = text.indexOf("MOVING shape : ShapesPackage.Rectangle con id 1");
		assertTrue(logged >= 0 && traced > logged, text);
		assertTrue(text.contains("id:1 x:40 y:120"), text);
	}

	/** Rectangle.scaleShape is declared in a subclass of the named Shape; Controller.delete is named by no signature, the Shapes.delete it calls is. */
	@Test
	void signaturesMatchTheNamedClassAndItsSubclassesOnceEach() {
		ConnectorDrawConsole.load("ConnectorDrawConsole");
		ConnectorDrawConsole.load("ConnectorDrawConsole");
		Shape rectangle = rectangle();
		rectangle.scaleShape(rectangle, "scaling the rectangle", Map.of("width", 30, "height", 20));
		new Controller().delete(rectangle);
		String text = out.toString();
		assertEquals(1, text.split("SCALING shape : ShapesPackage.Rectangle").length - 1, text);
		assertEquals(1, text.split("DELETING shape : ShapesPackage.Rectangle").length - 1, text);
	}

	/** ClientAround answers getSwSender with its own stream to the secure channel's port 5000, without running the getter. */
	@Test
	void aroundHookReplacesTheResult() throws Exception {
		try (ServerSocket channel = new ServerSocket(5000, 1, InetAddress.getByName("127.0.0.1"))) {
			channel.setSoTimeout(10000);
			ConnectorClientAround.load("ConnectorClientAround");
			Program program = new Program();
			program.setSwSender(new DataOutputStream(new ByteArrayOutputStream()));
			program.getSwSender().writeUTF("through the channel");
			try (Socket peer = channel.accept()) {
				assertEquals("through the channel", new DataInputStream(peer.getInputStream()).readUTF());
			}
		}
	}
}
