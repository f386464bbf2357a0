/*
 * A PROSE aspect that builds one Operation, seeds it with -1, and passes that same object to six
 * canvas crosscuts: insert, delete, and before/after pairs for move and scale. crosscuts() hands
 * these instances to the Aspect base class.
 */
package aspect;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

import utils.Operation;

public class DrawAspectCanvas extends Aspect{

	private static final long serialVersionUID = 1L;
	private Operation o;
	private DrawInsertCanvasCrosscut myDrawInsert;
	private DrawDeleteCanvasCrosscut myDrawDelete;
	private DrawMoveCrosscutBefore myDrawMoveBefore;
	private DrawMoveCanvasCrosscutAfter myDrawMoveAfter;
	private DrawScaleCrosscutBefore myDrawScaleBefore;
	private DrawScaleCanvasCrosscutAfter myDrawScaleAfter;

	public DrawAspectCanvas() {
		super();

		o=new Operation();
		
		//Primera función de estados, final
		o.addOperation(new Integer(-1));
		
		
		myDrawInsert= new DrawInsertCanvasCrosscut(o);
		myDrawDelete= new DrawDeleteCanvasCrosscut(o);
		myDrawMoveBefore= new DrawMoveCrosscutBefore(o);
		myDrawMoveAfter= new DrawMoveCanvasCrosscutAfter(o);
		myDrawScaleBefore= new DrawScaleCrosscutBefore(o);
		myDrawScaleAfter= new DrawScaleCanvasCrosscutAfter(o);
	}

	protected Crosscut[] crosscuts() {
		// Returns the instances built in the constructor, so every call yields the same six
		// crosscuts sharing one Operation.
		return new Crosscut[] { myDrawInsert,myDrawDelete,myDrawMoveBefore,myDrawMoveAfter,myDrawScaleBefore,myDrawScaleAfter};
	}

}
