/*
 * Prints a movement notice for a shape as a JAsCo hook. When the advised call finishes, the after
 * advice casts the first argument to Shape and prints its class name and id, followed by a second
 * line from utils.datasShow. The around advice proceeds without changes, and isApplicable admits
 * every call. The class-wide cutpoint descriptor is built once by a static initializer, while each
 * hook object holds its own connector, cutpoint name and DrawConsole, set through setters or the
 * constructor.
 */
package aspect;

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

import utils.utils;

@AnnotationsSupported
@SuppressWarnings("unchecked")
public class DrawConsole_MoveConsole implements IHook
{
  protected MethodJoinpoint _Jasco_temp_thisJoinPoint;

  //************************************************************************
  // Start code from concern body generator.
  private String                                              _Jasco_cutpointname;
  private Connector                                         _Jasco_connector;
  public static final  PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep;
  /**
   * Single descriptor slot, set in the static initializer before the cutpoint representation is
   * built from it.
   */
  public static final  ConstructorMethod[]                       _Jasco_constructorArgs = new ConstructorMethod[1];

  public void _Jasco_setCutpointName(String cname)
  {
    _Jasco_cutpointname = cname;
  }
   
  public String _Jasco_getCutpointName()
  {
    return _Jasco_cutpointname;
  }
   
  public void _Jasco_setConnector(Connector connector)
  {
    _Jasco_connector = connector;
  }
   
  public Connector _Jasco_getConnector()
  {
    return _Jasco_connector;
  }      
   
  //************************************************************************
  protected Object[] args;

  /**
   * Constant true, alongside the annotated after advice; before and the throwing and returning
   * hooks have empty bodies.
   */
  public static final boolean _Jasco_hasAfter = true;
   
  /**
   * Forwards to MixinManager.getInstance() and does not catch NoMixinFound.
   */
  protected  Object  mixinOf(Object src, Class targetType) throws NoMixinFound
  {
    return MixinManager.getInstance().mixinOf(src, targetType); 
  }
   

  public void before(Object[] args,Dummy stub)throws Exception {}

  @Advice(type="after") 
  public void after(Object[] args, Dummy stub)throws Exception {
      // Requires a Shape in args[0]. Other types throw ClassCastException, an empty array throws
      // ArrayIndexOutOfBoundsException, and a null element throws NullPointerException on the next
      // line.
      Shape s = (Shape)(args[0]);
      
      System.out.println("MOVING shape : "+s.getClass().getName()+" con id "+s.getId());
      System.out.println(utils.datasShow(s));
  }

  /**
   * Passes the argument array on with a null stub and discards the joinpoint and the called
   * object.
   */
  public void before(MethodJoinpoint _Jasco_joinpoint, Object __obj__, Object[] args) throws Exception{
    before(args, null);
  }

  public void after(MethodJoinpoint _Jasco_joinpoint, Object __obj__, Object[] args)throws Exception{
    after(args, null);
  }

  /**
   * Leaves the call untouched: it proceeds through the joinpoint and returns the advised method's
   * own result.
   */
  public Object around(MethodJoinpoint _Jasco_joinpoint, Object calledObject, Object[] args, Dummy _Jasco_dummy) throws Exception{
    return proceed(_Jasco_joinpoint);
  }

  public Object around(MethodJoinpoint _Jasco_joinpoint, Object calledObject, Object[] args) throws Exception{
    return around(_Jasco_joinpoint, calledObject, args, null);
  }

  public void after_throwing(Object _Jasco_thrown_exc, MethodJoinpoint _Jasco_joinpoint, Object key, Object[] args) throws Exception{}

  public void after_returning(Object _Jasco_returned_value, MethodJoinpoint _Jasco_joinpoint, Object key, Object[] args) throws Exception{}

  /**
   * Rethrows the caught object. Anything that is not an Exception fails the cast with
   * ClassCastException.
   */
  public Object around_throwing(Object _Jasco_thrown_exc, MethodJoinpoint _Jasco_joinpoint, Object key, Object[] args) throws Exception{
    throw (Exception) _Jasco_thrown_exc;
  }

  public Object around_returning(Object  _Jasco_returned_value, MethodJoinpoint _Jasco_joinpoint, Object key, Object[] args) throws Exception{
    return  _Jasco_returned_value;
  }

  /**
   * Always true, so every matching joinpoint reaches the after advice.
   */
  public boolean isApplicable(Object[] args, Dummy stub){
    return true;
  }

  public boolean isApplicable(MethodJoinpoint _Jasco_joinpoint, Object __obj__, Object[] args) {
    return isApplicable(args, null);
  }

