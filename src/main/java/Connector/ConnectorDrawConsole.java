/*
 * Adapts the insert and delete methods of Shapes and the moveShape and scaleShape methods of Shape
 * by binding four hooks of one shared DrawConsole aspect to their signatures. A single instance,
 * reached through getConnector, holds all state; load fills its hook and method tables through
 * initAspects and then registers it with ConnectorRegistry. At run time findCutpointForMethod
 * checks the enabled flag and the instance filter. It then tests each hook against its own method
 * table and passes the matches through the combination strategies. The setters for the enabled and
 * class-adapter flags tell every loaded hook of the change and persist the connector.
 */
package Connector;

import aspect.DrawConsole;
import aspect.DrawConsole_DeleteConsole;
import aspect.DrawConsole_InsertConsole;
import aspect.DrawConsole_MoveConsole;
import aspect.DrawConsole_ScaleConsole;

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

public class ConnectorDrawConsole implements Connector
{
  private Vector methods = new Vector();
  private Vector combinationStrategies = new Vector();
  /**
   * Receivers added through addInstance; consulted only when adaptOnClasses is false. A Vector
   * keeps duplicates, so an object added twice is still matched after one removeInstance call.
   */
  private Vector instances = new Vector();
  /**
   * Built during class initialisation, before the static block below runs, so that block can
   * already reach the hooks through it.
   */
  private static ConnectorDrawConsole myinstance = new ConnectorDrawConsole();
  private boolean isClassAdapter=true;
  private boolean isEnabled=true;
  private boolean doNotCache = false;
  /**
   * Parallel to methodHashtableVector: initAspects appends to both in the same step, so index k of
   * one belongs to index k of the other.
   */
  private Vector cutpoints = new Vector();
  private Vector methodHashtableVector = new Vector();

private String filename;
private int priority;


/**
 * The field shares its type's name and holds the one aspect object that all four hooks wrap. It is
 * declared before them because instance initialisers run in textual order, and moving it below
 * would pass null to their constructors.
 */
public final DrawConsole DrawConsole = new DrawConsole();

public final DrawConsole_InsertConsole i = new DrawConsole_InsertConsole(DrawConsole);

public final DrawConsole_DeleteConsole d = new DrawConsole_DeleteConsole(DrawConsole);

public final DrawConsole_MoveConsole m = new DrawConsole_MoveConsole(DrawConsole);

public final DrawConsole_ScaleConsole s = new DrawConsole_ScaleConsole(DrawConsole);

  /* hooks */
  private HookElement i_cutpoint = new HookElement(  i,  new CutpointExecutionElement( false,0),  new CutpointExecutionElement( true,0),  new CutpointExecutionElement( false,0),  "i");
  /**
   * As with i_cutpoint above, each element pairs a hook with three CutpointExecutionElements.
   * Their integer equals the position initAspects gives that hook in cutpoints: i 0, d 1, m 2, s
   * 3. The text label repeats the name set in the static block.
   */
  private HookElement d_cutpoint = new HookElement(  d,  new CutpointExecutionElement( false,1),  new CutpointExecutionElement( true,1),  new CutpointExecutionElement( false,1),  "d");
  private HookElement m_cutpoint = new HookElement(  m,  new CutpointExecutionElement( false,2),  new CutpointExecutionElement( true,2),  new CutpointExecutionElement( false,2),  "m");
  private HookElement s_cutpoint = new HookElement(  s,  new CutpointExecutionElement( false,3),  new CutpointExecutionElement( true,3),  new CutpointExecutionElement( false,3),  "s");
  
  static {
    
    /* registrate cutpoints */
    

    myinstance.i._Jasco_setCutpointName("i");
    

    // Names are set once, at class initialisation, whereas the link back to the connector is set
    // again on every load.
    myinstance.d._Jasco_setCutpointName("d");
    

    myinstance.m._Jasco_setCutpointName("m");
    

    myinstance.s._Jasco_setCutpointName("s");
    

      
  }

  
  /**
   * initAspects clears this list, so a strategy added before a load is dropped by that load.
   */
  private static void addCombinationStrategy(CombinationStrategy s) {
    myinstance.combinationStrategies.addElement(s);
  }

  public void addInstance(Object subject) {
	instances.addElement(subject);
  }

  public void removeInstance(Object subject) {
	// Removes only the first equal entry.
	instances.removeElement(subject);
  }
  
  public static ConnectorDrawConsole getConnector() {
    return myinstance;
  }

  public boolean adaptOnClasses() {
    return isClassAdapter;
  }

  public String getName() {
    return "ConnectorDrawConsole"; }

