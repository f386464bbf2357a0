/*
 * Integer constants for five levels, from UnClassified at 5 down to TopSecret at 1.
 */
package VelbeRio.Text;

public class AuthorisationLevel {
	public static final int UnClassified = 5;
	public static final int NoClassified = 4;
	public static final int Classified = 3;
	public static final int Secret = 2;
	public static final int TopSecret = 1;
	
}
