/*
 * Groups four logging crosscuts that share one Log: start, insert/delete, move/scale and close.
 * crosscuts() returns them in that order.
 */
package aspect;

import NorsaRix.Log;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

public class LogAspect extends Aspect {
	private static final long serialVersionUID = 1L;
	/**
	 * Must stay above the crosscut fields: initializers run top to bottom, so moving it lower
	 * would hand each constructor null.
	 */
	private Log l = new Log();
    private LogStartCrosscut myCrosscutLogStart= new LogStartCrosscut(l);
	private LogCloseCrosscut myCrosscutLogClose= new LogCloseCrosscut(l);
	private LogCrosscutInsertDelete myCrosscutLogID= new LogCrosscutInsertDelete(l);
	private LogCrosscutMoveScale myCrosscutLogMS= new LogCrosscutMoveScale(l);
 
	protected Crosscut[] crosscuts() {
		return new Crosscut[] { myCrosscutLogStart, myCrosscutLogID, myCrosscutLogMS, myCrosscutLogClose };
		}  
}
