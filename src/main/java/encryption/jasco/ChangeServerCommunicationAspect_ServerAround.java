package encryption.jasco;

import jasco.runtime.DoNotCache;
import jasco.runtime.MethodJoinpoint;
import jasco.runtime.aspect.ConstructorMethod;
import jasco.runtime.aspect.Dummy;
import jasco.runtime.aspect.HookContextProperty;
import jasco.runtime.aspect.HookPropertyChangeEvent;
import jasco.runtime.aspect.IHook;
import jasco.runtime.aspect.PCutpointConstructorApplicationDesignator;
import jasco.runtime.aspect.annotation.Advice;
import jasco.runtime.aspect.annotation.AnnotationsSupported;
import jasco.runtime.connector.Connector;
import jasco.runtime.mixin.MixinManager;
import jasco.runtime.mixin.NoMixinFound;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

@AnnotationsSupported
public class ChangeServerCommunicationAspect_ServerAround implements IHook, DoNotCache
{
	protected MethodJoinpoint _Jasco_temp_thisJoinPoint;

	private java.lang.String _Jasco_cutpointname;

	private Connector _Jasco_connector;

	public static final PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRep;

	public static final jasco.runtime.aspect.ConstructorMethod[] _Jasco_constructorArgs;

	public static final boolean _Jasco_hasAround = true;

	public static final boolean _Jasco_hasIsApplicable = true;

	static {
		_Jasco_constructorArgs = new ConstructorMethod[1];
		_Jasco_constructorArgs[0] = new ConstructorMethod(null, new Class[]
				{  }, new String[]
				{ "args" }, true);

		_Jasco_cutpointconstructorRep = _Jasco_cutpointconstructorRepInit();

	};

	protected Object mixinOf(Object _Jasco_thisObject, Class mixinClass) throws NoMixinFound {
		return MixinManager.getInstance().mixinOf(_Jasco_thisObject, mixinClass);
	}


	// The accessor methods for the global identifiers

	public Object _Jasco_getGlobal() {
		return global;
	}	
	public void _Jasco_setGlobal(ChangeServerCommunicationAspect global) {
		this.global = global;
	}

	protected ChangeServerCommunicationAspect global;

	public jasco.runtime.aspect.PCutpointConstructorApplicationDesignator _Jasco_getConstructorRep() {
		return _Jasco_cutpointconstructorRep;
	}	
	public static jasco.runtime.aspect.PCutpointConstructorApplicationDesignator _Jasco_cutpointconstructorRepInit() {
		jasco.runtime.aspect.PCutpointConstructorArgs _Jasco_pc_cashed = null;
		jasco.runtime.aspect.PCutpointConstructorExecute _Jasco_pc_cashed_0 = null;
		_Jasco_pc_cashed = new jasco.runtime.aspect.PCutpointConstructorArgs(_Jasco_constructorArgs[0], 0);
		_Jasco_pc_cashed_0 = new jasco.runtime.aspect.PCutpointConstructorExecute("0", false);
		// The hook applies only where both the args constructor condition and the execute
		// condition hold.
		return new jasco.runtime.aspect.PCutpointConstructorAnd(_Jasco_pc_cashed, _Jasco_pc_cashed_0);
	}

	// The accessor methods for the cutpoint associated with the hook

	public void _Jasco_setCutpointName(String s) {
		_Jasco_cutpointname = s;
	}
	public String _Jasco_getCutpointName() {
		return _Jasco_cutpointname;

	}
	public void _Jasco_setConnector(Connector c) {
		_Jasco_connector = c;
	}
	public Connector _Jasco_getConnector() {
		return _Jasco_connector;
	}


	public ChangeServerCommunicationAspect_ServerAround(ChangeServerCommunicationAspect _Jasco_thisc)
	{
		this.global = _Jasco_thisc;

	}

