package Principal;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;

/** Principal.prueba under a host: what it logs, and the lines its demos' operations log. */
class PruebaRun {

	/** Each operation's description, then its time: DemoTimer's, then Demo4's. */
	static final List<String> DEMO_TIMER = operations("Inserting rectangle with id 1", "Inserting circle with id 2",
			"Moving rectangle with id 1 to x:40 y:120", "Scaling circle with id 2 to {radius=50}", "Deleting rectangle with id 1");
	static final List<String> DEMO4 = operations("Inserting triangle with id 3", "Moving triangle with id 3 to x:300 y:200",
			"Scaling triangle with id 3 to {side=90}");

	private static final StringWriter log = new StringWriter();

	interface Host {
		void main() throws Throwable;
	}

	/** Runs the host's main with Principal.prueba as MAIN; returns what it logged. */
	static List<String> run(Host host) throws Throwable {
		Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%m%n"), log));
		host.main();
		return logged();
	}

	private static List<String> operations(String... descriptions) {
		List<String> lines = new ArrayList<String>();
		for (String description : descriptions)
			lines.addAll(Arrays.asList(description, description + ", Time necesary: Nms"));
		return lines;
	}

	/** The lines logged so far, each time in ms written as Nms. */
	static List<String> logged() {
		return Arrays.asList(log.toString().replaceAll("\\d+ms", "Nms").split("\n"));
	}

	/** The lines the list joins, in order. */
	static List<String> lines(Object... parts) {
		List<String> lines = new ArrayList<String>();
		for (Object part : parts)
			if (part instanceof List)
				lines.addAll((List<String>) part);
			else
				lines.add((String) part);
		return lines;
	}
}
