// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ch.ethz.prose.crosscut.Crosscut;

/** An aspect whose crosscuts are its public Crosscut fields. */
public abstract class DefaultAspect extends Aspect {

	protected Crosscut[] crosscuts() {
		List<Crosscut> crosscuts = new ArrayList<Crosscut>();
		try {
			for (Field field : getClass().getFields())
				if (Crosscut.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					crosscuts.add((Crosscut) field.get(this));
				}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return crosscuts.toArray(new Crosscut[0]);
	}
}
