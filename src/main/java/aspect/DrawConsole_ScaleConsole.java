/*
 * Implements a JAsCo hook whose one active behaviour is its after advice. Once the matched method
 * has run, that advice prints the first static context argument as a Shape: its class name and id,
 * then the text from utils.datasShow. The three-argument before, after, around and isApplicable
 * entry points pass a null Dummy on to their two- or four-argument forms, where the behaviour
 * lives. The other advice leaves the intercepted call as it is: before, after_throwing and
 * after_returning are empty, around proceeds, around_throwing rethrows and around_returning passes
 * the value back. The static block builds the constructor descriptor once, when the class loads.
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
public class DrawConsole_ScaleConsole implements IHook {
	protected MethodJoinpoint _Jasco_temp_thisJoinPoint;
	private String _Jasco_cutpointname;
	private Connector _Jasco_connector;
	
	//Method arguments for constructor
	public static final PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep;
	/**
	 * Holds a single constructor descriptor with no parameter types and the one name "args";
	 * _Jasco_cutpointconstructorRepInit reads slot 0.
	 */
	public static final ConstructorMethod _Jasco_constructorArgs[] = new ConstructorMethod[1];
	static{
		// Slot 0 must be filled before the next line runs, because the init method wraps
		// _Jasco_constructorArgs[0]; swapping the two lines would hand it null.
		_Jasco_constructorArgs[0] = new ConstructorMethod(null, new Class[0], new String[]{"args"}, true);
		_Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();
	}

	
	protected Object mixinOf(Object object, Class mixinClass) throws NoMixinFound 
	{
		// Delegates to the shared MixinManager singleton; a NoMixinFound from that lookup
		// propagates to the caller.
		return MixinManager.getInstance().mixinOf(object, mixinClass);
	}

	protected Object[] args;
	public static final boolean _Jasco_hasAfter = true;
	/**
	 * The DrawConsole this hook is bound to, set by the one-argument constructor or
	 * _Jasco_setGlobal; the no-argument constructor leaves it null, and no advice here reads it.
	 */
	protected DrawConsole global;
	public Object _Jasco_getGlobal(){
		return this.global;
	}
	public void _Jasco_setGlobal(DrawConsole global){
		this.global = global;
	}
	public DrawConsole_ScaleConsole( DrawConsole global){
		this.global = global;
	}
	public DrawConsole_ScaleConsole(){
	
	}

	public PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep(){
		return _Jasco_cutpointconstructorRep;
	}

	public static PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit(){
		// The descriptor is an And of two parts: an args part over descriptor 0 at index 0, and an
		// execute part built from the string "0" and false.
		PCutpointConstructorArgs c2 = new PCutpointConstructorArgs(_Jasco_constructorArgs[0],0);
		PCutpointConstructorExecute c3 = new PCutpointConstructorExecute("0" ,false);
		return new PCutpointConstructorAnd(c2,c3);
	}

	/**Method to set the cutpoint name of specific hook*/
	public void _Jasco_setCutpointName(String name)
	{
		_Jasco_cutpointname = name;
	}

	/**Method to get the cutpoint name of specific hook*/
	public String _Jasco_getCutpointName()
	{
		return _Jasco_cutpointname;
	}

	/**Method to set the connector of specific hook*/
	public void _Jasco_setConnector(Connector c)
	{
		_Jasco_connector=c;
	}

	/**Method to get the connector of specific hook*/
	public Connector _Jasco_getConnector()
	{
		 return _Jasco_connector;
	}
	
	/**
	 * The three-argument before forwards here, so entering a matched method has no visible effect.
	 */
	public void before(Object[] staticContextArgs,Dummy dummy) throws Exception{
		
	
	}





	@Advice(type = "after")
	public void after(Object[] staticContextArgs,Dummy dummy) throws Exception{
		// Precondition: staticContextArgs is non-empty and its first element is a Shape. An empty
		// array throws ArrayIndexOutOfBoundsException, another type throws ClassCastException, and
		// a null element fails at getClass before anything prints.
		Shape fig=(Shape)staticContextArgs[0];
		System.out.println("SCALING shape : "+fig.getClass().getName()+" con id "
				+fig.getId());
		System.out.println(utils.datasShow(fig));
			}



	/**
	 * Ignores targetGlobalClass and staticContextArgs and runs the intercepted method through the
	 * one-argument proceed, returning its result unchanged.
	 */
	public Object around(MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs,Dummy dummy) throws Exception{
		return proceed(thisJoinPoint);
	
	}





	public void after_throwing(Object exceptionObject,MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs) throws Exception{

	}




	public void after_returning(Object returnValue,MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs) throws Exception{

	}




	public Object around_throwing(Object exceptionObject,MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs) throws Exception{
		// Rethrows the object it is given, so a failure in the intercepted method reaches its
		// caller as it was.
		throw (Exception)exceptionObject;
	}




	public Object around_returning(Object returnValue,MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs) throws Exception{
		return returnValue;
	}

	public boolean isApplicable(Object[] staticContextArgs,Dummy dummy){
		// Constant true, so the advice runs at every join point the cutpoint matches.
		return true;
	}


	public HookContextProperty _Jasco_getHookContextPropertyForAdvice(String adviceName){
		
		
		// Builds one default property (true, true, false, false, true, true) and lets the lookup
		// below decide whether the named advice gets it.
		return _Jasco_getHookContextPropertyForAdviceaspect_DrawConsole_ScaleConsole(adviceName,new HookContextProperty(true,
		    true,false,false,true,true));
		
	}
	public HookContextProperty _Jasco_getHookContextPropertyForAdviceaspect_DrawConsole_ScaleConsole(String adviceName,HookContextProperty defaultProperty){
		// Exactly five names get the default: global, before, after, around and isApplicable. Any
		// other name, such as after_throwing or around_returning, gets null, and a null adviceName
		// throws NullPointerException at the first equals.
		if(adviceName.equals("global")) return defaultProperty;
		if(adviceName.equals("before")) return defaultProperty;
		if(adviceName.equals("after")) return defaultProperty;
		if(adviceName.equals("around")) return defaultProperty;
		if(adviceName.equals("isApplicable")) return defaultProperty;
		return null;
	}




	/**
	 * Drops thisJoinPoint and targetGlobalClass and forwards with a null Dummy.
	 */
	public void before(MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs) throws Exception{
		before(staticContextArgs,null);
	}




	public void after(MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs) throws Exception{
		after(staticContextArgs,null);
	}




	public Object around(MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs) throws Exception{
		// Resolves to the four-argument around, which ignores targetGlobalClass.
		return around(thisJoinPoint,targetGlobalClass,staticContextArgs,null);
	}




	public boolean isApplicable(MethodJoinpoint thisJoinPoint,Object targetGlobalClass,Object[] staticContextArgs){
		return isApplicable(staticContextArgs,null);
	}

	/**Method used to make the execution of method on behalf of calledObject*/
	public final Object proceed(MethodJoinpoint thisJoinPoint) throws Exception{
		// Runs the join point with its own target and arguments; the overload below takes an
		// explicit target and argument array instead.
		return thisJoinPoint.invokeJAsCoMethod();
	}

	/**Method used to make the execution of method on behalf of calledObject*/
	public final Object proceed(MethodJoinpoint thisJoinPoint,Object calledObject,Object[] args) throws Exception{
		return thisJoinPoint.invoke(calledObject,args);
	}

	public Object proceed(MethodJoinpoint thisJoinPoint,Object[] arguments) throws Exception{
		// Copies arguments into a new array of the same length at offset 0, so {a, b} stays {a,
		// b}, then invokes on the join point's own called object. A null arguments array throws
		// NullPointerException at arguments.length.
		Object[] proceedArgs = new Object[0+arguments.length];
		for(int i=0;i<arguments.length;i++){
			proceedArgs[0+i] = arguments[i];
		}
		return thisJoinPoint.invoke(thisJoinPoint.getCalledObject(),proceedArgs);
	}


	/**
	 * Empty, so property changes on the global object are ignored.
	 */
	public void globalPropertyChangeEvent(HookPropertyChangeEvent evt){
	
	}


    public static Map _Jasco_getTriggeringBinding(MethodJoinpoint thisJoinPoint){
    	// Reads the argument array and then returns a new empty Hashtable, so no bindings are
    	// reported.
    	thisJoinPoint.getArgumentsArray();
    	return new Hashtable();
    }

	
	
}
