// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose.filter;

/** Selects the methods of a name, of any class, at entry and at exit. */
public final class Within {

	private Within() {
	}

	public static PointCutter method(String name) {
		return (method, atExit) -> method.getName().equals(name);
	}
}
