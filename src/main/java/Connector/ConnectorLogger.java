/*
 * Attaches three hooks of one shared AspectLogger aspect to application methods. Two hooks are
 * bound to the parameterless actLog and disactivateLog methods of Principal.prueba. The third
 * covers the Shapes insert and delete methods and the Shape moveShape and scaleShape methods with
 * a single combined signature. The singleton from getConnector holds all state; load rebuilds the
 * parallel hook and method tables, registers with ConnectorRegistry and notifies the hooks.
 * findCutpointForMethod applies the enabled flag and instance filter, tests each hook against its
 * table by shared index, then runs the combination strategies.
 */
package Connector;

import aspect.AspectLogger;
import aspect.AspectLogger_CloseLogger;
import aspect.AspectLogger_OpenLogger;
import aspect.AspectLogger_writeLogger;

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

public class ConnectorLogger implements Connector
{
  private Vector methods = new Vector();
  private Vector combinationStrategies = new Vector();
  /**
   * Only checked when adaptOnClasses is false. Duplicates are kept, and removeInstance drops one
   * entry per call.
   */
  private Vector instances = new Vector();
  /**
   * Exists before the static block runs, since static initialisers execute in textual order.
   */
  private static ConnectorLogger myinstance = new ConnectorLogger();
  private boolean isClassAdapter=true;
  private boolean isEnabled=true;
  private boolean doNotCache = false;
  /**
   * Kept index-aligned with methodHashtableVector by initAspects; getMethodHashtable(int) relies
   * on that pairing.
   */
  private Vector cutpoints = new Vector();
  private Vector methodHashtableVector = new Vector();

private String filename;
private int priority;


/**
 * Named like its type. It must stay above o, c and l, whose constructors read it while instance
 * fields are initialised top to bottom.
 */
public final AspectLogger AspectLogger = new AspectLogger();

public final AspectLogger_OpenLogger o = new AspectLogger_OpenLogger(AspectLogger);

public final AspectLogger_CloseLogger c = new AspectLogger_CloseLogger(AspectLogger);

public final AspectLogger_writeLogger l = new AspectLogger_writeLogger(AspectLogger);

  /* hooks */
  private HookElement o_cutpoint = new HookElement(  o,  new CutpointExecutionElement( false,0),  new CutpointExecutionElement( true,0),  new CutpointExecutionElement( false,0),  "o");
  /**
   * The integer in each element is the hook's slot in cutpoints: o 0, c 1, l 2. Here c and l put
   * true in the first element and false in the second, the reverse of o's pattern.
   */
  private HookElement c_cutpoint = new HookElement(  c,  new CutpointExecutionElement( true,1),  new CutpointExecutionElement( false,1),  new CutpointExecutionElement( false,1),  "c");
  private HookElement l_cutpoint = new HookElement(  l,  new CutpointExecutionElement( true,2),  new CutpointExecutionElement( false,2),  new CutpointExecutionElement( false,2),  "l");
  
  static {
    
    /* registrate cutpoints */
    

    myinstance.o._Jasco_setCutpointName("o");
    

    // Runs once per class load; initAspects does not reset these names.
    myinstance.c._Jasco_setCutpointName("c");
    

    myinstance.l._Jasco_setCutpointName("l");
    

      
  }

  
  /**
   * Any strategy added here is discarded by the next initAspects, which clears this list.
   */
  private static void addCombinationStrategy(CombinationStrategy s) {
    myinstance.combinationStrategies.addElement(s);
  }

  public void addInstance(Object subject) {
	instances.addElement(subject);
  }

  public void removeInstance(Object subject) {
	instances.removeElement(subject);
  }
  
  public static ConnectorLogger getConnector() {
    return myinstance;
  }

  public boolean adaptOnClasses() {
    return isClassAdapter;
  }

  public String getName() {
    return "ConnectorLogger"; }

  /**
   * The public setters save through ConnectorPersistance; the Impl variants only set the flag and
   * notify.
   */
  public void setAdaptOnClasses(boolean flag) {
    setAdaptOnClassesImpl(flag);
    ConnectorPersistance.saveConnector(this);
  }

  public void setAdaptOnClassesImpl(boolean flag) {
    isClassAdapter = flag;
    // Each hook in cutpoints gets the event; before load there are none to notify.
    firePropertyChangeEvent(new HookPropertyChangeEvent(1,new Boolean(flag)));
  }
  
  public Enumeration getMethods() {
    return methods.elements();
  }

  public Hashtable getMethodHashtable(int i) {
     // Valid indexes after a load are 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
     return (Hashtable) methodHashtableVector.elementAt(i);
  }
  
  public Hashtable getMethodHashtable(HookElement h) {
     // A hook that was never added yields index -1, which makes elementAt throw.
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
    // Takes effect without an event or a save, unlike setEnabled.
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
	// Stores the value first, then asks the registry to reorder.
	ConnectorRegistry.reOrderConnectors();
  }  

  /* hooks */
  public final AspectLogger_OpenLogger o()  {
     return this.o;  
  }

  public final AspectLogger_CloseLogger c()  {
     return this.c;  
  }

  public final AspectLogger_writeLogger l()  {
     return this.l;  
  }



/*-----------------------------------*/
  
