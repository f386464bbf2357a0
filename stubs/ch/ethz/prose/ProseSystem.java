// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose;

/** The running system: startup makes its aspect manager act. */
public final class ProseSystem {

	private static final AspectManager manager = new AspectManager();

	private ProseSystem() {
	}

	public static void startup() {
		manager.started = true;
	}

	public static AspectManager getAspectManager() {
		return manager;
	}
}
