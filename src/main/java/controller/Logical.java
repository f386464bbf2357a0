package controller;

import aspect.LogAspect;
import aspect.ProfilerAspect;

import ch.ethz.prose.ProseSystem;

/**
 * Switches the log and the profiler on and off by inserting or withdrawing their PROSE aspects;
 * outside a PROSE-hosted run the toggles change nothing.
 */
public class Logical {

	private LogAspect logAspect = new LogAspect();
	private ProfilerAspect profilerAspect = new ProfilerAspect();

	public void activateLog() {
		ProseSystem.getAspectManager().insert(logAspect);
	}

	public void disactivateLog() {
		ProseSystem.getAspectManager().withdraw(logAspect);
	}

	public void activateProfiler() {
		ProseSystem.getAspectManager().insert(profilerAspect);
	}

	public void disactivateProfiler() {
		ProseSystem.getAspectManager().withdraw(profilerAspect);
	}
}
