/*
 * After moveShape or scaleShape executions, appends Profiler.endTime in milliseconds to the
 * description argument and writes the result. ProfilerInitialCrosscutMoveScale starts that timer
 * on the same Profiler.
 */
package aspect;

import Profiler.Profiler;

import ShapesPackage.Shape;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

public class ProfilerFinalCrosscutMoveScale extends MethodCut{

	private static final long serialVersionUID = 1L;
	
	private Profiler profiler;
	
	public ProfilerFinalCrosscutMoveScale(Profiler profiler){
		this.profiler=profiler;

	}
	
	/**
	 * REST stands for any further arguments, so parameters after the description do not affect
	 * matching. The += changes only the local copy of the string.
	 */
	public void METHOD_ARGS(Shape x,Shape sh,String describeOperation,REST y){
		describeOperation+= ", Time necesary: "+this.profiler.endTime()+"ms";
		this.profiler.writeProfiler(describeOperation);	    		
	}

    @Override
    protected PointCutter pointCutter(){
	
    	return Executions.after().AND(Within.method("moveShape")).OR(
    			Executions.after().AND(Within.method("scaleShape")));
    }
}
