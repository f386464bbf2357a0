/*
 * The console counterpart of the canvas aspect. It builds one Operation seeded with -1 and shares
 * it among six crosscuts. The insert, delete and after crosscuts are console classes, while the
 * before move and scale crosscuts are the same classes the canvas aspect uses.
 */
package aspect;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

import utils.Operation;

public class DrawAspectConsole extends Aspect{

	private static final long serialVersionUID = 1L;
	private Operation o;
	private DrawInsertConsoleCrosscut myDrawInsertConsole;
	private DrawDeleteConsoleCrosscut myDrawDeleteConsole;
	private DrawMoveCrosscutBefore myDrawMoveBeforeConsole;
	private DrawMoveConsoleCrosscutAfter myDrawMoveAfterConsole;
	private DrawScaleCrosscutBefore myDrawScaleBeforeConsole;
	private DrawScaleConsoleCrosscutAfter myDrawScaleAfterConsole;	

	public DrawAspectConsole() {
		super();

		o=new Operation();
		
		//Primera función de estados, final
		o.addOperation(new Integer(-1));
		
		
		myDrawInsertConsole= new DrawInsertConsoleCrosscut(o);
		myDrawDeleteConsole= new DrawDeleteConsoleCrosscut(o);
		myDrawMoveBeforeConsole= new DrawMoveCrosscutBefore(o);
		myDrawMoveAfterConsole= new DrawMoveConsoleCrosscutAfter(o);
		myDrawScaleBeforeConsole= new DrawScaleCrosscutBefore(o);
		myDrawScaleAfterConsole= new DrawScaleConsoleCrosscutAfter(o);
	}

	protected Crosscut[] crosscuts() {
		// Gives the Aspect base class the six instances built in the constructor, all sharing the
		// same Operation.
		return new Crosscut[] { myDrawInsertConsole,myDrawDeleteConsole,myDrawMoveBeforeConsole,myDrawMoveAfterConsole,myDrawScaleBeforeConsole,myDrawScaleAfterConsole};
	}

}
