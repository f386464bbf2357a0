// Launcher of the JAsCo stand-in: hosts.JAsCoHost CONNECTORS MAIN [ARGS...]
package hosts;

import java.util.Arrays;

/** Loads each named connector (comma-separated class names) through its static load, then runs MAIN's main. */
public final class JAsCoHost {

	public static void main(String[] args) throws Exception {
		for (String name : args[0].split(",")) {
			Class<?> connector = Class.forName(name);
			connector.getMethod("load", String.class).invoke(null, connector.getSimpleName());
		}
		Class.forName(args[1]).getMethod("main", String[].class).invoke(null,
				(Object) Arrays.copyOfRange(args, 2, args.length));
	}
}
