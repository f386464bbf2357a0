/*
 * After each run execution that also fits METHOD_ARGS's DemoTimer parameter, writes the elapsed
 * demo time in milliseconds through the Profiler. ProfilerDemoInitialCrosscut must call
 * initTimeDemo on the same Profiler first.
 */
package aspect;

import Profiler.Profiler;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import demos.DemoTimer;

public class ProfilerDemoFinalCrosscut extends MethodCut{

		private static final long serialVersionUID = 1L;
		
		private Profiler profiler;
		
		public ProfilerDemoFinalCrosscut(Profiler profiler){
			this.profiler=profiler;

		}
		
		public void METHOD_ARGS(DemoTimer x){
			String describeOperation="";
			// Whatever endTimeDemo returns is printed with an ms suffix.
			describeOperation+= "Time necesary to execute demo: "+this.profiler.endTimeDemo()+"ms";
			this.profiler.writeProfiler(describeOperation);	    		
		}

	    @Override
	    protected PointCutter pointCutter(){
		
	    	return Executions.after().AND(Within.method("run"));
	    }
	}
