package Principal;

import demos.Demo4;
import demos.DemoTimer;

import utils.Demo;

/**
 * The demo run: switches log and profiler on, runs the demos, switches them off.
 */
public class prueba {

	public static void actLog() {
		Demo.logical.activateLog();
	}

	public static void disactivateLog() {
		Demo.logical.disactivateLog();
	}

	public static void actProfiler() {
		Demo.logical.activateProfiler();
	}

	public static void disactivateProfiler() {
		Demo.logical.disactivateProfiler();
	}

	public static void main(String[] args) {
		prueba.actLog();
		prueba.actProfiler();
		new DemoTimer().run();
		new Demo4().run();
		prueba.disactivateProfiler();
		prueba.disactivateLog();
	}
}
