/*
 * Before any method named disactivateProfiler runs, writes "DISACTIVATING PROFILER...." to the
 * Profiler it was given, binding the receiver as a Logical.
 */
package aspect;

import Profiler.Profiler;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import controller.Logical;

public class ProfilerCloseCrosscut extends MethodCut {

	private static final long serialVersionUID = 1L;
	private Profiler p;
	public ProfilerCloseCrosscut( Profiler p ) {
		this.p=p;
	}

	public void METHOD_ARGS(Logical x) { 
			p.writeProfiler("DISACTIVATING PROFILER....");
		}


	protected PointCutter pointCutter()  {
		// Uses before rather than after, so the line is written ahead of disactivateProfiler's own
		// body.
		return Executions.before().AND(Within.method("disactivateProfiler"));  
		}  
}
