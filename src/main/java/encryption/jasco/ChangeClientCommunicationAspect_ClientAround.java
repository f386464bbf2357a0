package encryption.jasco;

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

@AnnotationsSupported
public class ChangeClientCommunicationAspect_ClientAround implements IHook, jasco.runtime.DoNotCache {

    protected MethodJoinpoint _Jasco_temp_thisJoinPoint;

    private String _Jasco_cutpointname;

    private Connector _Jasco_connector;

    protected Object mixinOf(Object object, java.lang.Class mixintype) throws NoMixinFound {
        return MixinManager.getInstance().mixinOf(object, mixintype);
    }

    public Object _Jasco_getGlobal() {
        return global;
    }

    public void _Jasco_setGlobal(ChangeClientCommunicationAspect global) {
        this.global = global;
    }

    /**
     * Must be set, through the constructor or _Jasco_setGlobal, before isApplicable runs, since
     * that method dereferences it.
     */
    protected ChangeClientCommunicationAspect global;

    public ChangeClientCommunicationAspect_ClientAround(ChangeClientCommunicationAspect global) {
        this.global = global;
    }

    public ChangeClientCommunicationAspect_ClientAround() {
    }

    public static final ConstructorMethod[] _Jasco_constructorArgs = new ConstructorMethod[1];

    static {
        // Describes one constructor parameter named args with an empty type array; the cutpoint
        // representation refers to it as slot 0.
        _Jasco_constructorArgs[0] = new ConstructorMethod(null, new Class[ 0], new String[] { "args" }, true);
    }

    public static final PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();

    public PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep() {
        return _Jasco_cutpointconstructorRep;
    }

    protected Object[] args;

    /**
     * The static block filling _Jasco_constructorArgs appears earlier in the class than the field
     * initializer that calls this method, so slot 0 is already set when this runs.
     */
    public static PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit() {
        PCutpointConstructorApplicationDesignator arg0 = new PCutpointConstructorArgs(_Jasco_constructorArgs[0], 0);
        PCutpointConstructorApplicationDesignator arg1 = new PCutpointConstructorExecute("0", false);
        return new PCutpointConstructorAnd(arg0, arg1);
    }

    public void _Jasco_setCutpointName(String name) {
        _Jasco_cutpointname = name;
    }

    public String _Jasco_getCutpointName() {
        return _Jasco_cutpointname;
    }

    public void _Jasco_setConnector(Connector connector) {
        _Jasco_connector = connector;
    }

    public Connector _Jasco_getConnector() {
        return _Jasco_connector;
    }

    public static final boolean _Jasco_hasAround = true;

    public static final boolean _Jasco_hasIsApplicable = true;

    /**
     * Static connection state shared by every instance; swSender being null is what marks the
     * connection as not yet opened.
     */
    private static java.net.Socket tcpServer;

    protected static java.io.DataOutputStream swSender;

    protected static java.io.DataInputStream srReceiver;

    /**
     * Static, so once one advised call has written the newline, no later call on any instance
     * writes it again.
     */
    protected static boolean ACKSended;

