/*
 * A JAsCo hook whose real work is its after advice. When a matched method has run, it reads a
 * Graphics, an operation code and a Shape from the call's arguments and asks the Repaint object in
 * global to repaint. The static block builds the cutpoint from an args designator joined with an
 * execute designator. The runtime enters through the joinpoint-taking overloads, which forward to
 * the Dummy-tagged advices. The other advices pass calls and results through unchanged.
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

import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Map;

/**
 * Instances of this class are stateful classes used in JAsCo to encapsulate 
 * the declaration of a hook.
 */
 
@AnnotationsSupported
public class Repaint_repaint implements IHook {
    
	protected MethodJoinpoint _Jasco_temp_thisJoinPoint; 
	private String _Jasco_cutpointname;  public String _Jasco_getCutpointName() { return _Jasco_cutpointname; }  public void _Jasco_setCutpointName(String name) { this._Jasco_cutpointname = name; } 			
	private Connector _Jasco_connector;  public Connector _Jasco_getConnector() { return _Jasco_connector; }  public void _Jasco_setConnector(Connector con) { this._Jasco_connector = con; }  
	
	/**
	 * Built once in the static block; _Jasco_getConstructorRep returns this shared instance for
	 * every hook object.
	 */
	public static final PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep; 	
	public static final ConstructorMethod[] _Jasco_constructorArgs;
	static {
		// Holds one ConstructorMethod, so index 0 is the only slot the cutpoint builder reads.
		_Jasco_constructorArgs = new ConstructorMethod[1];

		_Jasco_constructorArgs[0] = new ConstructorMethod(null, new Class[] {}, new String[] {"args"}, true);

		// Must come after the array is filled, because _Jasco_cutpointconstructorRepInit reads
		// _Jasco_constructorArgs[0]. Swapping these statements would hand it a null entry.
		_Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();
	}

	public PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep(){ return _Jasco_cutpointconstructorRep; }
	
	/**
	 * Every advice below has its own args parameter that shadows this field and reads the call's
	 * values instead.
	 */
	protected Object[] args;
  
	public final static boolean _Jasco_hasAfter = true;
			
	/**
	 * Delegates to the MixinManager singleton and may throw NoMixinFound when the lookup fails.
	 */
	protected Object mixinOf(Object target, Class type) throws NoMixinFound {
		return MixinManager.getInstance().mixinOf(target,type);
	}  
	
	/**
	 * The Repaint object that after draws through. With the no-argument constructor it stays null
	 * until _Jasco_setGlobal supplies one, and after would throw NullPointerException.
	 */
	protected Repaint global;
	 
	public Object _Jasco_getGlobal() { return global; }  public void _Jasco_setGlobal(Repaint global) { this.global = global; }  
	
	public Repaint_repaint(Repaint global) {
		this.global = global;
	}
	public Repaint_repaint() {
	  super();
	}

	/**
	 * d0 starts as the args designator on constructor parameter 0 and d1 as an execute designator
	 * on "0". d2 keeps the old d0 so that d0 can be replaced by their AND, which is returned.
	 */
	public static PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit(){			
		PCutpointConstructorApplicationDesignator d0_Jasco_temp;
		d0_Jasco_temp = null;
		d0_Jasco_temp = new PCutpointConstructorArgs(_Jasco_constructorArgs[0], 0);
			 	
		PCutpointConstructorApplicationDesignator d1_Jasco_temp;
		d1_Jasco_temp = null;
		d1_Jasco_temp = new PCutpointConstructorExecute("0", false);
			 			
		PCutpointConstructorApplicationDesignator d2_Jasco_temp;
		d2_Jasco_temp = d0_Jasco_temp;
		d0_Jasco_temp = new PCutpointConstructorAnd(d2_Jasco_temp, d1_Jasco_temp);
	   	
	   	return d0_Jasco_temp;
	}
 
	 
	public void before(Object[] args, Dummy _Jasco_dummy90) throws Exception {
	
	}		 
			
	@Advice(type = "after")
	public void after(Object[] args, Dummy _Jasco_dummy91) throws Exception {
		
		// Expects at least three arguments in the order Graphics, Integer, Shape. Fewer gives
		// ArrayIndexOutOfBoundsException, other types give ClassCastException, and a null Integer
		// fails on intValue.
		Graphics g=(Graphics)args[0];
		int typeOp=((Integer)args[1]).intValue();
		Shape s=(Shape)args[2];
		
		// -1: nothing to repaint; 2: shapes only; anything else: shapes and the given shape
		if(typeOp!=-1){
			// Example: typeOp 2 calls only repaintShapes. typeOp 0 or 5 calls repaintShapes and
			// then paintShape, so the given shape is drawn after the others.
			switch(typeOp){
				case 2:
					this.global.repaintShapes(g,s);
					break;
				default:
					this.global.repaintShapes(g,s);
					this.global.paintShape(g,s);
					break;
			}
		}
	}		 
			
	/**
	 * Changes nothing: proceed runs the original method through the joinpoint, and its result is
	 * returned as is.
	 */
	public Object around(MethodJoinpoint _Jasco_thisJoinPoint, Object _Jasco_target, Object[] args, Dummy _Jasco_dummy92) throws Exception {
			return proceed(_Jasco_thisJoinPoint);
	}
   	public void after_throwing(Object _Jasco_exception, MethodJoinpoint _Jasco_thisJoinPoint, Object _Jasco_target, Object[] _Jasco_args) throws Exception {
   		
   	}
   	
