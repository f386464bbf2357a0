package VelbeRio.Text.JBossAOP;

import VelbeRio.Text.Data;
import VelbeRio.Text.Program;

import org.jboss.aop.advice.annotation.Args;
import org.jboss.aop.advice.annotation.JoinPoint;
import org.jboss.aop.advice.annotation.Target;
import org.jboss.aop.joinpoint.MethodCalledByMethodInvocation;

public class DataFlowAspect 
{
	private static DataWrapper receivedData;
	
	public void prueba(){
		System.out.println("xxxxx");
	}
	
	
	/**
	 * Wraps the data passed to 'serializeData' with its sensitivity level before it is sent
	 * @param invocation
	 * @param target
	 * @param args
	 * @throws Throwable
	 */
 	public void aroundSerializeData(@JoinPoint MethodCalledByMethodInvocation invocation, @Target Object target, @Args Object[] args) throws Throwable
	{

		int sensitivityLevel = ((Program)target).getSecurityLevel();
		
		Data dataToSend = (Data)args[1];
		// data forwarded unchanged keeps the level it was received with
		if (receivedData != null)
			if (receivedData.getInformation().equals(dataToSend.getInformation()))
				sensitivityLevel = receivedData.getSecurityLevel();

		args[1] = new DataWrapper(dataToSend.getInformation(), sensitivityLevel);
		invocation.invokeNext();
	}

 	/**
 	 * Checks the sensitivity level of the data returned by 'deserializeData'
 	 * @param invocation
 	 * @param target
 	 * @param args
 	 * @return - the received data if its level is allowed, otherwise empty data
 	 * @throws Throwable
 	 */
 	public Object aroundDeserializeData(@JoinPoint MethodCalledByMethodInvocation invocation, @Target Object target, @Args Object[] args) throws Throwable
	{
		int sensitivityLevel = ((Program)target).getSecurityLevel();
		
		Object resultVal = invocation.invokeNext();
		int resultSensitivityLevel = ((DataWrapper)resultVal).getSecurityLevel();
		
		if (resultSensitivityLevel >= sensitivityLevel)
		{
			receivedData = (DataWrapper)resultVal;
			return resultVal;
		}
		else
			return new Data("");
	}
}