    @Advice(type = "around")
    public Object around(MethodJoinpoint thisJoinPoint, Object temp1, Dummy dummy) throws Exception {
        try {
            if (!ACKSended) {
                // getDeclaredFields covers only the exact runtime class, not its superclasses; if
                // that class has no swSender field the flag stays false and the scan repeats on
                // every call.
                java.lang.reflect.Field[] fields = thisJoinPoint.getCalledObject().getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i].getName().equals("swSender")) {
                        // The field is private to the called class: open it for reading.
                        fields[i].setAccessible(true);
                        java.io.DataOutputStream sw = (java.io.DataOutputStream) fields[i].get(thisJoinPoint.getCalledObject());
                        sw.writeChars("\n");
                        sw.flush();
                        // Writes the static flag even though it is reached through this.
                        this.ACKSended = true;
                    }
                }
            }
            // Dispatch is by method name alone, so any intercepted method with one of these names
            // is answered from the shared connection regardless of its parameters.
            if (thisJoinPoint.getName().equals("getSwSender")) {
                if (this.swSender == null) Connect();
                return this.swSender;
            } else if (thisJoinPoint.getName().equals("getSrReceiver")) {
                // Tests swSender rather than srReceiver because Connect assigns both in one go.
                if (this.swSender == null) Connect();
                return this.srReceiver;
            }
        } catch (java.lang.IllegalArgumentException ilegalarg) {
            ilegalarg.printStackTrace();
        } catch (java.lang.IllegalAccessException illegalaccess) {
            illegalaccess.printStackTrace();
        } catch (java.io.IOException ioe) {
            throw ioe;
        }
        // Any other method name, and any caught reflection exception, yields null. The intercepted
        // method itself is never run, because proceed is not called here.
        return null;
    }

    @Advice(type = "isApplicable")
    public boolean isApplicable(MethodJoinpoint thisJoinPoint, Dummy dummy) {
        // Delegates the decision to the global aspect, so toggling its flag switches this advice
        // off for all join points at once.
        return this.global.isEnabled();
    }

    public HookContextProperty _Jasco_getHookContextPropertyForAdvice(String name) {
        // Builds one HookContextProperty with fixed flags and hands it to the name lookup below.
        return _Jasco_getHookContextPropertyForAdviceencryption_jasco_ChangeClientCommunicationAspect_ClientAround(name, new HookContextProperty(false, false, false, true, true, false));
    }

    /**
     * The five recognised names all receive the same passed-in object; any other name, for example
     * "after_returning", yields null.
     */
    public HookContextProperty _Jasco_getHookContextPropertyForAdviceencryption_jasco_ChangeClientCommunicationAspect_ClientAround(String name, HookContextProperty hcp) {
        if (name.equals("global")) {
            return hcp;
        }
        if (name.equals("before")) {
            return hcp;
        }
        if (name.equals("after")) {
            return hcp;
        }
        if (name.equals("around")) {
            return hcp;
        }
        if (name.equals("isApplicable")) {
            return hcp;
        }
        return null;
    }

    public void globalPropertyChangeEvent(HookPropertyChangeEvent evt) {
    }

    public void before(MethodJoinpoint thisJoinPoint, Object temp1, Object[] args) throws Exception {
        before(thisJoinPoint, (Dummy) null);
    }

    public void before(MethodJoinpoint thisJoinPoint, Dummy dummy) throws Exception {
    }

    public void after(MethodJoinpoint thisJoinPoint, Object temp1, Object[] args) throws Exception {
        after(thisJoinPoint, (Dummy) null);
    }

    public void after(MethodJoinpoint thisJoinPoint, Dummy dummy) throws Exception {
    }

    public void after_throwing(Object exception, MethodJoinpoint thisJoinPoint, Object temp1, Object[] args) throws Exception {
    }

    public Object around_throwing(Object exception, MethodJoinpoint thisJoinPoint, Object temp1, Object[] args) throws Exception {
        // Rethrows the caught exception unchanged; it must be an Exception, or the cast throws
        // ClassCastException.
        throw (Exception) exception;
    }

    public void after_returning(Object ret, MethodJoinpoint thisJoinPoint, Object temp1, Object[] args) throws Exception {
    }

    public Object around_returning(Object ret, MethodJoinpoint thisJoinPoint, Object temp1, Object[] args) throws Exception {
        // Passes the original result through unchanged.
        return ret;
    }

    public Object around(MethodJoinpoint thisJoinPoint, Object temp1, Object[] args) throws Exception {
        return around(thisJoinPoint, temp1, (Dummy) null);
    }

    public boolean isApplicable(MethodJoinpoint thisJoinPoint, Object temp1, Object[] args) {
        return isApplicable(thisJoinPoint, (Dummy) null);
    }

    public final Object proceed(MethodJoinpoint thisJoinPoint) throws Exception {
        // Runs the intercepted method through the runtime with the join point's own arguments.
        return thisJoinPoint.invokeJAsCoMethod();
    }

    public final Object proceed(MethodJoinpoint thisJoinPoint, Object object, Object[] args) throws Exception {
        return thisJoinPoint.invoke(object, args);
    }

    /**
     * Copies args into a fresh array of equal length before invoking on the called object; for
     * args {a, b} the call receives {a, b} in a new array.
     */
    public Object proceed(MethodJoinpoint thisJoinPoint, Object[] args) throws Exception {
        Object[] a = new Object[0 + args.length];
        for (int i = 0; i < args.length; i++) {
            a[0 + i] = args[i];
        }
        return thisJoinPoint.invoke(thisJoinPoint.getCalledObject(), a);
    }

    /**
     * Each call opens a new socket and overwrites all three static fields; the output stream is
     * assigned before the input stream is obtained.
     */
    private static void Connect() throws java.lang.NumberFormatException, java.net.UnknownHostException, java.io.IOException {
        tcpServer = new java.net.Socket(java.net.InetAddress.getByName("127.0.0.1"), 5000);
        swSender = new java.io.DataOutputStream(tcpServer.getOutputStream());
        srReceiver = new java.io.DataInputStream(tcpServer.getInputStream());
    }

    /**
     * Reads the join point's arguments but records no bindings, so every call returns a new empty
     * map.
     */
    public static Map _Jasco_getTriggeringBinding(jasco.runtime.MethodJoinpoint thisJoinPoint) {
        Object[] args = thisJoinPoint.getArgumentsArray();
        Map res = new Hashtable();
        return res;
    }
}
