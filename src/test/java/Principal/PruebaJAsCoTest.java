/*
 * Runs Principal.prueba under the JAsCo host with all five connectors and compares every log line
 * in order: the toggles, each demo's header, its operations with their times, and its total time,
 * with milliseconds written as Nms. It then checks canvas pixels for the scaled circle, the moved
 * triangle and the deleted rectangle.
 */
package Principal;

import static Principal.PruebaRun.DEMO4;
import static Principal.PruebaRun.DEMO_TIMER;
import static Principal.PruebaRun.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hosts.JAsCoHost;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Principal.prueba under the JAsCo host with the README's connectors. Needs a display (xvfb-run). */
class PruebaJAsCoTest {

	@Test
	void hooksLogTheTogglesAndEachDemoOnceAndTheCanvasShowsTheDemosShapes() throws Throwable {
		List<String> logged = PruebaRun.run(() -> JAsCoHost.main(new String[] {
				"Connector.ConnectorDrawCanvas,Connector.ConnectorRepaint,Connector.ConnectorDrawConsole,Connector.ConnectorLogger,Connector.ConnectorProfiler",
				"Principal.prueba" }));
		// Both headers read "stating demo...." and both totals name "demo". The PROSE run expects
		// "demoTimer" for the second.
		assertEquals(lines("ACTIVATING LOG....", "ACTIVATING PROFILER....",
				"stating demo....", DEMO_TIMER, "Time necesary to execute demo: Nms",
				"stating demo....", DEMO4, "Time necesary to execute demo: Nms",
				"DISACTIVATING PROFILER....", "DISACTIVATING LOG...."), logged);
		BufferedImage canvas = PrincipalJobs.canvas();
		PrincipalJobs.assertColour(Color.blue, canvas, 150, 100); // the scaled circle
		PrincipalJobs.assertColour(Color.green, canvas, 345, 250); // the moved and scaled triangle
		PrincipalJobs.assertColour(PrincipalJobs.background(), canvas, 80, 140); // the deleted rectangle
	}
}
