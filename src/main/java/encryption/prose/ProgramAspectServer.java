package encryption.prose;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

public class ProgramAspectServer extends Aspect {
	ChangeServerCommunicationAspect myCrosscut = new ChangeServerCommunicationAspect();

	/**
	 * All crosscuts must be returned here in order to be active
	 */
	public Crosscut[] crosscuts() {
		// Activates only checkCache1 of ChangeServerCommunicationAspect; no other crosscut is
		// returned.
		return new Crosscut[] { myCrosscut.checkCache1 };
	}
}