  /**
   * Persists after the change; setAdaptOnClassesImpl alone updates and notifies without saving.
   */
  public void setAdaptOnClasses(boolean flag) {
    setAdaptOnClassesImpl(flag);
    ConnectorPersistance.saveConnector(this);
  }

  public void setAdaptOnClassesImpl(boolean flag) {
    isClassAdapter = flag;
    // Reaches only the hooks now in cutpoints. Before the first load that list is empty, so only
    // the field changes.
    firePropertyChangeEvent(new HookPropertyChangeEvent(1,new Boolean(flag)));
  }
  
  public Enumeration getMethods() {
    return methods.elements();
  }

  public Hashtable getMethodHashtable(int i) {
     // i is a hook's position in cutpoints, 0 to 3 after a load. Any other value, or any call
     // before loading, throws ArrayIndexOutOfBoundsException.
     return (Hashtable) methodHashtableVector.elementAt(i);
  }
  
  public Hashtable getMethodHashtable(HookElement h) {
     // A hook not in cutpoints gives -1, and elementAt(-1) throws.
     int i = cutpoints.indexOf(h);
     return (Hashtable) methodHashtableVector.elementAt(i);
  }
  
  public int indexOf(HookElement h) {
    return cutpoints.indexOf(h);  
  }
  
  public void setEnabled( boolean flag ) {
    setEnabledImpl( flag );
    ConnectorPersistance.saveConnector(this);
  }
  
  public void setEnabledImpl( boolean flag  ) {
    isEnabled = flag;
    firePropertyChangeEvent(new HookPropertyChangeEvent(2,new Boolean(flag)));
  } 
  
  public void firePropertyChangeEvent(HookPropertyChangeEvent hpce) {
	  Enumeration e = getCutpoints();
	  while (e.hasMoreElements()) {
	    ((HookElement)e.nextElement()).globalPropertyChangeEvent(hpce);  
	  }
  }
    
  public boolean isEnabled() {
    return isEnabled;
  }
  
  public boolean doNotCache() {
    return doNotCache; 	  
  }
  
  public void setDoNotCache(boolean flag) {
    // Unlike the other flag setters, no event is sent and nothing is saved.
    doNotCache = flag;	  
  }
  
  public Enumeration getCutpoints() {
    return cutpoints.elements();
  }

  public Enumeration getCombinationStrategies() {
    return combinationStrategies.elements();
  }
  
  public Enumeration getHooks() {
    return this.getCutpoints();  
  }

  public Enumeration getInstances() {
    return instances.elements();
  }
  
  

  public String getFilename() {
  	return filename;
  }
  public void setFilename(String filename) {
  	this.filename = filename;
  }

  public int getPriority() {
    return priority;
  }
  
  public void setPriority(int prio) {
	priority = prio;
	// The priority is stored before reOrderConnectors is called.
	ConnectorRegistry.reOrderConnectors();
  }  

  /* hooks */
  public final DrawConsole_InsertConsole i()  {
     return this.i;  
  }

  public final DrawConsole_DeleteConsole d()  {
     return this.d;  
  }

  public final DrawConsole_MoveConsole m()  {
     return this.m;  
  }

  public final DrawConsole_ScaleConsole s()  {
     return this.s;  
  }



/*-----------------------------------*/
  
  public  Vector findCutpointForMethod(Object subject,MethodJoinpoint jpi, int order, boolean realMethod) {
    // A disabled connector collects nothing. A null subject skips the instance filter. With
    // adaptOnClasses false, a subject missing from instances also gets an empty vector, even where
    // a hook's signature would apply.
    Vector res=new Vector();
    
    // check if this connector is enabled
    if(!this.isEnabled()) 
	    return res;
    
    // check if connector matches the receiver object
    if (!this.adaptOnClasses() && subject != null)
      if (!this.instances.contains(subject))
        return res;
    
    
    
    // The loop variable i hides the field i here. It indexes both cutpoints and
    // methodHashtableVector, so hook 2 (m) is tested against table 2.
    for ( int i=0 ; i<cutpoints.size() ; i++ ) {
	    HookElement cut = (HookElement) cutpoints.elementAt(i);
	    if(cut.isApplicable( getMethodHashtable( i ), jpi, realMethod ) ) {
			// What gets collected is the element transformOrder returns for the caller's order,
			// not the hook itself.
			res.addElement(cut.transformOrder(order));
	    }
	  }
	
	
    // The matches are wrapped in a HookList so that every registered strategy can reshape them
    // before they are returned.
    return verifyCombinations(new HookList(res)).getCutpointElements();
	}

  /*-----------------------------------------------*/

