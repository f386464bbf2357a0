/*
 * Runs Principal.prueba once under the PROSE host, naming only the three drawing aspects, and
 * keeps its log lines in a static list. One test compares those lines in order. The other runs
 * Demo4 again after prueba has switched log and profiler off, and expects nothing new.
 */
package Principal;

import static Principal.PruebaRun.DEMO4;
import static Principal.PruebaRun.DEMO_TIMER;
import static Principal.PruebaRun.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;

import demos.Demo4;

import hosts.ProseHost;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Principal.prueba under the PROSE host with the README's aspects. Needs a display (xvfb-run). */
class PruebaProseTest {

	static List<String> logged;

	@BeforeAll
	static void run() throws Throwable {
		logged = PruebaRun.run(() -> ProseHost.main(new String[] {
				"aspect.DrawAspectCanvas,aspect.Repaint_Paint_Aspect,aspect.DrawAspectConsole", "Principal.prueba" }));
	}

	@Test
	void logsTheTogglesAndEachDemoOperationAndTimeOnce() {
		assertEquals(lines("ACTIVATING LOG....", "ACTIVATING PROFILER....",
				"starting demo....", DEMO_TIMER, "Time necesary to execute demo: Nms",
				"starting demoTimer....", DEMO4, "Time necesary to execute demoTimer: Nms",
				"DISACTIVATING PROFILER....", "DISACTIVATING LOG...."), logged);
	}

	@Test
	void nothingIsLoggedOnceLogAndProfilerAreOff() {
		new Demo4().run();
		// logged() rereads the shared writer, so any line the extra Demo4 run added would make the
		// two lists differ.
		assertEquals(logged, PruebaRun.logged());
	}
}
