/*
 * Replaces methods matched by the name "addInt" with a body that prints a marker line and returns
 * 1, through one PROSE redefinition crosscut.
 */
package encryption.prose;

import ch.ethz.prose.DefaultAspect;
import ch.ethz.prose.crosscut.Crosscut;
import ch.ethz.prose.crosscut.MethodRedefineCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import encryption.chat.Program;

public class ProgramCrosscut extends DefaultAspect {
	public Crosscut checkCache1 = new MethodRedefineCut() {
		// This private helper returns 1 without invoking the original method, so each redefined
		// call yields 1.
		private int proceed(REST rest) { 
			return 1; 
		}

		public int METHOD_ARGS(Program program, REST rest) {
			System.out.println("Inside dynamic aspect ***** 333333");
			return proceed(rest);
		}
		
		protected PointCutter pointCutter() {
			return Within.method("addInt");
		}
	};
}
