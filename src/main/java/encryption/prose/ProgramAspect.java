package encryption.prose;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

/**
 * Only checkCache1 is returned, so it is the sole active crosscut.
 */
public class ProgramAspect extends Aspect {
	ProgramCrosscut myCrosscut = new ProgramCrosscut();

	/**
	 * All crosscuts must be returned here in order to be active
	 */
	public Crosscut[] crosscuts() {
		return new Crosscut[] { myCrosscut.checkCache1 };
	}
}