	public  ChangeServerCommunicationAspect_ServerAround()
	{


	}
	public void before(jasco.runtime.MethodJoinpoint _Jasco_thisJoinPoint,Dummy dummy) throws java.lang.Exception 
	{
		// default implementation of the 'before' advice of this hook
	}
	public void after(jasco.runtime.MethodJoinpoint _Jasco_thisJoinPoint,Dummy dummy) throws java.lang.Exception 
	{
		// default implementation of the 'after' advice of this hook
	}
	@Advice(type = "around")
	public  java.lang.Object around(jasco.runtime.MethodJoinpoint _Jasco_thisJoinPoint,java.lang.Object world,Dummy dummy) throws java.lang.Exception 
	{
		try{
			// ACKSended is static, so the newline goes out once per class load, not once per hook
			// or per called object. It is set only after the flush succeeds, so a failed write is
			// retried on the next call.
			if(!ACKSended) {
				// Only fields declared on the runtime class itself are searched; a swSender
				// inherited from a superclass is never found.
				Field [] fields = _Jasco_thisJoinPoint.getCalledObject().getClass().getDeclaredFields();

				for(int i=0; i<fields.length; i++) {

					if(fields[i].getName().equals("swSender")) {
						fields[i].setAccessible(true);
						DataOutputStream dos = (DataOutputStream)fields[i].get(_Jasco_thisJoinPoint.getCalledObject());
						// writeChars emits each char as two big-endian bytes, so this newline is 2
						// bytes on the wire.
						dos.writeChars("\n");
						dos.flush();
						ACKSended = true;
					}
				}
			}

			// Dispatch is by method name alone, so any intercepted method with this name is
			// answered from the static stream.
			if(_Jasco_thisJoinPoint.getName().equals("getSwSender")) {
				// Connect sets swSender and srReceiver together, so checking swSender alone is
				// enough for either getter.
				if(swSender == null)
					Connect();
				return swSender;
			}
			if(_Jasco_thisJoinPoint.getName().equals("getSrReceiver")) {
				if(swSender == null)
					Connect();
				return srReceiver;
			}

		}catch(IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IOException e) {
			throw e;
		}
		// Reached for every other intercepted method and after a caught reflection exception;
		// proceed is never called here, so the original method body does not run and the caller
		// gets null.
		return null;
	}
	public void after_throwing(java.lang.Object throwable,jasco.runtime.MethodJoinpoint _Jasco_thisJoinPoint,java.lang.Object world,java.lang.Object[] _Jasco_argsFromThrowingCutpoint0_0) throws java.lang.Exception 
	{
		// default implementation of the 'after_throwing' advice of this hook
	}
	public void after_returning(java.lang.Object returnedValue,jasco.runtime.MethodJoinpoint _Jasco_thisJoinPoint,java.lang.Object world,java.lang.Object[] _Jasco_argsFromReturningCutpoint0_0) throws java.lang.Exception 
	{
		// default implementation of the 'after_returning' advice of this hook
	}
	public  java.lang.Object around_throwing(java.lang.Object throwable,jasco.runtime.MethodJoinpoint _Jasco_thisJoinPoint,java.lang.Object world,java.lang.Object[] _Jasco_argsFromThrowingCutpoint0_0) throws java.lang.Exception 
	{
		// default implementation of the 'around_throwing' advice of this hook
		// Rethrows the join point's exception unchanged; a Throwable that is not an Exception
		// fails the cast with ClassCastException.
		throw (Exception) throwable;
	}
	public  java.lang.Object around_returning(java.lang.Object returnedValue,jasco.runtime.MethodJoinpoint _Jasco_thisJoinPoint,java.lang.Object world,java.lang.Object[] _Jasco_argsFromReturningCutpoint0_0) throws java.lang.Exception 
	{
		// default implementation of the 'around_returning' advice of this hook
		return returnedValue;
	}

	@Advice(type = "isApplicable")
	public  boolean isApplicable(jasco.runtime.MethodJoinpoint _Jasco_thisJoinPoint,Dummy dummy) {
		// global must be set through the constructor or _Jasco_setGlobal before the first join
		// point, because it is dereferenced here.
		return global.isEnabled();
	}

	public HookContextProperty _Jasco_getHookContextPropertyForAdvice(String s) {
		return _Jasco_getHookContextPropertyForAdviceencryption_jasco_ChangeServerCommunicationAspect_ServerAround(s, new HookContextProperty(false, false, false, true, true, false));
	}

