/*
 * Names five integer security levels, from TopSecret at 1 up to UnClassified at 5.
 */
package velbeRio.Text;

public class AuthorisationLevel
{
	public final static int UnClassified = 5;
	public final static int NoClassified = 4;
	public final static int Classified = 3;
	public final static int Secret = 2;
	public final static int TopSecret = 1;
}
