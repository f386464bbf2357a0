/*
 * Connects the DrawCanvas aspect to four hooks, i, d, m and s, which all share one DrawCanvas
 * object held by a singleton. load sets the filename, runs initAspects to fill the index-aligned
 * cutpoints, method-table and methods vectors, registers the connector and broadcasts an event.
 * findCutpointForMethod then checks the enabled flag and the instance filter. It tests each hook
 * against its own method table and passes the matches through the combination strategies. Changing
 * the enabled or adapt flag sends an event to every hook and saves the connector.
 */
package Connector;

import aspect.DrawCanvas;
import aspect.DrawCanvas_DeleteCanvas;
import aspect.DrawCanvas_InsertCanvas;
import aspect.DrawCanvas_MoveCanvas;
import aspect.DrawCanvas_ScaleCanvas;

import jasco.runtime.ConnectorPersistance;
import jasco.runtime.ConnectorRegistry;
import jasco.runtime.MethodJoinpoint;
import jasco.runtime.aspect.HookPropertyChangeEvent;
import jasco.runtime.connector.CombinationStrategy;
import jasco.runtime.connector.CombinedMethodSignature;
import jasco.runtime.connector.Connector;
import jasco.runtime.connector.CutpointExecutionElement;
import jasco.runtime.connector.HookElement;
import jasco.runtime.connector.HookList;
import jasco.runtime.connector.MethodSignature;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Connector binding the DrawCanvas aspect hooks
 */
public class ConnectorDrawCanvas implements Connector {
	
	/**
	 * Holds one CombinedMethodSignature per hook, added by initAspects in the same order as
	 * cutpoints.
	 */
	private Vector methods = new Vector(); // instance field
	/**
	 * Applied in list order by verifyCombinations; it stays empty unless addCombinationStrategy is
	 * called.
	 */
	private Vector combinationStrategies = new Vector(); // instance field
	/**
	 * Objects registered through addInstance; findCutpointForMethod consults this only when
	 * adaptOnClasses is false.
	 */
	private Vector instances = new Vector();
	/**
	 * Built during static initialization, before the static block below runs, so its hooks already
	 * exist there.
	 */
	private static ConnectorDrawCanvas myinstance = new ConnectorDrawCanvas(); // singleton pattern
	private boolean isClassAdapter = true;
	private boolean isEnabled = true;
	private boolean doNotCache = false;
	/**
	 * Index-aligned with methodHashtableVector: entry k of one pairs with entry k of the other.
	 */
	private Vector cutpoints = new Vector(); // instance field
	private Vector methodHashtableVector = new Vector(); // instance field
	private String filename;
	private int priority;
			
	// aspectBinds
	public final DrawCanvas DrawCanvas = new DrawCanvas();
	/**
	 * Instance initializers run in textual order, so the DrawCanvas field is already built here
	 * and all four hooks share that one object.
	 */
	public final DrawCanvas_InsertCanvas i = new DrawCanvas_InsertCanvas(this.DrawCanvas);
	public final DrawCanvas_DeleteCanvas d = new DrawCanvas_DeleteCanvas(this.DrawCanvas);
	public final DrawCanvas_MoveCanvas m = new DrawCanvas_MoveCanvas(this.DrawCanvas);
	public final DrawCanvas_ScaleCanvas s = new DrawCanvas_ScaleCanvas(this.DrawCanvas);			

	
	// cutpoints
	private HookElement i_cutpoint = new HookElement(this.i, new CutpointExecutionElement(false, 0), new CutpointExecutionElement(true, 0), new CutpointExecutionElement(false, 0),"i");
	/**
	 * The integer in each CutpointExecutionElement matches the position the hook takes in
	 * cutpoints after initAspects: i 0, d 1, m 2, s 3.
	 */
	private HookElement d_cutpoint = new HookElement(this.d, new CutpointExecutionElement(false, 1), new CutpointExecutionElement(true, 1), new CutpointExecutionElement(false, 1),"d");
	private HookElement m_cutpoint = new HookElement(this.m, new CutpointExecutionElement(true, 2), new CutpointExecutionElement(true, 2), new CutpointExecutionElement(false, 2),"m");
	private HookElement s_cutpoint = new HookElement(this.s, new CutpointExecutionElement(true, 3), new CutpointExecutionElement(true, 3), new CutpointExecutionElement(false, 3),"s");
	
	
	// __________________________________________________________________
	//  Names the cutpoints of the singleton