	public HookContextProperty _Jasco_getHookContextPropertyForAdviceencryption_jasco_ChangeServerCommunicationAspect_ServerAround(java.lang.String s, HookContextProperty _Jasco_hookcontextproperty) {
		// The same property object is returned for every advice name listed here; any other name
		// yields null.
		if ( s.equals("global") ) { return _Jasco_hookcontextproperty; }
		if ( s.equals("before") ) { return _Jasco_hookcontextproperty; }
		if ( s.equals("after") ) { return _Jasco_hookcontextproperty; }
		if ( s.equals("around") ) { return _Jasco_hookcontextproperty; }
		if ( s.equals("isApplicable") ) { return _Jasco_hookcontextproperty; }
		return null;
	}

	/**
	 * These streams are static, so every hook instance shares the one connection that Connect
	 * opens.
	 */
	private static Socket tcpServer;
	private static DataOutputStream swSender;
	private static DataInputStream srReceiver;
	private static boolean ACKSended = false;
	private static ServerSocket tlsClient;

	public void before(jasco.runtime.MethodJoinpoint thisJoinPoint,java.lang.Object world,java.lang.Object[] _Jasco_argsFromCutpoint)
	throws java.lang.Exception {
		before(thisJoinPoint, null);
	}

	public void after(jasco.runtime.MethodJoinpoint thisJoinPoint,java.lang.Object world,java.lang.Object[] _Jasco_argsFromCutpoint)
	throws java.lang.Exception {
		after(thisJoinPoint, null);
	}

	public java.lang.Object around(jasco.runtime.MethodJoinpoint thisJoinPoint,java.lang.Object world,java.lang.Object[] _Jasco_argsFromCutpoint)
	throws java.lang.Exception {
		return around(thisJoinPoint, world, (Dummy) null);
	}

	public boolean isApplicable(jasco.runtime.MethodJoinpoint thisJoinPoint,java.lang.Object world,java.lang.Object[] _Jasco_argsFromCutpoint) {
		return isApplicable(thisJoinPoint, null);
	}


	public final java.lang.Object proceed(jasco.runtime.MethodJoinpoint _Jasco_joinpoint) throws java.lang.Exception {
		return _Jasco_joinpoint.invokeJAsCoMethod();
	}

	public final java.lang.Object proceed(jasco.runtime.MethodJoinpoint _Jasco_joinpoint,
			java.lang.Object calledObject,
			java.lang.Object[] origParameters) throws java.lang.Exception {
		return _Jasco_joinpoint.invoke(calledObject, origParameters);

	}


	/**
	 * Method which allows to pass a new set of parameter values and proceed the interception of the method
	 * @param args    array containing the new parameter values  : Object[]
	 * @return        the return value of the method execution 
	 */
	public Object proceed(MethodJoinpoint _Jasco_thisJoinPoint,	Object[] args) 
	throws java.lang.Exception 
	{
		int _Jasco_argcounter=0;

		Object calledObject = _Jasco_thisJoinPoint.getCalledObject();

		// The offset is 0, so the new values map one to one onto the original parameters; args
		// must not be null.
		Object[] origParameters = new Object[0 + args.length];

		for (int i=0; i < args.length; i++){
			origParameters[_Jasco_argcounter + (i)] = args[i];
		}

		return _Jasco_thisJoinPoint.invoke(calledObject, origParameters);
	}

	static {
		// Binds to the loopback address only, so the peer must run on the same host and connect to
		// port 6000. It listens from the start: the channel's end may arrive before the first
		// intercepted call, and must not find the port closed.
		try {
			tlsClient = new ServerSocket();
			tlsClient.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 6000));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void Connect() throws IOException {
		
		// Blocks until a peer connects, so the first getSwSender or getSrReceiver call does not
		// return before then. Only that one connection is accepted; then the listening socket
		// closes.
		tcpServer = tlsClient.accept();
		tlsClient.close();
		
		swSender = new DataOutputStream(tcpServer.getOutputStream());
		srReceiver = new DataInputStream(tcpServer.getInputStream());

		
	}

	protected Object[] args;


	public void globalPropertyChangeEvent(HookPropertyChangeEvent event) {

	}

	/**
	 * No bindings are collected, so the returned map is always empty.
	 */
	public static java.util.Map _Jasco_getTriggeringBinding(jasco.runtime.MethodJoinpoint context) {
		Object[] argumentsarray = context.getArgumentsArray();
		java.util.Map map = new Hashtable();


		return map;

	}
}
