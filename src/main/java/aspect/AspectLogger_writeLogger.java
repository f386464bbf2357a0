/*
 * Intercepts a method execution and, before it runs, reads the second argument as a String and
 * passes it to writeLog on the log held by the shared AspectLogger object. The static block builds
 * the pointcut representation once, and every instance returns that same object. A hook gets its
 * AspectLogger through the one-argument constructor or through _Jasco_setGlobal, and it must have
 * one before any advice runs. The classic before, after, around and isApplicable overloads forward
 * to the annotated versions with a null Dummy, and around just proceeds with the intercepted call.
 */
package aspect;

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
import jasco.runtime.mixin.NoMixinFound;

@AnnotationsSupported()
public class AspectLogger_writeLogger implements IHook{



    protected jasco.runtime.MethodJoinpoint _Jasco_temp_thisJoinPoint;

  /**
   * Delegates to the MixinManager singleton; when the component has no mixin of the given class,
   * NoMixinFound reaches the caller.
   */
  protected  Object mixinOf(Object maincomponent,java.lang.Class id) throws NoMixinFound   { return jasco.runtime.mixin.MixinManager.getInstance().mixinOf(maincomponent,id);};


    /**
     * Returns a reference to the global object for the hook
     */
    public Object _Jasco_getGlobal(){
        return global;
    }

    /**
     * Assigns a new reference to the global object for the hook
     */
    public void _Jasco_setGlobal(AspectLogger global){
        this.global = global;
    }


    /**
     * Creates the hook for the given global object
     */
    public AspectLogger_writeLogger(final AspectLogger global){
        this.global = global;
    }

    /**
     * Creates the hook without a global object
     */
    public AspectLogger_writeLogger(){}

    /**
     * Returns the pointcut constructor representation of this hook
     */
    public PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep() {
        return _Jasco_cutpointconstructorRep;
    }

    /**
     * Initialization of the pointcut expression (a constructor applicationDesignator)
     */

    public final static PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep;    public static PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit(){

    final PCutpointConstructorArgs _Jasco_0;
    final PCutpointConstructorExecute _Jasco_1;

    // First part of pointcut expression

    _Jasco_0 = new PCutpointConstructorArgs(_Jasco_constructorArgs[0], 0);

    // Second part of pointcut expression

    _Jasco_1 = new PCutpointConstructorExecute("0", false);

    return new PCutpointConstructorAnd(_Jasco_0,_Jasco_1);

    }

    /**
     * The array is created here, earlier in class initialization than the static block that fills
     * and reads it; if that block came first, the array would still be null.
     */
    public final static ConstructorMethod[] _Jasco_constructorArgs = new ConstructorMethod[1];

        static {
    // Entry 0 must be filled before the next line, or the init method would pass a null descriptor
    // to the args part.
    _Jasco_constructorArgs[0] = new ConstructorMethod(null,new Class[]{},new String[]{"args"},true);
    _Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();
    }

    protected java.lang.Object[] args;
    private String _Jasco_cutpointname;
    private Connector _Jasco_connector;
    public void _Jasco_setCutpointName(String name){
    _Jasco_cutpointname = name;
    }
    public String _Jasco_getCutpointName(){
	return _Jasco_cutpointname;
    }
    public void _Jasco_setConnector(Connector connector){
    _Jasco_connector = connector;
    }
    public Connector _Jasco_getConnector(){
	return _Jasco_connector;
    }
    /**
     * Has Before advice role
     */
    public final static boolean _Jasco_hasBefore = true;

    /**
     * JASCO annotations:<br>
     * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;@Advice(type = &quot;before&quot;)<br>
     */
    @Advice(type = "before")
    public void before(final Object[] args,final Dummy joinpoint) throws Exception {
 
// The intercepted method needs at least two arguments with a String at index 1. Fewer arguments
// throw ArrayIndexOutOfBoundsException and a non-String throws ClassCastException, both before the
// method runs. A null at index 1 is passed on as null.
String message = (String) args[1]; 
 // global is used without a null check, so a hook made with the no-argument constructor and never
 // given a global throws NullPointerException here.
 global.log.writeLog(message);
 
    }

    public void after(final Object[] args,final Dummy joinpoint) throws Exception {
    }    


    public Object around(final MethodJoinpoint _Jasco_methodJoinPoint, final Object target, final Object[] args,final Dummy joinpoint) throws Exception 
      
	{

		// Runs the intercepted method through the joinpoint and returns its result unchanged.
		return proceed(_Jasco_methodJoinPoint);	
	
		}	


    public void after_throwing(final Object exception,final MethodJoinpoint _Jasco_methodJoinPoint, final Object target,final java.lang.Object[] args) throws Exception
    {		}            

