/*
 * Wraps calls to Program.serializeData and deserializeData so that data carries a security level
 * across them. Deserialization runs the real method reflectively. It keeps the DataWrapper result
 * in the static receivedData only when the result's level is at least the calling program's level,
 * and otherwise hands back empty Data. Serialization wraps its Data argument with the program's
 * level, or with the level remembered from received data holding the same information. That
 * carried-over level therefore depends on an earlier accepted deserialization.
 */
package velbeRio.Text.AspectJ;

import velbeRio.Text.Data;
import velbeRio.Text.Program;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class DataFlowAspect
{
    /**
     * Shared by all calls: written only by an accepted deserialization, and read when later
     * serialized data has the same information.
     */
    private static DataWrapper receivedData;

	@Pointcut("call(* velbeRio.Text.Program.serializeData(java.io.DataOutputStream, velbeRio.Text.Data))")
	void aroundSerializeData()
	{}
	
	@Pointcut("call(* velbeRio.Text.Program.deserializeData(java.io.DataInputStream))")
	void aroundDeserializeData()
	{}
	
	@Around("aroundSerializeData()")
	public Object serializeDataAround(AroundClosure ac, JoinPoint tjp) throws Throwable
	{
	    int sensitivityLevel = ((Program)tjp.getTarget()).getSecurityLevel();

        Object[] args = tjp.getArgs();
        Data data = (Data)args[1];
        //set programmes original security level
        if (receivedData != null && receivedData.getInformation().equals(data.getInformation())) {
            sensitivityLevel = receivedData.getSecurityLevel();
        }
        args[1] = new DataWrapper(data.getInformation(), sensitivityLevel);
	    
		Object output = null;
		try{
			final Class cl = tjp.getTarget().getClass();
			final Method mthd = cl.getMethod(tjp.getSignature().getName(), 
	    			((CodeSignature)tjp.getSignature()).getParameterTypes());
			// This runs on a fresh instance of the target's class, which needs an accessible
			// no-argument constructor. Any failure is thrown on to the caller.
			output = mthd.invoke(cl.newInstance(),args );
		}
		catch(Exception e)
		{
			// Unwraps InvocationTargetException so that callers see the exception thrown by the
			// invoked method itself.
			throw e instanceof InvocationTargetException ? e.getCause() : e;
		}
		
		return output;
	}
	
	@Around("aroundDeserializeData()")
	public Object deserializeDataAround(AroundClosure ac, JoinPoint tjp) throws Throwable
	{
		int sensitivityLevel = ((Program)tjp.getTarget()).getSecurityLevel();

		DataWrapper resultVal = null;
		try{
			final Class cl = tjp.getTarget().getClass();
			final Method mthd = cl.getMethod(tjp.getSignature().getName(), 
	    			((CodeSignature)tjp.getSignature()).getParameterTypes());
			// This also runs on a fresh instance of the target's class, and the result must be a
			// DataWrapper.
			resultVal = (DataWrapper)mthd.invoke(cl.newInstance(), tjp.getArgs());
		}
		catch(Exception e)
		{
			throw e instanceof InvocationTargetException ? e.getCause() : e;
		}
		final int resultSensitivityLevel = resultVal.getSecurityLevel();
		// Example: a level-3 program accepts a level-5 result and returns its text, while a
		// level-1 result yields Data with empty text.
		if(resultSensitivityLevel >= sensitivityLevel) {
		    receivedData = resultVal;
		    return new Data(resultVal.getInformation());
	    } else {
		    return new Data("");
	    }
	}

    /**
     * Throws NoAspectBoundException carrying the static initializer's failure when no singleton
     * was created.
     */
    public static DataFlowAspect aspectOf() {
        if(perSingletonInstance == null) {
            throw new NoAspectBoundException("velbeRio_Text_AspectJ_DataFlowAspect",initFailureCause);
        }
        return perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }
    
    // AspectJ Generated
    private static Throwable initFailureCause;
    public static velbeRio.Text.AspectJ.DataFlowAspect perSingletonInstance;
    static {
        try {
            initSingleton();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }
    private static void initSingleton() {
        perSingletonInstance = new velbeRio.Text.AspectJ.DataFlowAspect();
    }
    public static DataWrapper ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData() {
        return receivedData;
    }
    public static void ajc$inlineAccessFieldSet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData(DataWrapper newValue) {
        receivedData = newValue;
    }
}
