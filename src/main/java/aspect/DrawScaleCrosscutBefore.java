/*
 * Before a method named scaleShape runs, records operation code 4 and stores a copy of the shape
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

public class DrawScaleCrosscutBefore extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Operation o;

	public DrawScaleCrosscutBefore( Operation o ) {

		this.o = o;
	}
 
	public void METHOD_ARGS(Shape x,Shape s,REST y) {
		o.addOperation(new Integer(4)); //scale =4
		// Stores utils.copyShape(s) rather than s itself, and takes it before scaling begins.
		o.addShapeDelete(utils.copyShape(s));
		}


	protected PointCutter pointCutter()  {
		return Executions.before().AND(Within.method("scaleShape")); 
		}  
		}