	static
	{
		// Runs once when the class loads and names only the singleton's hooks.
		myinstance.i._Jasco_setCutpointName("i");
		myinstance.d._Jasco_setCutpointName("d");
		myinstance.m._Jasco_setCutpointName("m");
		myinstance.s._Jasco_setCutpointName("s");
	}
		
	/**
	 * Add a combination strategy for this connector
	 */
	private static void addCombinationStrategy(CombinationStrategy strategy)
	{
		// Appends to the singleton rather than to this, since the method is static.
		myinstance.combinationStrategies.addElement(strategy);
	}
	
	public void addInstance(Object obj)
	{
		instances.addElement(obj);		
	}
	
	
	public void removeInstance(Object obj)
	{
		// Vector.removeElement drops only the first equal entry, so an object added twice stays
		// registered once.
		instances.removeElement(obj);
	}
	
	/**
	 * This method is called by who needs the instance of the connector
	 * @return connector singleton
	 */
	public static ConnectorDrawCanvas getConnector()
	{
		return myinstance;
	}
	
	/**
	 * Verifies if the connector will adapt on classes
	 * @return adaptOnClasses flag
	 */
	public boolean adaptOnClasses()
	{
		return isClassAdapter;
	}
	
	public String getName()
	{
		return "ConnectorDrawCanvas";
	}
	
	public void setAdaptOnClasses(boolean adaptOnClasses)
	{
		// Updates the flag and notifies every hook before saving the connector.
		setAdaptOnClassesImpl(adaptOnClasses);
		ConnectorPersistance.saveConnector(this);
	}

	public void setAdaptOnClassesImpl(boolean adaptOnClasses)
	{
		isClassAdapter = adaptOnClasses;
		// Code 1 tags the adapt flag in the event each hook receives.
		firePropertyChangeEvent(new HookPropertyChangeEvent(1,new Boolean(adaptOnClasses)));
	}
	
	public Enumeration getMethods()
	{
		return methods.elements();
	}
	
	public Hashtable getMethodHashtable(int i)
	{
		// Throws ArrayIndexOutOfBoundsException until initAspects has filled the vector.
		return (Hashtable)methodHashtableVector.elementAt(i);
	}
	
	public Hashtable getMethodHashtable(HookElement cut)
	{
		// A hook missing from cutpoints gives -1, and elementAt then throws.
		int i = cutpoints.indexOf(cut);
		return (Hashtable)methodHashtableVector.elementAt(i);
	}
	
	public int indexOf(HookElement cut)
	{
		return cutpoints.indexOf(cut);
	}
	
	public void setEnabled(boolean enabled)
	{
		setEnabledImpl(enabled);
		ConnectorPersistance.saveConnector(this);
	}
	
	public void setEnabledImpl(boolean enabled)
	{
		isEnabled = enabled;
		// Code 2 tags the enabled flag.
		firePropertyChangeEvent(new HookPropertyChangeEvent(2,new Boolean(enabled)));
	}

	public void firePropertyChangeEvent(HookPropertyChangeEvent evt)
	{
		// Only hooks added by initAspects are notified; before load the enumeration is empty.
		Enumeration cuts = getCutpoints();
		while (cuts.hasMoreElements())
		{
			HookElement cut = (HookElement)cuts.nextElement();
			cut.globalPropertyChangeEvent(evt);
		}
	}
	
