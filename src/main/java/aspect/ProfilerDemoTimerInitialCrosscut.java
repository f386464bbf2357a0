/*
 * Before each execute method runs on a Demo4 match, restarts the demo clock and logs a start line.
 * ProfilerDemoTimerFinalCrosscut reads that clock when execute ends.
 */
package aspect;

import Profiler.Profiler;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import demos.Demo4;

public class ProfilerDemoTimerInitialCrosscut extends MethodCut{

		private static final long serialVersionUID = 1L;
		
		private Profiler profiler;
		
		public ProfilerDemoTimerInitialCrosscut(Profiler profiler){
			this.profiler=profiler;

		}
		
		public void METHOD_ARGS(Demo4 x){			
			// The clock restarts before the message is written, so the write falls inside the
			// measured span.
			this.profiler.initTimeDemo();
			this.profiler.writeProfiler("starting demoTimer....");	    		
		}

	    @Override
	    protected PointCutter pointCutter(){
		
	    	return Executions.before().AND(Within.method("execute"));
	    }
	}