  public  Vector findCutpointForMethod(Object subject,MethodJoinpoint jpi, int order, boolean realMethod) {
    // With the connector disabled, or with a non-null subject outside instances while
    // adaptOnClasses is false, the loop is skipped and nothing is collected.
    Vector res=new Vector();
    
    // check if this connector is enabled
    if(!this.isEnabled()) 
	    return res;
    
    // check if connector matches the receiver object
    if (!this.adaptOnClasses() && subject != null)
      if (!this.instances.contains(subject))
        return res;
    
    
    
    // Position k pairs hook k with table k. For the l hook (k = 2) that is the table holding all
    // four shape signatures.
    for ( int i=0 ; i<cutpoints.size() ; i++ ) {
	    HookElement cut = (HookElement) cutpoints.elementAt(i);
	    if(cut.isApplicable( getMethodHashtable( i ), jpi, realMethod ) ) {
			// Adds the transformOrder result for the caller's order, not the HookElement itself.
			res.addElement(cut.transformOrder(order));
	    }
	  }
	
	
    return verifyCombinations(new HookList(res)).getCutpointElements();
	}

  /*-----------------------------------------------*/

  protected static void initAspects() {
     // Emptying every list first means repeated loads rebuild the same three entries instead of
     // appending duplicates.
     myinstance.methods.clear();
     myinstance.combinationStrategies.clear();
     myinstance.cutpoints.clear();
     myinstance.methodHashtableVector.clear();

     // Rebinds each hook to this connector whenever load runs.
     myinstance.o._Jasco_setConnector(myinstance);
     myinstance.c._Jasco_setConnector(myinstance);
     myinstance.l._Jasco_setConnector(myinstance);

     
    Hashtable methodTable_o = new Hashtable();
     Vector combineVector_o = new Vector();
     // Empty parameter array: the signature is void Principal.prueba.actLog().
     combineVector_o.add(MethodSignature.build("void","Principal.prueba","actLog",  new String[] {  }, new String[] {}, 0));
     CombinedMethodSignature combineMethod_o = new CombinedMethodSignature(combineVector_o);
     methodTable_o.put("0",combineMethod_o);
     myinstance.cutpoints.addElement(myinstance.o_cutpoint);
     myinstance.methodHashtableVector.addElement(methodTable_o);
     myinstance.methods.addElement(combineMethod_o);
    Hashtable methodTable_c = new Hashtable();
     Vector combineVector_c = new Vector();
     combineVector_c.add(MethodSignature.build("void","Principal.prueba","disactivateLog",  new String[] {  }, new String[] {}, 0));
     CombinedMethodSignature combineMethod_c = new CombinedMethodSignature(combineVector_c);
     methodTable_c.put("0",combineMethod_c);
     // Hook and table are appended together; splitting these steps would shift every later index.
     myinstance.cutpoints.addElement(myinstance.c_cutpoint);
     myinstance.methodHashtableVector.addElement(methodTable_c);
     myinstance.methods.addElement(combineMethod_c);
    Hashtable methodTable_l = new Hashtable();
     Vector combineVector_l = new Vector();
     // Four signatures go into one CombinedMethodSignature under key "0", so a single hook and
     // table cover insert, delete, moveShape and scaleShape.
     combineVector_l.add(MethodSignature.build("void","ShapesPackage.Shapes","insert",  new String[] { "ShapesPackage.Shape" , "java.lang.String" }, new String[] {}, 0));
     combineVector_l.add(MethodSignature.build("void","ShapesPackage.Shapes","delete",  new String[] { "ShapesPackage.Shape" , "java.lang.String" }, new String[] {}, 0));
     combineVector_l.add(MethodSignature.build("void","ShapesPackage.Shape","moveShape",  new String[] { "ShapesPackage.Shape" , "java.lang.String" , "ShapesPackage.Point" }, new String[] {}, 0));
     combineVector_l.add(MethodSignature.build("void","ShapesPackage.Shape","scaleShape",  new String[] { "ShapesPackage.Shape" , "java.lang.String" , "java.util.Map" }, new String[] {}, 0));
     CombinedMethodSignature combineMethod_l = new CombinedMethodSignature(combineVector_l);
     methodTable_l.put("0",combineMethod_l);
     myinstance.cutpoints.addElement(myinstance.l_cutpoint);
     myinstance.methodHashtableVector.addElement(methodTable_l);
     myinstance.methods.addElement(combineMethod_l);
    
  }
  
  public static void load(String filename) {
  	// The lock on the singleton stops concurrent loads from mixing their clear and refill of the
  	// shared vectors.
  	synchronized(myinstance) {
		getConnector().setFilename(filename);
		// initialize aspects in every case
		initAspects();
		// Registration follows initAspects, so the tables are filled by then. The event follows
		// registration and reaches the three freshly added hooks.
		ConnectorRegistry.registerConnector(myinstance);
		myinstance.firePropertyChangeEvent(new HookPropertyChangeEvent(3));
	}
  }


  /*---------------COMBINATION STRATEGIES ---------------*/


  /* enumerate over all combination strategies and check
     if there is some thing wrong with the list of joinpoints */ 
  protected HookList verifyCombinations(HookList jpilist) {
    // Each strategy's output feeds the next in list order. An empty list leaves jpilist unchanged.
    Enumeration combinations = combinationStrategies.elements();
    while(combinations.hasMoreElements()) {
      CombinationStrategy s = (CombinationStrategy) combinations.nextElement();
      jpilist = s.validateCombinations(jpilist);
    }
    return jpilist;
  }

  
}