	public boolean isEnabled()
	{
		return isEnabled;
	}

	public boolean doNotCache()
	{
		return doNotCache;
	}
	
	public void setDoNotCache(boolean doNotCache)
	{
		// Unlike the enabled and adapt setters, this neither saves the connector nor sends an
		// event.
		this.doNotCache = doNotCache;
	}
	
	public Enumeration getCutpoints()
	{
		return cutpoints.elements();
	}
	
	public Enumeration getCombinationStrategies()
	{
		return combinationStrategies.elements();
	}
	
	public Enumeration getHooks()
	{
		// Returns the same enumeration as getCutpoints.
		return getCutpoints();
	}

	public Enumeration getInstances()
	{
		return instances.elements();
	}

	public String getFilename()
	{
		return filename;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}
	
	public int getPriority()
	{
		return priority;
	}
	
	public void setPriority(int priority)
	{
		this.priority = priority;
		// The registry reorders all connectors after the new priority is stored.
		ConnectorRegistry.reOrderConnectors();
	}


	public final DrawCanvas_InsertCanvas i() 
	{
		return this.i;
	}
	
	public final DrawCanvas_DeleteCanvas d() 
	{
		return this.d;
	}

	public final DrawCanvas_MoveCanvas m() 
	{
		return this.m;
	}

	public final DrawCanvas_ScaleCanvas s() 
	{
		return this.s;
	}
	
	public Vector findCutpointForMethod(Object o, MethodJoinpoint mjp, int order, boolean callMode)
	{
		Vector allmatchingCutpoints = new Vector();
		if (!isEnabled())
		{
			// A disabled connector matches nothing and returns an empty Vector.
			return allmatchingCutpoints;
		}
		// With class adaptation off, a non-null target must have been added through addInstance; a
		// null target skips this filter.
		if (!adaptOnClasses() && o != null && !instances.contains(o)) return allmatchingCutpoints;
		
		for (int i = 0; i < cutpoints.size(); i++)
		{
			HookElement newcut = (HookElement)cutpoints.elementAt(i);
			// Index i selects both the hook and its own method table; for example, i = 2 pairs
			// m_cutpoint with m_hash.
			if (newcut.isApplicable(getMethodHashtable(i),mjp,callMode))
			{
				// Only the local copy is replaced by what transformOrder returns; the element in
				// cutpoints is unchanged.
				newcut = newcut.transformOrder(order);
				allmatchingCutpoints.addElement(newcut);
			}
		}
		
		HookList complist = new HookList(allmatchingCutpoints);
		// Each strategy may filter the list before it is converted back to a Vector.
		complist = verifyCombinations(complist);
		return complist.getCutpointElements();
	}
	
	// ____________________________________________________________________
	// initAspects() 
	// creates the binds (join statements)
	
