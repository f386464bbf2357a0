package aspect;

import Profiler.Profiler;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import demos.DemoTimer;

public class ProfilerDemoInitialCrosscut extends MethodCut{

		private static final long serialVersionUID = 1L;
		
		private Profiler profiler;
		
		public ProfilerDemoInitialCrosscut(Profiler profiler){
			this.profiler=profiler;

		}
		
		/**
		 * Before run on a DemoTimer, restarts the demo clock that ProfilerDemoFinalCrosscut reads
		 * afterwards, so both need the same Profiler.
		 */
		public void METHOD_ARGS(DemoTimer x){			
			this.profiler.initTimeDemo();
			this.profiler.writeProfiler("starting demo....");	    		
		}

	    @Override
	    protected PointCutter pointCutter(){
		
	    	return Executions.before().AND(Within.method("run"));
	    }
	}