  //************************************************************************
  protected  DrawConsole  global;

  public Object _Jasco_getGlobal()
  {
    return global;
  }

  public void _Jasco_setGlobal(DrawConsole global)
  {
    this.global = global; 
  }

  /**
   * Stores the DrawConsole. The no-argument constructor below leaves global null until
   * _Jasco_setGlobal runs.
   */
  public  DrawConsole_MoveConsole (DrawConsole global)
  {
    this.global = global;
  }

  public  DrawConsole_MoveConsole () {} 
   
  //************************************************************************
  // Start code from concern body generator.

  // constructors
  public PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep(){
    return _Jasco_cutpointconstructorRep;
  }

  /**
   * Returns a conjunction of an argument cutpoint, built from descriptor slot 0 at index 0, and an
   * execute cutpoint. Calling it before slot 0 is set would pass null.
   */
  public static PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit()
  {
    PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep = 
      new PCutpointConstructorAnd( 
        new PCutpointConstructorArgs(_Jasco_constructorArgs[0], 0),
        new PCutpointConstructorExecute("0", false)
      );
    return _Jasco_cutpointconstructorRep;
  }

  static{
    // Fills slot 0 first because the next line's builder reads it, and assigns the blank final
    // representation exactly once.
    _Jasco_constructorArgs[0] = new ConstructorMethod(null, new Class[]{}, new String[]{"args"}, true);
    _Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();
  }
  // end of code from concern body generator.
  //************************************************************************

  public void globalPropertyChangeEvent(HookPropertyChangeEvent argument) {}

  // begin code from hook body generator.
  public HookContextProperty _Jasco_getHookContextPropertyForAdvice(String _Jasco_adviceName){ return _Jasco_getHookContextPropertyForAdviceaspect_DrawConsole_MoveConsole(_Jasco_adviceName, new HookContextProperty(false, true, false, false, false, false)); }
  /**
   * Hands back the given property for global, before, after, around or isApplicable, and null for
   * any other name. For example, "isApplicable" returns it and "after_throwing" returns null. A
   * null name throws NullPointerException.
   */
  public HookContextProperty _Jasco_getHookContextPropertyForAdviceaspect_DrawConsole_MoveConsole(String _Jasco_adviceName, HookContextProperty _Jasco_contextProperty){
    if(_Jasco_adviceName.equals("global"))
      return _Jasco_contextProperty;
    if(_Jasco_adviceName.equals("before"))
      return _Jasco_contextProperty;
    if(_Jasco_adviceName.equals("after"))
      return _Jasco_contextProperty;
    if(_Jasco_adviceName.equals("around"))
      return _Jasco_contextProperty;
    if(_Jasco_adviceName.equals("isApplicable"))
      return _Jasco_contextProperty;
    return null;
  }
  /**
   * Continues the intercepted call with its original target and arguments.
   */
  public final Object proceed(MethodJoinpoint _Jasco_joinpoint) throws Exception{
    return _Jasco_joinpoint.invokeJAsCoMethod();
  }
  public final Object proceed(MethodJoinpoint _Jasco_joinpoint, Object _Jasco_calledObject, Object[] _Jasco_args) throws Exception{
    return _Jasco_joinpoint.invoke(_Jasco_calledObject, _Jasco_args);
  }
  /**
   * Copies the arguments into a fresh array from offset zero, so one argument becomes a
   * one-element array, and invokes the joinpoint on its original called object. A null array
   * throws NullPointerException.
   */
  public Object proceed(MethodJoinpoint _Jasco_joinpoint, Object[] _Jasco_args) throws Exception{
    int _Jasco_i = 0;
    Object[] _Jasco_passOnArgs = new Object[_Jasco_i + _Jasco_args.length];
    for(int _Jasco_cont = 0; _Jasco_cont < _Jasco_args.length; _Jasco_cont = _Jasco_cont + 1){
      _Jasco_passOnArgs[_Jasco_i + _Jasco_cont] = _Jasco_args[_Jasco_cont];
    }
    return _Jasco_joinpoint.invoke(_Jasco_joinpoint.getCalledObject(), _Jasco_passOnArgs);
  }
  // end code from hook body generator.

    //Devolvemos un Hashtable vacio porque no tenemos bindings
    public static Map _Jasco_getTriggeringBinding(MethodJoinpoint jp)
    {
        Object theArgument = jp.getArgumentsArray();
        // Hashtable refuses null keys and values, so bindings placed here must be non-null.
        Map bindings = new Hashtable();

        return bindings;
    }

}
