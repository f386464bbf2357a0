/*
 * A PROSE aspect whose only crosscut is the checkCache1 member of its own server communication
 * aspect instance.
 */
package encryption.chat;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

import encryption.prose.ChangeServerCommunicationAspect;

public class ProgramAspectServer extends Aspect {
	
	ChangeServerCommunicationAspect myCrosscut = new ChangeServerCommunicationAspect();

	public Crosscut[] crosscuts() {
		return new Crosscut[] { myCrosscut.checkCache1};
	}
}
