/*
 * Before a method named moveShape runs, records operation code 3 and stores a copy of the shape
 * argument in the shared Operation.
 */
package aspect;

import ShapesPackage.Shape;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import utils.Operation;
import utils.utils;

public class DrawMoveCrosscutBefore extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Operation o;

	public DrawMoveCrosscutBefore( Operation o ) {

		this.o = o;
	}
 
	public void METHOD_ARGS(Shape x,Shape s,REST y) {
		o.addOperation(new Integer(3)); //move =3
		// Stores utils.copyShape(s) rather than s itself, and takes it before the move begins.
		o.addShapeDelete(utils.copyShape(s));
		}


	protected PointCutter pointCutter()  {
		return Executions.before().AND(Within.method("moveShape")); 
		}  
		}
