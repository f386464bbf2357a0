/*
 * Binds the ClientAround hook of ChangeClientCommunicationAspect to Program's getSwSender and
 * getSrReceiver as a JAsCo connector. load must run first: initAspects puts the combined signature
 * of both getters into c_hash under key "0", and only then is the single instance registered.
 * findCutpointForMethod then checks each join point against c_hash and returns the hook only when
 * it matches.
 */
package Connector;

import encryption.jasco.ChangeClientCommunicationAspect;
import encryption.jasco.ChangeClientCommunicationAspect_ClientAround;

import jasco.runtime.ConnectorRegistry;
import jasco.runtime.MethodJoinpoint;
import jasco.runtime.connector.CombinedMethodSignature;
import jasco.runtime.connector.Connector;
import jasco.runtime.connector.CutpointExecutionElement;
import jasco.runtime.connector.HookElement;
import jasco.runtime.connector.MethodSignature;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Connector binding the ClientAround hook around the chat program's stream getters
 */
public class ConnectorClientAround implements Connector {

	/**
	 * The one instance that initAspects fills and load registers; it is created when the class
	 * loads.
	 */
	private static ConnectorClientAround myinstance = new ConnectorClientAround(); // singleton pattern
	/**
	 * Holds the combined getter signature under "0" and stays empty until initAspects runs.
	 */
	private Hashtable c_hash = new Hashtable();

	// aspectBinds
	public final ChangeClientCommunicationAspect ChangeClientCommunicationAspect = new ChangeClientCommunicationAspect();
	/**
	 * Declared after the aspect field because field initializers run in textual order; placed
	 * earlier, it would receive null.
	 */
	public final ChangeClientCommunicationAspect_ClientAround c = new ChangeClientCommunicationAspect_ClientAround(this.ChangeClientCommunicationAspect);

	// cutpoints
	private HookElement c_cutpoint = new HookElement(this.c, new CutpointExecutionElement(false, 0), new CutpointExecutionElement(false, 0), new CutpointExecutionElement(true, 0),"c");

	/**
	 * The Vector holds either no element or one, the hook for this join point.
	 */
	public Vector findCutpointForMethod(Object o, MethodJoinpoint mjp, int order, boolean callMode)
	{
		Vector allmatchingCutpoints = new Vector();
		if (c_cutpoint.isApplicable(c_hash, mjp, callMode))
		{
			allmatchingCutpoints.addElement(c_cutpoint.transformOrder(order));
		}
		return allmatchingCutpoints;
	}

	// ____________________________________________________________________
	// initAspects()
	// creates the binds (join statements)

	protected static void initAspects()
	{
		Vector c_methods = new Vector();
		// Two no-argument getters of encryption.chat.Program, one returning each stream type, form
		// the one binding.
		c_methods.add(MethodSignature.build("java.io.DataOutputStream","encryption.chat.Program","getSwSender",new String[] {},new String[] {},0));
		c_methods.add(MethodSignature.build("java.io.DataInputStream","encryption.chat.Program","getSrReceiver",new String[] {},new String[] {},0));
		myinstance.c_hash.put("0",new CombinedMethodSignature(c_methods));
	}

	public static void load(String filename)
	{
		// c_hash is filled before registration, so the registered connector already has its
		// binding.
		initAspects();
		ConnectorRegistry.registerConnector(myinstance);
	}
}
