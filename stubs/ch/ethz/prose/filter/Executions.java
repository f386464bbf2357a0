// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose.filter;

/** Selects every method, at its entry (before) or at its exit (after). */
public final class Executions {

	private Executions() {
	}

	public static PointCutter before() {
		return (method, atExit) -> !atExit;
	}

	public static PointCutter after() {
		return (method, atExit) -> atExit;
	}
}
