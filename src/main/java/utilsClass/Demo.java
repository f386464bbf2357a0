package utilsClass;

import controller.Logical;

public interface Demo {
	/**
	 * Implicitly final; every implementation shares this single Logical instance.
	 */
	public static Logical logical = new Logical();
	
	public void run(); // all demos need to implement this
}
