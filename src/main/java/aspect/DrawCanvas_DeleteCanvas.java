/*
 * Runs after an intercepted call whose first argument is a Shape. It appends code 2 and that shape
 * to the owning DrawCanvas's Operation, hands the shape and the Operation to the main panel's
 * PaintCanvas through tomaShape, and repaints the canvas. Only after advice is declared: before is
 * empty and carries no @Advice. The runtime overloads forward params as args, and global must be
 * set before after runs, since it reads global.o.
 */
package aspect;

import PaintCanvas.PaintCanvas;
import PaintCanvas.PanelPrincipal;

import ShapesPackage.Shape;
import ShapesPackage.Shapes;

import jasco.runtime.MethodJoinpoint;
import jasco.runtime.aspect.ConstructorMethod;
import jasco.runtime.aspect.Dummy;
import jasco.runtime.aspect.HookContextProperty;
import jasco.runtime.aspect.HookPropertyChangeEvent;
import jasco.runtime.aspect.IHook;
import jasco.runtime.aspect.PCutpointConstructorAnd;
import jasco.runtime.aspect.PCutpointConstructorApplicationDesignator;
import jasco.runtime.aspect.PCutpointConstructorArgs;
import jasco.runtime.aspect.PCutpointConstructorExecute;
import jasco.runtime.aspect.annotation.Advice;
import jasco.runtime.aspect.annotation.AnnotationsSupported;
import jasco.runtime.connector.Connector;
import jasco.runtime.mixin.MixinManager;
import jasco.runtime.mixin.NoMixinFound;

import java.util.Hashtable;
import java.util.Map;

/**
 * The JAsCo DrawCanvas_DeleteCanvas class.
 */
@AnnotationsSupported
public class DrawCanvas_DeleteCanvas implements IHook {

  protected MethodJoinpoint _Jasco_temp_thisJoinPoint;
  private String _Jasco_cutpointname;
  private jasco.runtime.connector.Connector _Jasco_connector;
  /**
   * Assigned once in the static block, after _Jasco_constructorArgs[0] has been filled.
   */
  public static final PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep;


  public static final jasco.runtime.aspect.ConstructorMethod _Jasco_constructorArgs [] = new jasco.runtime.aspect.ConstructorMethod[1];

protected java.lang.Object[] args;


  static {
    // Must run before the next line, because _Jasco_cutpointconstructorRepInit reads this slot.
    _Jasco_constructorArgs[0] = new ConstructorMethod(null, new java.lang.Class[]{}, new String[]{"args"}, true);
    _Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();
  }

  protected java.lang.Object mixinOf(java.lang.Object self, java.lang.Class c)   throws NoMixinFound { return MixinManager.getInstance().mixinOf(self, c); }

  public java.lang.Object _Jasco_getGlobal() { return global; }



   /**
    * Needed after the empty constructor; until it is called, global is null and after throws
    * NullPointerException at global.o.
    */
   public void _Jasco_setGlobal(aspect.DrawCanvas global) { this.global = global; }

   protected aspect.DrawCanvas global;
  /**
   * Constructor of instantiation requiring a reference to the aspect.
   */
  public DrawCanvas_DeleteCanvas(aspect.DrawCanvas global)
{ this.global = global; 
   
      }


  /**
   * Empty Constructor.
   */
  public DrawCanvas_DeleteCanvas()
{  
   
  }


  public PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep() {
    return _Jasco_cutpointconstructorRep;
  }

  /**
   * Joins a matcher on parameter index 0 of the constructor description with an execute designator
   * built from "0".
   */
  public static PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit() {
    PCutpointConstructorArgs cutArg = new PCutpointConstructorArgs(_Jasco_constructorArgs[0],0);
    PCutpointConstructorExecute val = new PCutpointConstructorExecute("0", false);
    return new PCutpointConstructorAnd(cutArg,val);
  }

  public void _Jasco_setCutpointName(String name) {
     _Jasco_cutpointname = name;
  }

  public String _Jasco_getCutpointName() {
     return _Jasco_cutpointname;
  }

  public void _Jasco_setConnector(Connector conn) {
    _Jasco_connector = conn;
  }

  public Connector _Jasco_getConnector() {
     return _Jasco_connector;
  }


  public void before(java.lang.Object[] args,Dummy _ignore) throws java.lang.Exception {
 

}




  public static final boolean _Jasco_hasAfter = true;

