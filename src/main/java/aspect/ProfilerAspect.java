/*
 * Bundles ten profiling crosscuts into one aspect: a start and a close crosscut, initial and final
 * pairs for insert/delete and for move/scale, and two demo pairs. Every one is built with the same
 * Profiler. crosscuts() lists start and close first, then each initial crosscut directly before
 * its final partner.
 */
package aspect;

import Profiler.Profiler;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.crosscut.Crosscut;

public class ProfilerAspect extends Aspect {
	private static final long serialVersionUID = 1L;
	/**
	 * One Profiler instance is shared by all ten crosscuts, so their measurements go to the same
	 * profiler.
	 */
	private Profiler p = new Profiler();
	/**
	 * Each crosscut receives p in its constructor, which works because p is declared above them.
	 * Field initializers run top to bottom, so moving p below these lines would pass null to all
	 * ten.
	 */
	private ProfilerStartCrosscut myCrosscutProfilerStart= new ProfilerStartCrosscut(p);
	private ProfilerCloseCrosscut myCrosscutProfilerClose= new ProfilerCloseCrosscut(p);
	private ProfilerInitialCrosscutInsertDelete myCrosscutProfilerInitialInsertDelete= new ProfilerInitialCrosscutInsertDelete(p);
	private ProfilerFinalCrosscutInsertDelete myCrosscutProfilerFinalInsertDelete= new ProfilerFinalCrosscutInsertDelete(p);
	private ProfilerInitialCrosscutMoveScale myCrosscutProfilerInitialMoveScale= new ProfilerInitialCrosscutMoveScale(p);
	private ProfilerFinalCrosscutMoveScale myCrosscutProfilerFinalMoveScale= new ProfilerFinalCrosscutMoveScale(p);
	private ProfilerDemoInitialCrosscut myCrosscutProfilerInitialDemo= new ProfilerDemoInitialCrosscut(p);
	private ProfilerDemoFinalCrosscut myCrosscutProfilerFinalDemo= new ProfilerDemoFinalCrosscut(p);
	private ProfilerDemoTimerInitialCrosscut myCrosscutProfilerInitialDemoTimer= new ProfilerDemoTimerInitialCrosscut(p);
	private ProfilerDemoTimerFinalCrosscut myCrosscutProfilerFinalDemoTimer= new ProfilerDemoTimerFinalCrosscut(p);

 
	/**
	 * Builds a new array on each call but reuses the same ten crosscut instances, so repeated
	 * calls still share one Profiler.
	 */
	public Crosscut[] crosscuts() {
		return new Crosscut[] { myCrosscutProfilerStart, myCrosscutProfilerClose, 
				                myCrosscutProfilerInitialInsertDelete,
								myCrosscutProfilerFinalInsertDelete,
								myCrosscutProfilerInitialMoveScale,
								myCrosscutProfilerFinalMoveScale,
								myCrosscutProfilerInitialDemo,
								myCrosscutProfilerFinalDemo,
								myCrosscutProfilerInitialDemoTimer,
								myCrosscutProfilerFinalDemoTimer
								};
		}  
}
