/*
 * After insert or delete executions, appends the time from Profiler.endTime to the call's
 * description argument and writes it. ProfilerInitialCrosscutInsertDelete starts that timer on the
 * same Profiler.
 */
package aspect;

import Profiler.Profiler;

import ShapesPackage.Shape;
import ShapesPackage.Shapes;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

public class ProfilerFinalCrosscutInsertDelete extends MethodCut{

	private static final long serialVersionUID = 1L;
	
	private Profiler profiler;
	
	public ProfilerFinalCrosscutInsertDelete(Profiler profiler){
		this.profiler=profiler;

	}
	
	public void METHOD_ARGS(Shapes x,Shape sh,String describeOperation){
		// A description "insert circle" with endTime 3 becomes "insert circle, Time necesary:
		// 3ms". += builds a new local string, so the caller's argument is unchanged.
		describeOperation+= ", Time necesary: "+this.profiler.endTime()+"ms";
		this.profiler.writeProfiler(describeOperation);	    		
	}

    @Override
    protected PointCutter pointCutter(){
	
    	return Executions.after().AND(Within.method("insert")).OR(
    			Executions.after().AND(Within.method("delete")));
    }
}
