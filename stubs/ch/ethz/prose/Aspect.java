// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose;

import ch.ethz.prose.crosscut.Crosscut;

/** An aspect: its crosscuts run while the aspect manager holds it inserted. */
public abstract class Aspect {

	/** The crosscuts that make up the aspect; the same objects on each call. */
	protected abstract Crosscut[] crosscuts();
}