   	public void after_returning(Object _Jasco_result, MethodJoinpoint _Jasco_thisJoinPoint, Object _Jasco_target, Object[] _Jasco_args) throws Exception {

   	}
	
	/**
	 * Rethrows the caught exception. A Throwable that is not an Exception would raise
	 * ClassCastException here instead.
	 */
	public Object around_throwing(Object _Jasco_exception, MethodJoinpoint _Jasco_thisJoinPoint, Object _Jasco_target, Object[] _Jasco_args) throws Exception {
		throw (Exception)_Jasco_exception;	
	}
   	 
	public Object around_returning(Object _Jasco_result, MethodJoinpoint _Jasco_thisJoinPoint, Object _Jasco_target, Object[] _Jasco_args) throws Exception {
			return _Jasco_result;
	}
	
	/**
	 * Returns true, so after fires on every call the cutpoint matches.
	 */
	public boolean isApplicable(Object[] args, Dummy _Jasco_dummy93) {
			return true;
	}

	/**
	 * Builds a new HookContextProperty per call, so callers never share one instance.
	 */
	public HookContextProperty _Jasco_getHookContextPropertyForAdvice(String _Jasco_str){
		return _Jasco_getHookContextPropertyForAdviceaspect_Repaint_repaint(_Jasco_str, new HookContextProperty(false,true,false,false,false,false));
	}	
	
	/**
	 * Returns the given property unchanged for global, before, after, around and isApplicable, and
	 * null for any other name, such as after_throwing. A null name throws NullPointerException at
	 * the first equals.
	 */
	public HookContextProperty _Jasco_getHookContextPropertyForAdviceaspect_Repaint_repaint(String _Jasco_str, HookContextProperty _Jasco_ret) {
	 		 
	 	if (_Jasco_str.equals("global")) {
	 		
	 		return _Jasco_ret;
	 	}
	 	 
	 	if (_Jasco_str.equals("before")) {
	  		
	  		return _Jasco_ret;
	 	} 
	 	 
	 	if (_Jasco_str.equals("after")) {
	  		
	  		return _Jasco_ret;
	 	} 
	 	 
	 	if (_Jasco_str.equals("around")) {
	  		
	  		return _Jasco_ret;
	 	} 
	 	 
	 	if (_Jasco_str.equals("isApplicable")) {
	  		
			return _Jasco_ret;
	 	}  
	 	return null;
	}
	
	/**
	 * Returns an empty Hashtable. The arguments array is fetched but not stored, so no bindings
	 * are recorded.
	 */
	public static Map _Jasco_getTriggeringBinding(MethodJoinpoint _Jasco_this) 	{
		Map triggerBinding = new Hashtable();
		_Jasco_this.getArgumentsArray();
		
		return triggerBinding;
	}

	
	/**
	 * The joinpoint overloads are the entry points that carry the full call context. Each drops
	 * the joinpoint and target where unused and passes a null Dummy, which only tells the
	 * overloads apart.
	 */
	public void before(MethodJoinpoint _Jasco_thisJoinPoint, Object _Jasco_target, Object[] args) throws Exception {
		before(args,null);
	}
    	
    public void after(MethodJoinpoint _Jasco_thisJoinPoint, Object _Jasco_target, Object[] args) throws Exception {
		after(args,null);
	}
  	
	public Object around(MethodJoinpoint _Jasco_thisJoinPoint , Object _Jasco_target, Object[] args) throws Exception {
		return around(_Jasco_thisJoinPoint,_Jasco_target,args,(Dummy)null);
	}

	public boolean isApplicable(MethodJoinpoint _Jasco_thisJoinPoint , Object _Jasco_target, Object[] args){
		return isApplicable(args,null);
	}
  	
   	/**
   	 * Continues the intercepted call through the joinpoint with its own target and arguments;
   	 * around uses this form.
   	 */
   	public final Object proceed(MethodJoinpoint _Jasco_thisJoinPoint) throws Exception{
   		return _Jasco_thisJoinPoint.invokeJAsCoMethod();
  	}
	
	/**
	 * Continues the call on a target and argument array chosen by the caller.
	 */
	public final Object proceed(MethodJoinpoint _Jasco_thisJoinPoint, Object _Jasco_newTarget , Object[] _Jasco_newArgs) throws Exception{
		return _Jasco_thisJoinPoint.invoke(_Jasco_newTarget,_Jasco_newArgs);
	}
 	
 	/**
 	 * Keeps the joinpoint's called object as target but passes a copy of args. The +0 offsets map
 	 * index i to i, so two args give a new array of length 2. A null args fails at args.length.
 	 */
 	public Object proceed(MethodJoinpoint _Jasco_thisJoinPoint, Object[] args) throws Exception{
   		
		int _Jasco_argNumber;
		Object _Jasco_newTarget = _Jasco_thisJoinPoint.getCalledObject();
		
		Object[] _Jasco_newArgs= new Object[0+args.length];
	   	 
		for (_Jasco_argNumber= 0 ;_Jasco_argNumber < args.length;_Jasco_argNumber++){
			_Jasco_newArgs[_Jasco_argNumber+0] = args[_Jasco_argNumber];
		}
		return _Jasco_thisJoinPoint.invoke(_Jasco_newTarget,_Jasco_newArgs);
 	}

 	public void globalPropertyChangeEvent(HookPropertyChangeEvent _Jasco_propertyChangeEvent){ }
}