	protected static void initAspects()
	{	
		// Clearing first lets load run again without duplicating hooks or tables.
		myinstance.methods.clear();
		myinstance.combinationStrategies.clear();
		myinstance.cutpoints.clear();
		myinstance.methodHashtableVector.clear();
			
		// Each hook is pointed back at the singleton before being added to cutpoints.
		myinstance.i._Jasco_setConnector(myinstance); //sets the connector on insertCanvas cutpoint
		myinstance.d._Jasco_setConnector(myinstance); //sets the connector on deleteCanvas cutpoint
		myinstance.m._Jasco_setConnector(myinstance); //sets the connector on moveShape cutpoint		
		myinstance.s._Jasco_setConnector(myinstance); //sets the connector on scaleShape cutpoint
				
		// method cache for insertCanvas Cutpoint:	
		Hashtable i_hash = new Hashtable();
		
		
        Vector insertCanvas_methods = new Vector();		
		MethodSignature msign1 = MethodSignature.build("void","ShapesPackage.Shapes","insert",new String[] {"ShapesPackage.Shape","java.lang.String"},new String[] {},0);
		insertCanvas_methods.add(msign1);		
		
		
		CombinedMethodSignature insertCanvas = new CombinedMethodSignature(insertCanvas_methods);
		// Each table has the single key "0", which maps to that hook's combined signature.
		i_hash.put("0",insertCanvas);
		// These three adds keep methods, cutpoints and methodHashtableVector aligned at index 0;
		// the later blocks fill indexes 1, 2 and 3 the same way.
		myinstance.cutpoints.addElement(myinstance.i_cutpoint);
		myinstance.methodHashtableVector.addElement(i_hash);
		myinstance.methods.addElement(insertCanvas);			
		
		
		// method cache for deleteCanvas Cutpoint:		
		Hashtable d_hash = new Hashtable();
		
		Vector deleteCanvas_methods = new Vector();		
		MethodSignature msign2 = MethodSignature.build("void","ShapesPackage.Shapes","delete",new String[] {"ShapesPackage.Shape","java.lang.String"},new String[] {},0);
		deleteCanvas_methods.add(msign2);		
		
		
		// end load methods
		CombinedMethodSignature deleteCanvas = new CombinedMethodSignature(deleteCanvas_methods);
		d_hash.put("0",deleteCanvas);
		myinstance.cutpoints.addElement(myinstance.d_cutpoint);
		myinstance.methodHashtableVector.addElement(d_hash);
		myinstance.methods.addElement(deleteCanvas);		
		
		// method cache for moveShape Cutpoint:		
		Hashtable m_hash = new Hashtable();
		
		Vector moveShape_methods = new Vector();		
		MethodSignature msign3 = MethodSignature.build("void","ShapesPackage.Shape","moveShape",new String[] {"ShapesPackage.Shape","java.lang.String","ShapesPackage.Point"},new String[] {},0);
		moveShape_methods.add(msign3);		
		
		
		// end load methods
		CombinedMethodSignature moveShape = new CombinedMethodSignature(moveShape_methods);
		m_hash.put("0",moveShape);
		myinstance.cutpoints.addElement(myinstance.m_cutpoint);
		myinstance.methodHashtableVector.addElement(m_hash);
		myinstance.methods.addElement(moveShape);	
		
		// method cache for scaleShape Cutpoint:		
		Hashtable s_hash = new Hashtable();
		
		Vector scaleShape_methods = new Vector();		
		MethodSignature msign4 = MethodSignature.build("void","ShapesPackage.Shape","scaleShape",new String[] {"ShapesPackage.Shape","java.lang.String","java.util.Map"},new String[] {},0);
		scaleShape_methods.add(msign4);		
		
		
		// end load methods
		CombinedMethodSignature scaleShape = new CombinedMethodSignature(scaleShape_methods);
		s_hash.put("0",scaleShape);
		myinstance.cutpoints.addElement(myinstance.s_cutpoint);
		myinstance.methodHashtableVector.addElement(s_hash);
		myinstance.methods.addElement(scaleShape);	
		
		
	}
	
		
	public static void load(String filename)
	{
		// Locking the singleton keeps concurrent loads from interleaving the clear-and-fill in
		// initAspects.
		synchronized(myinstance)
		{
			getConnector().setFilename (filename); 
			ConnectorDrawCanvas.initAspects ();
			// Registration happens after initAspects, so the registry sees the filled lists.
			ConnectorRegistry.registerConnector (myinstance);
			// Code 3 announces to every hook that loading has finished.
			myinstance.firePropertyChangeEvent(new HookPropertyChangeEvent(3));			
		}
	}
			
	protected HookList verifyCombinations(HookList completecuts)
	{		
		Enumeration e = combinationStrategies.elements();
		
		while (e.hasMoreElements())
		{
			// Each strategy receives the previous strategy's output; with no strategies the input
			// comes back unchanged.
			completecuts = ((CombinationStrategy)e.nextElement()).validateCombinations(completecuts);
		}		
		return completecuts;
	}	
	
}
