// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose;

import ch.ethz.prose.crosscut.Crosscut;
import hosts.Weaver;

/** Inserts and withdraws aspects; before ProseSystem.startup both change nothing. */
public class AspectManager {

	boolean started;

	AspectManager() {
	}

	public void insert(Aspect aspect) {
		if (started)
			for (Crosscut crosscut : aspect.crosscuts())
				Weaver.add(crosscut);
	}

	public void withdraw(Aspect aspect) {
		if (started)
			for (Crosscut crosscut : aspect.crosscuts())
				Weaver.remove(crosscut);
	}
}
