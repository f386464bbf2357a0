/*
 * Drives principal's console menu end to end. typed swaps in a System.in that yields one scripted
 * line per read, captures System.out, and restores both. start launches the host once with "2",
 * and each test then calls principal.main again in the same JVM. Results are read from three
 * places: screen pixels of the canvas, printed traces, and log4j lines collected in a
 * StringWriter. The shared shape list is cleared before each test, so earlier shapes stay out of
 * the captures.
 */
package Principal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import PaintCanvas.PaintCanvas;
import PaintCanvas.PanelPrincipal;

import ShapesPackage.Shapes;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/**
 * The drawing program's jobs through principal, under the host a subclass starts as the README
 * does. Needs a display (xvfb-run).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class PrincipalJobs {

	/**
	 * Lets typed run either the host's main or principal.main, both of which may throw checked
	 * exceptions.
	 */
	interface Main {
		void run() throws Throwable;
	}

	/** The host's main with Principal.principal as MAIN, as the README starts it. */
	abstract void startHost() throws Throwable;

	/**
	 * Filled across all tests by the appender added in start; everyOperation returns only the part
	 * its own run adds.
	 */
	private final StringWriter log = new StringWriter();

	@BeforeAll
	void start() throws Throwable {
		// The log-file test reads c:/Loggers/log.txt, so this folder is made before the host first
		// runs.
		Files.createDirectories(Paths.get("c:/Loggers"));
		// The "%c - %m%n" layout puts the logger name first, which the description and time tests
		// match as "NorsaRix.Log - " and "Profiler.Profiler - ".
		Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%c - %m%n"), log));
		typed(this::startHost, "2"); // leaves at once; the tests run principal again in this woven JVM
	}

	@Test
	void leavingWritesTheStartAndTheEndToTheLogFile() throws Exception {
		// The file must hold exactly these two lines in this order; any other line fails the test.
		assertEquals(List.of("Starting the application....", "Application is finishing...."), Files.readAllLines(Paths.get("c:/Loggers/log.txt")));
	}

	@BeforeEach
	void noShapes() {
		Shapes.getInstance().getListShapes().clear();
	}

	/** Runs main with System.in handing out one line per read, as a terminal does; returns what it printed. */
	static String typed(Main main, String... lines) throws Throwable {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Each bulk read returns one whole line plus its newline, and -1 after the last line, so a
		// buffering reader never gets answers early. Single-byte reads throw, so a reader that
		// uses them fails at once.
		System.setIn(new InputStream() {
			int next = 0;

			public int read(byte[] b, int off, int len) {
				if (next == lines.length)
					return -1;
				byte[] line = (lines[next++] + "\n").getBytes();
				System.arraycopy(line, 0, b, off, line.length);
				return line.length;
			}

			public int read() {
				throw new UnsupportedOperationException("read a line at a time");
			}
		});
		System.setOut(new PrintStream(printed, true));
		try {
			main.run();
		} finally {
			// Runs in finally, so a main that throws still leaves the real streams in place for
			// later tests.
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	static String principal(String... lines) throws Throwable {
		return typed(() -> principal.main(new String[0]), lines);
	}

	/** What the canvas window shows on the screen, once the repaints asked for are done. */
	static BufferedImage canvas() throws Exception {
		PaintCanvas canvas = PanelPrincipal.getInstance().getPaintCanvas();
		Robot robot = new Robot();
		// Waiting for idle and syncing the toolkit lets pending repaints reach the screen before
		// the capture.
		robot.waitForIdle();
		Toolkit.getDefaultToolkit().sync();
		// The capture starts at the canvas's on-screen corner, so the x,y given to assertColour
		// are canvas coordinates.
		return robot.createScreenCapture(new Rectangle(canvas.getLocationOnScreen(), canvas.getSize()));
	}

	static void assertColour(Color expected, BufferedImage canvas, int x, int y) {
		// new Color(int) sets alpha to 255, so the comparison with opaque colours like Color.red
		// turns only on red, green and blue.
		assertEquals(expected, new Color(canvas.getRGB(x, y)), "at " + x + "," + y);
	}

	static Color background() {
		return PanelPrincipal.getInstance().getPaintCanvas().getBackground();
	}

	@Test
	void insertShowsEachShapeInItsColourAndPlaceAndAChoiceOutOfRangeOrNotANumberIsAskedAgain() throws Throwable {
		// The first two answers, 7 and one, are the refused choices. The point 90,70 is the centre
		// of the 100x60 rectangle at 40,40.
		String out = principal("7", "one", "1", "1", "40", "40", "100", "60", "0", "1", "2", "300", "100", "40", "1", "1", "3",
				"400", "250", "90", "2", "5");
		BufferedImage canvas = canvas();
		assertColour(Color.red, canvas, 90, 70);
		assertColour(Color.blue, canvas, 300, 100);
		assertColour(Color.green, canvas, 445, 300);
		// With a limit of -1, split keeps trailing empty pieces, so the piece count minus one is
		// how many times the prompt shows.
		assertEquals(2, out.split(Pattern.quote("Select an option [1-2]:"), -1).length - 1);
	}

	@Test
	void deleteLeavesTheOtherShapes() throws Throwable {
		principal("1", "1", "40", "40", "100", "60", "0", "1", "2", "300", "100", "40", "1", "2", "2", "5");
		BufferedImage canvas = canvas();
		assertColour(Color.red, canvas, 90, 70);
		// The rectangle's centre stays red, while the deleted circle's point shows the background.
		assertColour(background(), canvas, 300, 100);
	}

	@Test
	void moveShowsTheShapeAtItsNewPointOnly() throws Throwable {
		principal("1", "2", "100", "100", "30", "1", "3", "1", "300", "300", "5");
		BufferedImage canvas = canvas();
		// The old point 100,100 must show the background, so the move redraws the canvas rather
		// than only adding the shape.
		assertColour(background(), canvas, 100, 100);
		assertColour(Color.blue, canvas, 300, 300);
	}

	@Test
	void scaleShowsTheNewSize() throws Throwable {
		principal("1", "1", "40", "40", "200", "100", "0", "4", "1", "20", "20", "5");
		BufferedImage canvas = canvas();
		assertColour(Color.red, canvas, 50, 50);
		// The point 50,50 lies inside the new 20x20 at 40,40. The point 140,90 lies inside the old
		// 200x100 but outside the new size.
		assertColour(background(), canvas, 140, 90);
	}

	/** Inserts, moves, scales and deletes a rectangle; returns the log4j lines it made. */
	String everyOperation(StringBuilder printed) throws Throwable {
		// The length is taken before the run, so the substring holds only the lines this run logs.
		int from = log.getBuffer().length();
		printed.append(principal("1", "1", "40", "40", "100", "60", "0", "3", "1", "200", "210", "4", "1", "30", "35",
				"2", "1", "2"));
		return log.toString().substring(from);
	}

	@Test
	void everyOperationPrintsItsTrace() throws Throwable {
		StringBuilder out = new StringBuilder();
		everyOperation(out);
		// once each: the delete is traced at Shapes.delete only, not again at the Controller.delete that calls it
		for (String trace : new String[] { "INSERT1? RECTANGLE with datas id:\\d+ x:40 y:40 width:100 height:60 color:255,0,0",
				"MOVING shape : ShapesPackage.Rectangle con id \\d+\\s+id:\\d+ x:200 y:210 ",
				"SCALING shape : ShapesPackage.Rectangle con id \\d+\\s+id:\\d+ x:200 y:210 width:30 height:35 ",
				"DELETING shape : ShapesPackage.Rectangle con id \\d+" })
			assertEquals(1, Pattern.compile(trace).matcher(out).results().count(), out.toString());
	}

	@Test
	void everyOperationLogsItsDescription() throws Throwable {
		String logged = everyOperation(new StringBuilder());
		for (String operation : new String[] { "Inserting rectangle", "Moving rectangle", "Scaling rectangle", "Deleting rectangle" })
			assertTrue(Pattern.compile("NorsaRix.Log - " + operation + " with id \\d+").matcher(logged).find(), logged);
	}

	@Test
	void everyOperationLogsItsTime() throws Throwable {
		String logged = everyOperation(new StringBuilder());
		for (String operation : new String[] { "Inserting rectangle", "Moving rectangle", "Scaling rectangle", "Deleting rectangle" })
			assertTrue(Pattern.compile("Profiler.Profiler - " + operation + " with id \\d+.*, Time necesary: \\d+ms").matcher(logged).find(), logged);
	}
}
