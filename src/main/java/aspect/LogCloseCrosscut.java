/*
 * Before any method named disactivateLog runs, writes "DISACTIVATING LOG...." to the shared Log,
 * binding the receiver as a Logical.
 */
package aspect;

import NorsaRix.Log;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import controller.Logical;

public class LogCloseCrosscut extends MethodCut {

	private static final long serialVersionUID = 1L;
	private Log l;
	public LogCloseCrosscut( Log l ) {
		this.l=l;
	}

	public void METHOD_ARGS(Logical x) { 
			l.writeLog("DISACTIVATING LOG....");
		}


	protected PointCutter pointCutter()  {
		// Uses before rather than after, so the line is written ahead of disactivateLog's own
		// body.
		return Executions.before().AND(Within.method("disactivateLog"));  
		}  
}
