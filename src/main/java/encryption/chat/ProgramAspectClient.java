/*
 * A PROSE aspect whose only crosscut is the checkCache1 member of its own client communication
 * aspect instance.
 */
package encryption.chat;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

import encryption.prose.ChangeClientCommunicationAspect;

public class ProgramAspectClient extends Aspect {
	
	ChangeClientCommunicationAspect myCrosscut = new ChangeClientCommunicationAspect();

	public Crosscut[] crosscuts() {
		return new Crosscut[] { myCrosscut.checkCache1};
	}
}
