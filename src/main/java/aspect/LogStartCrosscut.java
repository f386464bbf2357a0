/*
 * After any method named activateLog finishes, writes "ACTIVATING LOG...." to the shared Log,
 * binding the receiver as a Logical.
 */
package aspect;

import NorsaRix.Log;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import controller.Logical;

public class LogStartCrosscut extends MethodCut {

	private static final long serialVersionUID = 1L;
	private Log l;
	public LogStartCrosscut( Log l ) {
		this.l=l;
	}

	public void METHOD_ARGS(Logical x) { 
			l.writeLog("ACTIVATING LOG....");
		}


	protected PointCutter pointCutter()  {
		// Uses after rather than before, so the line follows activateLog's own body.
		return Executions.after().AND(Within.method("activateLog")); 
		}  
}
