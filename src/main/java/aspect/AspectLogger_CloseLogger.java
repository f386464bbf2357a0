package aspect;

/**
 * Hook
 */
@jasco.runtime.aspect.annotation.AnnotationsSupported
public class AspectLogger_CloseLogger
    implements jasco.runtime.aspect.IHook
{
    /**
     * Temporary This
     */
    protected jasco.runtime.MethodJoinpoint _Jasco_temp_thisJoinPoint;

    /**
     * name of pc
     */
    private String _Jasco_cutpointname;

    /**
     * Connector
     */
    private jasco.runtime.connector.Connector _Jasco_connector;

    /**
     * Constructor Cutpoint Representation
     */
    public final static jasco.runtime.aspect.PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep;

    /**
     * constructor args
     */
    public final static jasco.runtime.aspect.ConstructorMethod[] _Jasco_constructorArgs;

    static {

        // The array must be filled before _Jasco_cutpointconstructorRepInit runs below, because
        // that method reads element 0. Swapping these statements throws NullPointerException
        // during class initialisation.
        _Jasco_constructorArgs = new jasco.runtime.aspect.ConstructorMethod[1];
    
        // One constructor descriptor with no parameter types and a single argument name, args.
        _Jasco_constructorArgs[0] = new jasco.runtime.aspect.ConstructorMethod(
                null,
                new Class[0], new String[]{ "args" }, true);

        _Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();
    
    }

    /**
     * instance specific args (constructor)
     */
    protected Object[] args;
    /**
     * Only the before advice does work in this hook. Every other advice method passes through or
     * does nothing.
     */
    public final static boolean _Jasco_hasBefore = true;
    protected AspectLogger global;

    /**
     * Returns the mixin of the given type for an object
     */
    protected Object mixinOf(Object o, Class t)
        throws jasco.runtime.mixin.NoMixinFound {
        // The lookup goes through the MixinManager singleton, and NoMixinFound reaches the caller.
        return jasco.runtime.mixin.MixinManager.getInstance()
                   .mixinOf(o, t);
    }

    /**
     * Returns the "global" state attribute value 
     */
    public Object _Jasco_getGlobal()
    {
        return global;
    }

    /**
     * Sets the "global" state attribute value 
     */
    public void _Jasco_setGlobal(AspectLogger global)
    {
        this.global = global;
    }

    /**
     * Constructor
     */
    public AspectLogger_CloseLogger(AspectLogger global)
    {
        // Binds the shared AspectLogger whose log the before advice writes to.
        this.global = global;
    }

    /**
     * Empty Constructor
     */
    public AspectLogger_CloseLogger()
    {
    }

    /**
     * Return PC Constructor Representation of this class
     */
    public jasco.runtime.aspect.PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep()
    {
        return _Jasco_cutpointconstructorRep;
    }

    /**
     * Init PC Constructor Representation of this class
     */
    public static jasco.runtime.aspect.PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit()
    {

        Object andConstructor = null; // initialize and concatenate

        // Combines the args designator built from _Jasco_constructorArgs[0] with an execute
        // designator. It relies on the static block having filled that slot first.
        andConstructor = new jasco.runtime.aspect.PCutpointConstructorAnd(
                new jasco.runtime.aspect.PCutpointConstructorArgs(_Jasco_constructorArgs[0],
                    0), new jasco.runtime.aspect.PCutpointConstructorExecute("0",
                    false));

        return (jasco.runtime.aspect.PCutpointConstructorApplicationDesignator) andConstructor;

    }

    /**
     * Set name of correspondent pc
     */
    public void _Jasco_setCutpointName(String cutpointName)
    {
        this._Jasco_cutpointname = cutpointName;
    }

    /**
     * Get name of correspondent pc
     */
    public String _Jasco_getCutpointName()
    {
        return this._Jasco_cutpointname;
    }

    /**
     * Sets the connector
     */
    public void _Jasco_setConnector(jasco.runtime.connector.Connector connector)
    {
        this._Jasco_connector = connector;
    }

    /**
     * Returns the connector
     */
    public jasco.runtime.connector.Connector _Jasco_getConnector()
    {
        return this._Jasco_connector;
    }

    /**
     * Before meta method
     */

    @jasco.runtime.aspect.annotation.Advice(type="before")
    public void before(jasco.runtime.aspect.Dummy dummy)
        throws Exception
    {
        // global must be set through the one-argument constructor or _Jasco_setGlobal. Otherwise
        // this throws NullPointerException.
        global.log.writeLog("DISACTIVATING LOG....");
    }

    /**
     * After meta method
     */
    public void after(jasco.runtime.aspect.Dummy dummy)
        throws Exception
    {
        ;
    }

    /**
     * Around meta method
     */
    public Object around(jasco.runtime.MethodJoinpoint jp,
        Object target, jasco.runtime.aspect.Dummy dummy)
        throws Exception
    {
        // Proceeds unchanged, so the intercepted call's result is returned as is.
        return proceed(jp);
    }

    /**
     * After_throwing meta method
     */
    public void after_throwing(Object aroundResult,
        jasco.runtime.MethodJoinpoint jp, Object target, Object[] args)
        throws Exception
    {
        ;
    }

    /**
     * After_returning meta method
     */
    public void after_returning(Object aroundResult,
        jasco.runtime.MethodJoinpoint jp, Object target, Object[] args)
        throws Exception
    {
        ;
    }

    /**
     * Around_Throwing meta method
     */
    public Object around_throwing(Object aroundResult,
        jasco.runtime.MethodJoinpoint jp, Object target, Object[] args)
        throws Exception
    {
        // aroundResult must be an Exception here. Any other value fails the cast with
        // ClassCastException.
        throw (Exception) aroundResult;
    }

    /**
     * Around_returning meta method
     */
    public Object around_returning(Object aroundResult,
        jasco.runtime.MethodJoinpoint jp, Object target, Object[] args)
        throws Exception
    {
        return aroundResult;
    }

    /**
     * Returns true if this instance is applicable for the current execution
     */
    public boolean isApplicable(jasco.runtime.aspect.Dummy dummy)
    {
        // No filtering, so the hook applies to every execution it is bound to.
        return true;
    }

    /**
     * Returns a descriptor for "global", "before", "after" or "around" meta method that
     * declares if needed the context return types.
     */
    public jasco.runtime.aspect.HookContextProperty _Jasco_getHookContextPropertyForAdvice(
        String adviceTypeId)
    {
        // A new all-false property is built on each call and is returned as is for known advice
        // ids.
        return _Jasco_getHookContextPropertyForAdviceaspect_AspectLogger_CloseLogger(adviceTypeId,
            new jasco.runtime.aspect.HookContextProperty(false, false, false,
                false, false, false));
    }

    /**
     * Returns a descriptor for "global", "before", "after" or "around" meta method that
     * declares if needed the context return types.
     */
    public jasco.runtime.aspect.HookContextProperty _Jasco_getHookContextPropertyForAdviceaspect_AspectLogger_CloseLogger(
        String adviceTypeId,
        jasco.runtime.aspect.HookContextProperty hookContextProperty)
    {

        // Global //

        if (adviceTypeId.equals("global"))
        {
            return hookContextProperty;
        }

        // Before //

        if (adviceTypeId.equals("before"))
        {
            return hookContextProperty;
        }

        // After //

        if (adviceTypeId.equals("after"))
        {
            return hookContextProperty;
        }

        // Around //

        if (adviceTypeId.equals("around"))
        {
            return hookContextProperty;
        }

        // IsApplicable //

        if (adviceTypeId.equals("isApplicable"))
        {
            return hookContextProperty;
        }

        // Any other id, such as after_returning, yields null. A null id throws
        // NullPointerException at the first equals.
        return null;

    }

    /**
     * Before meta method
     */
    public void before(jasco.runtime.MethodJoinpoint jp,
        Object target, Object[] args)
        throws Exception
    {
        // The join point, target and args are dropped, and the Dummy overload gets null.
        before((jasco.runtime.aspect.Dummy) null);
    }

    /**
     * After meta method
     */
    public void after(jasco.runtime.MethodJoinpoint jp, Object target,
        Object[] args)
        throws Exception
    {
        after((jasco.runtime.aspect.Dummy) null);
    }

    /**
     * Around meta method
     */
    public Object around(jasco.runtime.MethodJoinpoint jp,
        Object target, Object[] args)
        throws Exception
    {
        return around(jp, target, (jasco.runtime.aspect.Dummy) null);
    }

    /**
     * Returns true if this instance is applicable for the current execution
     */
    public boolean isApplicable(jasco.runtime.MethodJoinpoint jp,
        Object target, Object[] args)
    {
        return isApplicable((jasco.runtime.aspect.Dummy) null);
    }

    /**
     * Used to proceed in around methods
     */
    public final Object proceed(jasco.runtime.MethodJoinpoint jp)
        throws Exception
    {
        return jp.invokeJAsCoMethod();
    }

    /**
     * Used to proceed in around methods
     */
    public final Object proceed(jasco.runtime.MethodJoinpoint jp,
        Object target, Object[] args)
        throws Exception
    {
        return jp.invoke(target, args);
    }

    /**
     * Used to proceed in around methods with other args array
     */
    public Object proceed(jasco.runtime.MethodJoinpoint jp,
        Object[] otherArgs)
        throws Exception
    {
        // Copies otherArgs into a new array of equal length at offset 0, e.g. {a, b} becomes a
        // separate {a, b}. Later edits to the caller's array therefore do not reach the call. A
        // null otherArgs throws NullPointerException.
        Object[] _otherArgs = new Object[0 + otherArgs.length];

        for (int i = 0; i < otherArgs.length; i++)
        {
            _otherArgs[0 + i] = otherArgs[i];
        }

        // The copy is applied to the join point's called object, not to a separately given target.
        return jp.invoke(jp.getCalledObject(), _otherArgs);
    }

    /**
     * Called when a global property change event occurs
     */
    public void globalPropertyChangeEvent(jasco.runtime.aspect.HookPropertyChangeEvent event)
    {
        ;
    }

    public static java.util.Map _Jasco_getTriggeringBinding(jasco.runtime.MethodJoinpoint jp) {
        Object[] tmpArgs = jp.getArgumentsArray();
    
        // No bindings are added, so the returned map is always empty.
        java.util.Map map = new java.util.Hashtable();
    
        return map;
    }
}
