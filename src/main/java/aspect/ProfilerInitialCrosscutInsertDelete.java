/*
 * Before insert or delete runs, starts the Profiler's operation timer, which
 * ProfilerFinalCrosscutInsertDelete stops after the call. It writes nothing itself.
 */
package aspect;

import Profiler.Profiler;

import ShapesPackage.Shape;
import ShapesPackage.Shapes;

import ch.ethz.prose.crosscut.MethodCut;
import ch.ethz.prose.filter.Executions;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

public class ProfilerInitialCrosscutInsertDelete extends MethodCut{

	private static final long serialVersionUID = 1L;
	
	private Profiler profiler;
	
	public ProfilerInitialCrosscutInsertDelete(Profiler profiler){
		this.profiler=profiler;

	}
	
	/**
	 * The Shapes, Shape and String parameters only restrict which executions match; the body uses
	 * none of them.
	 */
	public void METHOD_ARGS(Shapes x,Shape sh,String describeOperation){			
		this.profiler.initTime();	    		
	}

	@Override
    protected PointCutter pointCutter(){
	
		return Executions.before().AND(Within.method("insert")).OR(
				Executions.before().AND(Within.method("delete")));
	}

}
