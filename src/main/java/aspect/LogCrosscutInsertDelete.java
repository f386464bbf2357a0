/*
 * Before any method named insert or delete runs, writes the call's String argument to the shared
 * Log.
 */
package aspect;

import NorsaRix.Log;

import ShapesPackage.Shape;
import ShapesPackage.Shapes;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

public class LogCrosscutInsertDelete extends MethodCut {

	private static final long serialVersionUID = 1L;
	private Log l;
	public LogCrosscutInsertDelete( Log l ) {
		this.l=l;
	}

	/**
	 * Has no REST parameter, unlike the draw crosscuts, so it is declared for exactly two
	 * arguments: a Shape, then a String.
	 */
	public void METHOD_ARGS(Shapes x,Shape s,String str) { 
			l.writeLog(str);
		}


	protected PointCutter pointCutter()  {
		return Executions.before().AND(Within.method("insert")).OR( Executions.before().AND(Within.method("delete")));
		}  
}
