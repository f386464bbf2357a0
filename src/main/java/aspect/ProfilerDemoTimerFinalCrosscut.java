/*
 * After each execute method finishes on an execution matching the Demo4 parameter, writes the
 * elapsed demo time in milliseconds to the Profiler.
 */
package aspect;

import Profiler.Profiler;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import demos.Demo4;

public class ProfilerDemoTimerFinalCrosscut extends MethodCut{

		private static final long serialVersionUID = 1L;
		
		private Profiler profiler;
		
		public ProfilerDemoTimerFinalCrosscut(Profiler profiler){
			this.profiler=profiler;

		}
		
		/**
		 * Relies on ProfilerDemoTimerInitialCrosscut having called initTimeDemo on the same
		 * Profiler before execute started.
		 */
		public void METHOD_ARGS(Demo4 x){
			String describeOperation="";
			describeOperation+= "Time necesary to execute demoTimer: "+this.profiler.endTimeDemo()+"ms";
			this.profiler.writeProfiler(describeOperation);	    		
		}

	    @Override
	    protected PointCutter pointCutter(){
		
	    	return Executions.after().AND(Within.method("execute"));
	    }
	}