    public void after_returning(final Object result,final MethodJoinpoint _Jasco_methodJoinPoint, final Object target,final java.lang.Object[] args) throws Exception
    {}           


      public Object around_throwing(final Object exception,final MethodJoinpoint _Jasco_methodJoinPoint, final Object target,final java.lang.Object[] args) throws Exception
    {
	// The thrown object must be an Exception instance, or this cast throws ClassCastException
	// instead.
	throw (Exception)exception;
    }


    public Object around_returning(final Object result,final MethodJoinpoint _Jasco_methodJoinPoint, final Object target,final java.lang.Object[] args) throws Exception
    {
	return result;
    }


	public boolean isApplicable(final Object[] args,final Dummy joinpoint) {

        // Always true, so this check never excludes a joinpoint.
        return true;
       
    }



    public HookContextProperty _Jasco_getHookContextPropertyForAdvice(String id){
    // Of the six flags, only the second is set in this hook.
    HookContextProperty hookContextProperty = new HookContextProperty(false,
                                  true,
                                  false,
                                  false,
                                  false,
                                  false);

     return _Jasco_getHookContextPropertyForAdviceaspect_AspectLogger_writeLogger(id,hookContextProperty);
    }

    public HookContextProperty _Jasco_getHookContextPropertyForAdviceaspect_AspectLogger_writeLogger(String id,HookContextProperty hookContextProperty){


    // The same property object is returned for global, before, after, around and isApplicable, and
    // null for any other id, such as after_returning. A null id throws NullPointerException here.
    if(id.equals("global")){
      return hookContextProperty;
    }


      if(id.equals("before")){
        return hookContextProperty;
      }

      if(id.equals("after")){
        return hookContextProperty;
      }

      if(id.equals("around")){
        return hookContextProperty;
      }

      if(id.equals("isApplicable")){
        return hookContextProperty;
      }


        return null;

    }



        public static java.util.Map _Jasco_getTriggeringBinding(MethodJoinpoint _Jasco_methodJoinPoint){
        
        // Each call returns a new, empty Hashtable, so no names are bound from the joinpoint.
        _Jasco_methodJoinPoint.getArgumentsArray();
					
        java.util.Map<String,Object> aList = new java.util.Hashtable<String,Object>();

					
        return aList;

        }

    

    /**
     * Classic before advice
     */
        public void before(final MethodJoinpoint _Jasco_methodJoinPoint, final Object target, final java.lang.Object[] args) throws Exception
    {
    // The joinpoint and target are dropped; only the argument array reaches the annotated advice.
    before(args,(Dummy)null);
    }

    /**
     * Classic after advice
     */
        public void after(final MethodJoinpoint _Jasco_methodJoinPoint,final Object target,final java.lang.Object[] args) throws Exception
    {after(args,(Dummy)null);}
    

    /**
     * Classic around advice
     */
public java.lang.Object around(final MethodJoinpoint _Jasco_methodJoinPoint,final Object target,final java.lang.Object[] args) throws Exception
    {return around(_Jasco_methodJoinPoint,target,args,(Dummy)null);}


    /**
     * Classic isApplicable advice
     */
    public boolean isApplicable(final MethodJoinpoint _Jasco_methodJoinPoint,final Object target,final java.lang.Object[] args)    {
    return isApplicable(args,(Dummy)null);
    }



     public final Object proceed(MethodJoinpoint _Jasco_methodJoinPoint) throws Exception{
          return _Jasco_methodJoinPoint.invokeJAsCoMethod();
    }
    public final Object proceed(MethodJoinpoint _Jasco_targetCop, final Object target,final Object[] args) throws Exception{
    return _Jasco_targetCop.invoke(target, args);
    }

public java.lang.Object proceed(MethodJoinpoint _Jasco_targetCop, final java.lang.Object[] args) throws Exception {


        // Because natural_argc and offset are both zero, proceedArgs is a same-length copy: args
        // {a, b} gives {a, b}. A null args throws NullPointerException at args.length.
        int natural_argc = 0;


        Object[] proceedArgs = new Object[natural_argc + args.length];

        int offset = 0;

        for (int i = 0; i < args.length; i++)
            proceedArgs[offset + i] = args[i];

	    	    // The call goes to the joinpoint's called object, not to a target supplied by the
	    	    // caller.
	    	    return _Jasco_targetCop.invoke(_Jasco_targetCop.getCalledObject(), proceedArgs);



    }
        public void globalPropertyChangeEvent(HookPropertyChangeEvent e) { }


    /**
     * Set by the one-argument constructor or by _Jasco_setGlobal, and null otherwise.
     */
    protected aspect.AspectLogger global;
    
}




;