  protected static void initAspects() {
     // Clearing makes load repeatable. Without it a second load would append a second copy of each
     // hook, table and signature.
     myinstance.methods.clear();
     myinstance.combinationStrategies.clear();
     myinstance.cutpoints.clear();
     myinstance.methodHashtableVector.clear();

     // Gives each hook a reference to this connector again on every load.
     myinstance.i._Jasco_setConnector(myinstance);
     myinstance.d._Jasco_setConnector(myinstance);
     myinstance.m._Jasco_setConnector(myinstance);
     myinstance.s._Jasco_setConnector(myinstance);

     
    // Each hook's table maps key "0" to one CombinedMethodSignature. Here it holds the single
    // signature void Shapes.insert(Shape, String).
    Hashtable methodTable_i = new Hashtable();
     Vector combineVector_i = new Vector();
     combineVector_i.add(MethodSignature.build("void","ShapesPackage.Shapes","insert",  new String[] { "ShapesPackage.Shape" , "java.lang.String" }, new String[] {}, 0));
     CombinedMethodSignature combineMethod_i = new CombinedMethodSignature(combineVector_i);
     methodTable_i.put("0",combineMethod_i);
     // The hook and its table are appended together to keep the two vectors index-aligned.
     myinstance.cutpoints.addElement(myinstance.i_cutpoint);
     myinstance.methodHashtableVector.addElement(methodTable_i);
     myinstance.methods.addElement(combineMethod_i);
    Hashtable methodTable_d = new Hashtable();
     Vector combineVector_d = new Vector();
     combineVector_d.add(MethodSignature.build("void","ShapesPackage.Shapes","delete",  new String[] { "ShapesPackage.Shape" , "java.lang.String" }, new String[] {}, 0));
     CombinedMethodSignature combineMethod_d = new CombinedMethodSignature(combineVector_d);
     methodTable_d.put("0",combineMethod_d);
     myinstance.cutpoints.addElement(myinstance.d_cutpoint);
     myinstance.methodHashtableVector.addElement(methodTable_d);
     myinstance.methods.addElement(combineMethod_d);
    Hashtable methodTable_m = new Hashtable();
     Vector combineVector_m = new Vector();
     // Unlike insert and delete, this signature is declared on Shape and adds a Point parameter
     // after Shape and String.
     combineVector_m.add(MethodSignature.build("void","ShapesPackage.Shape","moveShape",  new String[] { "ShapesPackage.Shape" , "java.lang.String" , "ShapesPackage.Point" }, new String[] {}, 0));
     CombinedMethodSignature combineMethod_m = new CombinedMethodSignature(combineVector_m);
     methodTable_m.put("0",combineMethod_m);
     myinstance.cutpoints.addElement(myinstance.m_cutpoint);
     myinstance.methodHashtableVector.addElement(methodTable_m);
     myinstance.methods.addElement(combineMethod_m);
    Hashtable methodTable_s = new Hashtable();
     Vector combineVector_s = new Vector();
     // Same shape as moveShape's, with java.util.Map as the third parameter.
     combineVector_s.add(MethodSignature.build("void","ShapesPackage.Shape","scaleShape",  new String[] { "ShapesPackage.Shape" , "java.lang.String" , "java.util.Map" }, new String[] {}, 0));
     CombinedMethodSignature combineMethod_s = new CombinedMethodSignature(combineVector_s);
     methodTable_s.put("0",combineMethod_s);
     myinstance.cutpoints.addElement(myinstance.s_cutpoint);
     myinstance.methodHashtableVector.addElement(methodTable_s);
     myinstance.methods.addElement(combineMethod_s);
    
  }
  
  public static void load(String filename) {
  	// Locking the singleton keeps two loads from interleaving their clear-and-refill steps.
  	synchronized(myinstance) {
		getConnector().setFilename(filename);
		// initialize aspects in every case
		initAspects();
		// Registration and the event come after initAspects. Sent any earlier, the event would
		// reach no hook, since cutpoints would still be empty.
		ConnectorRegistry.registerConnector(myinstance);
		myinstance.firePropertyChangeEvent(new HookPropertyChangeEvent(3));
	}
  }


  /*---------------COMBINATION STRATEGIES ---------------*/


  /* enumerate over all combination strategies and check
     if there is some thing wrong with the list of joinpoints */ 
  protected HookList verifyCombinations(HookList jpilist) {
    // Strategies run in insertion order, each getting the previous one's output. With none
    // registered, jpilist comes back as passed in.
    Enumeration combinations = combinationStrategies.elements();
    while(combinations.hasMoreElements()) {
      CombinationStrategy s = (CombinationStrategy) combinations.nextElement();
      jpilist = s.validateCombinations(jpilist);
    }
    return jpilist;
  }

  
}
