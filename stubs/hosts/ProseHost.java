// Launcher for the PROSE stand-in: starts it, inserts the named aspects, then runs a main class.
package hosts;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import ch.ethz.prose.Aspect;
import ch.ethz.prose.ProseSystem;

/** hosts.ProseHost ASPECTS MAIN [ARGS...]: ASPECTS is a comma-separated list of aspect class names. */
public final class ProseHost {

	private ProseHost() {
	}

	public static void main(String[] args) throws Throwable {
		ProseSystem.startup();
		for (String aspect : args[0].split(","))
			ProseSystem.getAspectManager().insert((Aspect) Class.forName(aspect).getDeclaredConstructor().newInstance());
		try {
			Class.forName(args[1]).getMethod("main", String[].class).invoke(null,
					(Object) Arrays.copyOfRange(args, 2, args.length));
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
