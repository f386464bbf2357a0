/*
 * Packages one Repaint_Paint_Crosscut, created in the constructor, as a PROSE aspect. Each call to
 * crosscuts returns a new array holding that same instance.
 */
package aspect;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

public class Repaint_Paint_Aspect extends Aspect {

	private static final long serialVersionUID = 1L;
	
	private Repaint_Paint_Crosscut myRepaint_Paint_Crosscut;
	
	public Repaint_Paint_Aspect(){
		super();
		
		this.myRepaint_Paint_Crosscut = new Repaint_Paint_Crosscut();
	}
	
	@Override 
	protected Crosscut[] crosscuts(){
		
		return new Crosscut[]{this.myRepaint_Paint_Crosscut};
	}
}//class
