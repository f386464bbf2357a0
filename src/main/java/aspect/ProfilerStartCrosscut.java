/*
 * After activateProfiler finishes on a Logical match, writes one activation line to the Profiler
 * so the log shows when profiling began. It times nothing.
 */
package aspect;

import Profiler.Profiler;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import controller.Logical;

public class ProfilerStartCrosscut extends MethodCut{

	private static final long serialVersionUID = 1L;
	
	private Profiler profiler;
	
	public ProfilerStartCrosscut(Profiler profiler){
		this.profiler=profiler;

	}
	
	public void METHOD_ARGS(Logical x){			
		this.profiler.writeProfiler("ACTIVATING PROFILER....");	    		
	}

    @Override
    protected PointCutter pointCutter(){
	
    	// Uses after rather than before, so the line appears only once the method has completed.
    	return Executions.after().AND(Within.method("activateProfiler"));
    }
}
