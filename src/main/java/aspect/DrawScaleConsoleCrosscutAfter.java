/*
 * After a method named scaleShape finishes, prints the shape's class name and id, then its
 * utils.datasShow text, to standard output.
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

public class DrawScaleConsoleCrosscutAfter extends MethodCut {
	private static final long serialVersionUID = 1L;
	private Operation o;

	public DrawScaleConsoleCrosscutAfter( Operation o ) {
		this.o = o;
	}
 
	public void METHOD_ARGS(Shape x,Shape s,REST y) {
		// Describes the argument s, not the receiver x, in its state after scaling has run.
		System.out.println("SCALING shape : "+s.getClass().getName()+" con id "
				+s.getId());
		System.out.println(utils.datasShow(s));
		}

	protected PointCutter pointCutter()  {
		return Executions.after().AND(Within.method("scaleShape")); 
		}  
		}