   @Advice(type="after")
   public void after(java.lang.Object[] args,Dummy _ignore) throws java.lang.Exception       {
    PaintCanvas paintCanvas;
    // args[0] must be a Shape or null. An empty args throws ArrayIndexOutOfBoundsException, and
    // another type throws ClassCastException.
    Shape shape=(Shape)args[0];
	// The return value is discarded, so only the call's effects inside Shapes matter here.
	Shapes.getInstance().getPaintConsoleOrCanvas();
	// The canvas is looked up from the PanelPrincipal singleton on every call rather than stored
	// in the hook.
	paintCanvas=PanelPrincipal.getInstance().getPaintCanvas();
 		

	// The code 2 is recorded before the shape, and both are in place before tomaShape receives
	// global.o.
	global.o.addOperation(new Integer(2));
	global.o.addShapeDelete(shape);
	
	
	// Passes the same Operation that holds the new entries, with null as the third argument.
	paintCanvas.tomaShape(shape,global.o,null);
	
	// Runs after tomaShape, so the repaint follows the hand-off of the deleted shape.
	paintCanvas.repaint();
	


  }



 /**
  * Proceeds at once, so the intercepted method runs unchanged before the after advice.
  */
 public Object around(MethodJoinpoint jp, java.lang.Object _ignore, java.lang.Object[] args, Dummy _this) throws java.lang.Exception {
	return proceed(jp);
}

 
 
 public void after_throwing(java.lang.Object exc, MethodJoinpoint jp, java.lang.Object _ignore, java.lang.Object[] args) throws java.lang.Exception {

}

 public void after_returning(java.lang.Object result, MethodJoinpoint jp, java.lang.Object _ignore, java.lang.Object[] args) throws java.lang.Exception {

}

 /**
  * Rethrows the exception. The cast throws ClassCastException for an exc that is not an Exception.
  */
 public java.lang.Object around_throwing(java.lang.Object exc, MethodJoinpoint jp, java.lang.Object _ignore, java.lang.Object[] args) throws java.lang.Exception {
	throw (java.lang.Exception) exc ;
}

 public java.lang.Object around_returning(java.lang.Object result, MethodJoinpoint jp, java.lang.Object _ignore, java.lang.Object[] args) throws java.lang.Exception {
	return result;
}

 /**
  * isApplicable method.
  */
 public boolean isApplicable(java.lang.Object[] args,Dummy _ignore )
 {
    // Always true, so after runs at every joinpoint the hook is bound to.
    return true;
}

public HookContextProperty _Jasco_getHookContextPropertyForAdvice(String advice) {
	// As in the writeProfiler hook, the second flag is true and the rest are false.
	return _Jasco_getHookContextPropertyForAdviceaspect_DrawCanvas_DeleteCanvas(advice,new HookContextProperty(false, true, false, false, false, false));
}

public HookContextProperty _Jasco_getHookContextPropertyForAdviceaspect_DrawCanvas_DeleteCanvas(String advice, HookContextProperty hp) {
// Known advice names share one hp, and any other name returns null. A null advice throws
// NullPointerException.
if(advice.equals("global")) {return hp;}
if(advice.equals("before")) {return hp;}
if(advice.equals("after")) {return hp;}
if(advice.equals("around")) {return hp;}
if(advice.equals("isApplicable")) {return hp;}
return null;}
 public void before(MethodJoinpoint jp, java.lang.Object _ignore, java.lang.Object[] params) throws java.lang.Exception {
before(params,null);
}

 public void after(MethodJoinpoint jp, java.lang.Object _ignore, java.lang.Object[] params) throws java.lang.Exception {
// params becomes args, so the Shape read in after is params[0].
after(params,null);
}

 public java.lang.Object around(MethodJoinpoint jp, java.lang.Object _ignore, java.lang.Object[] params) throws java.lang.Exception {
// The trailing null can only match the Dummy parameter, because params is already typed Object[].
return around(jp, _ignore, params, null);
} 

 public boolean isApplicable(MethodJoinpoint jp, java.lang.Object _ignore , java.lang.Object[] params )
 {
    return isApplicable(params,null);
}


/**
  * Allow to return a value calling proceed of joinpoint.
  */
public final Object proceed(MethodJoinpoint jp)throws java.lang.Exception{
	return jp.invokeJAsCoMethod();
}

/**
  * Allow to return a value calling proceed of joinpoint
  */
public final Object proceed(MethodJoinpoint jp,Object calledObject, Object[] args)
	throws java.lang.Exception{
	return jp.invoke(calledObject, args);
}

/**
  * Allow to return a value calling proceed of joinpoint
  */
public Object proceed(MethodJoinpoint jp,Object[] args)
	throws java.lang.Exception{
	    // Makes a shallow copy of args before invoking. A null args throws NullPointerException.
	    Object[] realarguments = new Object[args.length];
		
	for(int _jasco_i =0;_jasco_i < args.length; _jasco_i++){
		 realarguments[_jasco_i] = args[_jasco_i];
	}
			return jp.invoke(jp.getCalledObject(), realarguments);
}

public  void globalPropertyChangeEvent(HookPropertyChangeEvent event){

}
public static Map _Jasco_getTriggeringBinding(MethodJoinpoint _jasco_joinPoint) {
Object[] _jasco_triggerJoinpointBinding = _jasco_joinPoint.getArgumentsArray();
// Returns an empty map, so no triggering bindings are supplied.
return new Hashtable();
}
}
