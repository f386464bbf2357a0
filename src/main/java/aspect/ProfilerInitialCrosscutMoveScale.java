/*
 * Before moveShape or scaleShape runs, starts the Profiler's operation timer, which
 * ProfilerFinalCrosscutMoveScale reads when the call ends. Nothing is written here.
 */
package aspect;

import Profiler.Profiler;

import ShapesPackage.Shape;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

public class ProfilerInitialCrosscutMoveScale extends MethodCut{

	private static final long serialVersionUID = 1L;
	
	private Profiler profiler;
	
	public ProfilerInitialCrosscutMoveScale(Profiler profiler){
		this.profiler=profiler;
	}
	
	/**
	 * The parameters, REST included, only shape matching; the body ignores them.
	 */
	public void METHOD_ARGS(Shape x,Shape sh,String describeOperation,REST y){			
		this.profiler.initTime();	    		
	}

	@Override
    protected PointCutter pointCutter(){
	
		return Executions.before().AND(Within.method("moveShape"))
				.OR(Executions.before().AND(Within.method("scaleShape")));
	}

}
