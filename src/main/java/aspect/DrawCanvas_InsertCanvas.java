package aspect;

import PaintCanvas.PaintCanvas;
import PaintCanvas.PanelPrincipal;

import ShapesPackage.Shape;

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
 * Hook that runs after a base method whose first argument is a Shape. It records operation code 1
 * in global.o, passes the shape to the paint canvas and repaints. The before advice is empty,
 * which is why only _Jasco_hasAfter is declared here.
 */
@AnnotationsSupported
public  class DrawCanvas_InsertCanvas 
extends Object 
implements IHook {

  /**
   * temp field for the joinpoint
   */
  protected MethodJoinpoint _Jasco_temp_thisJoinPoint;

  /**
   * cuportname
   */
  private String _Jasco_cutpointname;

  
 /**
  * The connector
  */
  private jasco.runtime.connector.Connector _Jasco_connector;
  
  /**
   * Contains <CODE>ConstructorApplicationDesignator</CODE> for the hook.
   */
   public static final PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep;
   
  /**
   * The constructor arguments
   */
  public static final ConstructorMethod[] _Jasco_constructorArgs;

  /**
   * The hook constructor arguments
   */
  protected Object[] args;

  /**
   * Marks that this hook has an after advice.
   */
  public static final boolean _Jasco_hasAfter = true;

  static {
    // The array must be filled before _Jasco_cutpointconstructorRepInit runs, because that method
    // reads _Jasco_constructorArgs[0]. Swapping these steps makes the static initializer fail with
    // a NullPointerException.
    _Jasco_constructorArgs = new ConstructorMethod[1];
    _Jasco_constructorArgs[0] = new ConstructorMethod(null, new Class[]{}
        ,new String[]{ "args" }, true);
    _Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();
  }
  
   /**
   * finds the mixin object that is responsible for the object.
   * @return the mixin object for the object.
   * @param o the base object associated wit the mixin object.
   * @exception NoMixinFound if one of the mixin managers has responsibility
   *            over the base class but not an associated mixin.
   **/
  protected Object mixinOf(Object o,Class c) throws NoMixinFound
  {
    return MixinManager.getInstance().mixinOf(o,c);
  }
  
  /**
   * Parameter the singleton runs on.
   */
  protected DrawCanvas global;

  /**
   * Returns the singleton scope parameter object.
   * @return the singleton scope parameter object.
   */
  public Object _Jasco_getGlobal() {
    return global;
  }

  /**
   * Method called when instantiating this scope.
   * @param global the singleton scope parameter object.
   */
  public void _Jasco_setGlobal(DrawCanvas global) {
    this.global = global;
  }

  /**
   * Constructor with scope parameter.
   */
  public DrawCanvas_InsertCanvas(DrawCanvas global) {
    this.global = global;
  }

 /**
   * Returns the PCutpointConstructorApplicationDesignator for that hook.
   *
   * @return PCutpointConstructorApplicationDesignator  
   */
   public PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep(){ 
        return _Jasco_cutpointconstructorRep;
   }
  
  /**
   * Builds the designator once. It joins the args binding at position 0 with the execute condition
   * "0" through PCutpointConstructorAnd, so both must hold.
   */
  public static PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit(){
    PCutpointConstructorApplicationDesignator _Jasco_pcd=null;
    {
          PCutpointConstructorArgs arg0;
	arg0=new PCutpointConstructorArgs(_Jasco_constructorArgs[0],0);
 
      PCutpointConstructorExecute arg1;
	arg1=new PCutpointConstructorExecute("0",false);
      _Jasco_pcd = new PCutpointConstructorAnd(arg0, arg1);
    }
    return _Jasco_pcd;
    
    
  }

  /**
   * Sets the cuportname of the hook
   *
   * @param cuportname the name of the cut port associated with this hook
   */
  public void _Jasco_setCutpointName(String cuportname){
    this._Jasco_cutpointname = cuportname;
  }


  /**
   * gets the cuportname of the hook
   *
   * @return String the name of the cut port associated with this hook
   */
  public String _Jasco_getCutpointName(){
    return _Jasco_cutpointname;
  }

  /**
   * sets the connector associated with this hook
   *
   * @param connector the connector  
   */
  public void _Jasco_setConnector(Connector connector){
    this._Jasco_connector = connector;
  }

  /**
   * Returns the connector associated with this hook
   *
   * @return Connector the connector
   */
  public Connector _Jasco_getConnector(){
    return _Jasco_connector;
  }


/**
 * Leaves global null. _Jasco_setGlobal must run before any advice, or after fails with a
 * NullPointerException on global.o.
 */
public DrawCanvas_InsertCanvas() {

}

public void before(Object[] arguments, Dummy dummy) throws Exception {}

@Advice(type = "after")
public void after(Object[] arguments, Dummy dummy) throws Exception {
  // arguments[0] must be a Shape. An empty array throws ArrayIndexOutOfBoundsException and any
  // other type throws ClassCastException, and in both cases nothing has been recorded yet.
  Shape shape = (Shape)arguments[0];
  PaintCanvas paintCanvas = PanelPrincipal.getInstance().getPaintCanvas();
  // The operation code is added to global.o before tomaShape receives global.o, so that call
  // already sees the new entry.
  global.o.addOperation(Integer.valueOf(1));
  paintCanvas.tomaShape(shape,global.o,null);
  // Repaint comes last so the canvas is drawn after tomaShape has taken the shape.
  paintCanvas.repaint();	  
}


/**
 * Runs the base method unchanged and returns its result as is.
 */
public Object around(MethodJoinpoint thisJoinPoint, Object target, Object[] arguments, Dummy dummy) throws Exception {
  
  Object _Jasco_res  = proceed(thisJoinPoint);
  return _Jasco_res;
}

public void after_throwing(Object _Jasco_exc,MethodJoinpoint thisJoinPoint, Object target, Object[] arguments) throws Exception {
}

public void after_returning(Object _Jasco_res,MethodJoinpoint thisJoinPoint, Object target, Object[] arguments) throws Exception {
}

public Object around_throwing(Object _Jasco_exc,MethodJoinpoint thisJoinPoint, Object target, Object[] arguments) throws Exception {
  // Rethrows the same exception. A value that is not an Exception, such as an Error, becomes a
  // ClassCastException here.
  throw (Exception) _Jasco_exc;
}

public Object around_returning(Object _Jasco_res,MethodJoinpoint thisJoinPoint, Object target, Object[] arguments) throws Exception {
  return _Jasco_res;
}

/**
 * No filtering: the hook applies to every joinpoint the designator matches.
 */
public boolean isApplicable(Object[] arguments, Dummy dummy){
  return true;
}

public HookContextProperty _Jasco_getHookContextPropertyForAdvice(String name) {
  // The same six flags are returned for every advice name below. DrawCanvas_ScaleCanvas passes a
  // different set.
  HookContextProperty _Jasco_hookContextProperty = new HookContextProperty(false, true, false,false, false, false);
  return _Jasco_getHookContextPropertyForAdviceaspect_DrawCanvas_InsertCanvas(name,_Jasco_hookContextProperty);

}

/**
 * Returns the given property for global, before, after, around and isApplicable, and null for any
 * other name. A null name throws NullPointerException.
 */
public HookContextProperty _Jasco_getHookContextPropertyForAdviceaspect_DrawCanvas_InsertCanvas(String name,
								   HookContextProperty _Jasco_hookContextProperty) {
  if (name.equals("global")){
    return _Jasco_hookContextProperty;
  }
  
  if (name.equals("before")){
    return _Jasco_hookContextProperty;
  }
  
  if (name.equals("after")){
    return _Jasco_hookContextProperty;
  }
  
  if (name.equals("around")){
    return _Jasco_hookContextProperty;
  }
  
  if (name.equals("isApplicable")){
    return _Jasco_hookContextProperty;
  }
  return null;
}

/**
   * Berfore advice
   *
   * @param thisJoinPoint the JoinPoint object containing static and dynamic info
   * @param target the target instance
   * @param arguments the arguments of the method
   */
  public void before( MethodJoinpoint thisJoinPoint, Object target, Object[] arguments) throws Exception{
    // Joinpoint and target are dropped; only the argument array reaches the advice, with a null
    // Dummy.
    before(arguments,null);
  }

  /**
   * After advice
   *
   * @param thisJoinPoint the JoinPoint object containing static and dynamic info
   * @param target the target instance
   * @param arguments the arguments of the method
   */
  public void after( MethodJoinpoint thisJoinPoint, Object target, Object[] arguments) throws Exception{
    after(arguments,null);
  }

  /**
   * Around advice
   *
   * @param thisJoinPoint the JoinPoint object containing static and dynamic info
   * @param target the target instance
   * @param arguments the arguments of the method
   * @return the value returned by the around advice
   */
  public Object around( MethodJoinpoint thisJoinPoint, Object target, Object[] arguments) throws Exception{
    return around(thisJoinPoint,target, arguments,null);
  }

  /**
   * Checks whether the hook applies
   *
   * @param thisJoinPoint the JoinPoint object containing static and dynamic info
   * @param target the target instance
   * @param arguments the arguments of the method
   */
  public boolean isApplicable(MethodJoinpoint thisJoinPoint, Object target, Object[] arguments){
    return isApplicable(arguments,null);
  }




  /**
   * Proceeds the execution of the base code
   *
   * @return Object the value returned by the proceeded code
   */
  public final Object proceed(MethodJoinpoint mj) throws Exception
  {
    return mj.invokeJAsCoMethod();
  }

  /**
   * Proceeds the execution of the base code with other target and
   * arguments
   *
   * @param target the object to make the proceed
   * @param arguments the arguments to make the proceed
   * @return Object the value returned by the proceeded code
   */
  public final Object proceed(MethodJoinpoint mj,Object target,Object[] arguments) throws Exception
  {
    return mj.invoke(target,arguments);
  }

  /**
   * This method has to implemented indirectly by the user if she 
   * wants to proceed with other arguments 
   *
   * @param arguments the arguments to make the proceed
   * @return Object the value returned by the proceeded code
   */
  public Object proceed(MethodJoinpoint mj,Object[] arguments) throws Exception
  {
    // Copies the arguments into a new array of the same length at offset 0, so invoke never gets
    // the caller's array. A null array throws NullPointerException; an empty one proceeds with no
    // arguments.
    Object[] newargs = new Object[0 + arguments.length];
    
    for (int i = 0; i < arguments.length; i++) {
      newargs[0 + i] = arguments[i];
    }
    
    // Proceeds on the original called object, so only the arguments can differ.
    return mj.invoke(mj.getCalledObject(),newargs);
  }


  public void globalPropertyChangeEvent(HookPropertyChangeEvent hpce){
    
  }
 
 /**
  * Returns the mapping of the pointcut designator arguments/parameters
  * which trigger the hook.
  *
  * @return a map containing the bindings (name,value) for each argument that the hook catches
  */
 public static  Map _Jasco_getTriggeringBinding(MethodJoinpoint _jpm) {
   Object[] _Jasco_arguments = null;
   Map _Jasco_ht = null;
    // The arguments are read but nothing is bound, so the returned map is always empty.
    _Jasco_arguments = _jpm.getArgumentsArray();
    _Jasco_ht = new Hashtable();
    return _Jasco_ht;
 }

  
}
