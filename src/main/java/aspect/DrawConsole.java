package aspect;

import java.util.Vector;

public  class DrawConsole 
extends Object {

  /**
   * The hooks
   */
  private static Vector _Jasco_hooks;
  static{
    // Four hook names, kept in insertion order. _Jasco_getHooks returns this same shared Vector.
    _Jasco_hooks = new Vector();
    _Jasco_hooks.addElement("InsertConsole");
    _Jasco_hooks.addElement("DeleteConsole");
    _Jasco_hooks.addElement("MoveConsole");
    _Jasco_hooks.addElement("ScaleConsole");
  }
   
  
   /**
   * Returns the hooks associated this aspect
   *
   * @return the vector contatinig the hooks of the aspect
   */
  public static Vector _Jasco_getHooks(){
    return _Jasco_hooks;
  }

  

  
}
