/*
 * Before any method named moveShape or scaleShape runs, writes the call's String argument to the
 * shared Log.
 */
package aspect;

import NorsaRix.Log;

import ShapesPackage.Shape;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

public class LogCrosscutMoveScale extends MethodCut {

	private static final long serialVersionUID = 1L;
	private Log l;
	public LogCrosscutMoveScale( Log l ) {
		this.l=l;
	}


	/**
	 * Here str must be the second argument, after the Shape, and REST allows any further ones.
	 */
	public void METHOD_ARGS(Shape x,Shape s,String str, REST y) { 
			l.writeLog(str);
		}


	protected PointCutter pointCutter()  {
		return Executions.before().AND(Within.method("moveShape")).OR(Executions.before().AND(Within.method("scaleShape")));  
		}  
}
