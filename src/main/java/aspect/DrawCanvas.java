/*
 * Lists four hook names in a static Vector filled at class load, and gives each instance its own
 * Operation, which the DeleteCanvas hook reads as global.o.
 */
package aspect;

import java.util.Vector;

import utils.Operation;

/**
 * The JAsCo Aspect.
 */
public class DrawCanvas {

   private static Vector _Jasco_hooks = new Vector();

   public static Vector _Jasco_getHooks() {
      return _Jasco_hooks;
   }

   static {
      _Jasco_hooks.addElement("InsertCanvas");
      _Jasco_hooks.addElement("DeleteCanvas");
      _Jasco_hooks.addElement("MoveCanvas");
      _Jasco_hooks.addElement("ScaleCanvas");
   }
	Operation o;
   public DrawCanvas()
{
	super();
	o=new Operation();
  }


}
