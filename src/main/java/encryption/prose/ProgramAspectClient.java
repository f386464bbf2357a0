package encryption.prose;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

public class ProgramAspectClient extends Aspect {
	ChangeClientCommunicationAspect myCrosscut = new ChangeClientCommunicationAspect();

	/**
	 * All crosscuts must be returned here in order to be active
	 */
	public Crosscut[] crosscuts() {
		// Activates only checkCache1 of ChangeClientCommunicationAspect; no other crosscut is
		// returned.
		return new Crosscut[] { myCrosscut.checkCache1 };
	}
}
