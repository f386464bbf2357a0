/*
 * Keeps the on/off switch for the server-side aspect and, when the class loads, registers the
 * single hook name "ServerAround" in a static list.
 */
package encryption.jasco;

import java.util.Vector;

public class ChangeServerCommunicationAspect {

    private static Vector _Jasco_hooks = new Vector();

    public static Vector _Jasco_getHooks() {
        return _Jasco_hooks;
    }

    static {
        _Jasco_hooks.addElement("ServerAround");
    }

    private boolean isEnabled = true;

    public boolean isEnabled() {
        return isEnabled;
    }

    public void isEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
