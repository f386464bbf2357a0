/*
 * Binds the AspectProfiler aspect's four hooks, o, c, l and d, to concrete method signatures, and
 * tells the jasco runtime which of them apply at a given join point. A single instance,
 * myinstance, is built when the class initializes. load fills its vectors through initAspects,
 * registers the instance with ConnectorRegistry and sends an event to every cutpoint. initAspects
 * keeps cutpoints, methodHashtableVector and methods index-aligned, so findCutpointForMethod tests
 * the i-th HookElement against the i-th signature table. The enabled and adapt-on-classes setters
 * notify each cutpoint, and their public forms also persist the connector.
 */
package Connector;

import aspect.AspectProfiler;
import aspect.AspectProfiler_CloseProfiler;
import aspect.AspectProfiler_OpenProfiler;
import aspect.AspectProfiler_profilerDemo;
import aspect.AspectProfiler_writeProfiler;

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

public class ConnectorProfiler implements Connector
{
  /**
   * One CombinedMethodSignature per cutpoint, appended by initAspects in the same order as
   * cutpoints, and exposed through getMethods.
   */
  private Vector methods             = new Vector();
  /**
   * Strategies that verifyCombinations applies in turn; initAspects empties this vector on each
   * load.
   */
  private Vector combinationStrategies = new Vector();
  /**
   * Target objects that may still match when adaptOnClasses is false; see findCutpointForMethod.
   */
  private Vector instances = new Vector();
  /**
   * Created during class initialization, before the static block further down runs, so that block
   * and every static method work on this one object.
   */
  private static ConnectorProfiler myinstance = new ConnectorProfiler();
  /**
   * These flags are read on every join-point lookup; the first two change through setters that
   * notify the cutpoints, doNotCache only through a plain setter.
   */
  private boolean isClassAdapter = true;
  private boolean isEnabled = true;
  private boolean doNotCache = false;

  private Vector cutpoints = new Vector();
  /**
   * Parallel to cutpoints: entry i is the signature table for cutpoint i, holding one
   * CombinedMethodSignature under key "0".
   */
  private Vector methodHashtableVector = new Vector();

  private String filename;
  private int priority;

  private static void addCombinationStrategy(CombinationStrategy strategy)
  {
    myinstance.combinationStrategies.addElement(strategy);
  }

  public void addInstance(Object obj)
  {
    instances.addElement(obj);
  }
  public void removeInstance(Object obj)
  {
    instances.removeElement(obj);
  }

  public static ConnectorProfiler getConnector(){
    return myinstance;
  }

  public boolean adaptOnClasses ()
  {
    return isClassAdapter;
  }

  public String getName()
  {
    return "ConnectorProfiler";
  }

  /**
   * Updates the flag, notifies each cutpoint, then asks ConnectorPersistance to save this
   * connector; setAdaptOnClassesImpl does the first two without the save.
   */
  public void setAdaptOnClasses (boolean t)
  {
    setAdaptOnClassesImpl(t);
    ConnectorPersistance.saveConnector(this);
  }
  
  public void setAdaptOnClassesImpl (boolean t)
  {
    isClassAdapter = t;
    // Event code 1 carries the new flag value to every cutpoint through firePropertyChangeEvent.
    firePropertyChangeEvent(new HookPropertyChangeEvent
                             (1,
                              new Boolean(isClassAdapter)));
  }

  /**
   *Return an enumeration of CombinedMethodSignature
   */
  public Enumeration getMethods()
  {
    return methods.elements();
  }
  /**
   *Return the method signature table of the n-th cutpoint
   */

  public Hashtable getMethodHashtable(int n)
  {
    return (Hashtable) methodHashtableVector.elementAt(n);
  }
  /**
   * Finds the hook in cutpoints and reads the table at the same index; a hook not in cutpoints
   * gives index -1, and elementAt then throws ArrayIndexOutOfBoundsException.
   */
  public Hashtable getMethodHashtable(HookElement hook)
  {
    int idx =cutpoints.indexOf(hook);
    return (Hashtable) methodHashtableVector.elementAt(idx);
  }
  public int indexOf (HookElement hook){
    return cutpoints.indexOf(hook);

  }
  /**
   * Same pattern as setAdaptOnClasses: update the flag, notify with event code 2, then persist.
   */
  public void setEnabled (boolean t)
  {
    setEnabledImpl(t);
    ConnectorPersistance.saveConnector(this);
  }
  
  public void setEnabledImpl (boolean t)
  {
    isEnabled = t;
    firePropertyChangeEvent(new HookPropertyChangeEvent
                             (2,
                              new Boolean(isEnabled)));
  }
  /**
   * Forwards the event to each HookElement in cutpoints; before load has run, cutpoints is empty
   * and nothing is notified.
   */
  public void firePropertyChangeEvent(HookPropertyChangeEvent ev)
  {
    Enumeration vec = getCutpoints();
    while(vec.hasMoreElements()){
      HookElement hook = (HookElement)vec.nextElement();
      hook.globalPropertyChangeEvent(ev);
    }
  }

  public boolean isEnabled ()
  {
    return isEnabled;
  }
  public boolean doNotCache ()
  {
    return doNotCache;
  }
  /**
   * Only stores the flag; unlike the other setters it neither notifies cutpoints nor persists.
   */
  public void setDoNotCache (boolean t)
  {
    doNotCache = t;
  }

  public Enumeration getCutpoints(){
    return cutpoints.elements();
  }
  public Enumeration getCombinationStrategies(){
    return combinationStrategies.elements();
  }
  public Enumeration getHooks(){
    return getCutpoints();
  }

  public Enumeration getInstances(){
    return instances.elements();
  }

  public String getFilename(){return filename;}
  public void setFilename(String f){filename = f;}
  public int getPriority(){return priority;}
  public void setPriority(int i){
    priority = i;

    // Changing the priority makes ConnectorRegistry re-sort its registered connectors, so this
    // setter has an effect beyond the field.
    ConnectorRegistry.reOrderConnectors();
  }

  public final AspectProfiler_OpenProfiler o() { return o; }
  public final AspectProfiler_CloseProfiler c() { return c; }
  public final AspectProfiler_writeProfiler l() { return l; }
  public final AspectProfiler_profilerDemo d() { return d; }

  /**
   * Single aspect instance shared by all four hooks below, each of which is constructed with it.
   */
  public final AspectProfiler AspectProfiler = new AspectProfiler();

  /**
   * Instance fields initialize in declaration order, so these hooks exist before the HookElement
   * fields below wrap them; moving a HookElement above its hook would pass it null.
   */
  public final AspectProfiler_OpenProfiler o = new AspectProfiler_OpenProfiler(AspectProfiler);
  public final AspectProfiler_CloseProfiler c = new AspectProfiler_CloseProfiler(AspectProfiler);
  public final AspectProfiler_writeProfiler l = new AspectProfiler_writeProfiler(AspectProfiler);
  public final AspectProfiler_profilerDemo d = new AspectProfiler_profilerDemo(AspectProfiler);

  /**
   * The integer in each CutpointExecutionElement equals the hook's position in cutpoints after
   * initAspects: 0 for o, 1 for c, 2 for l, 3 for d.
   */
  private HookElement o_cutpoint = new HookElement 
    (o,
     new CutpointExecutionElement (false, 0),
     new CutpointExecutionElement (true, 0),
     new CutpointExecutionElement (false, 0),
     "o");
  private HookElement c_cutpoint = new HookElement 
    (c,
     new CutpointExecutionElement (true, 1),
     new CutpointExecutionElement (false, 1),
     new CutpointExecutionElement (false, 1),
     "c");
  private HookElement l_cutpoint = new HookElement 
    (l,
     new CutpointExecutionElement (true, 2),
     new CutpointExecutionElement (true, 2),
     new CutpointExecutionElement (false, 2),
     "l");
  private HookElement d_cutpoint = new HookElement 
    (d,
     new CutpointExecutionElement (true, 3),
     new CutpointExecutionElement (true, 3),
     new CutpointExecutionElement (false, 3),
     "d");

  static {
    // Runs once, after myinstance exists, giving each hook the same label that its HookElement
    // carries.
    myinstance.o._Jasco_setCutpointName("o");
    myinstance.c._Jasco_setCutpointName("c");
    myinstance.l._Jasco_setCutpointName("l");
    myinstance.d._Jasco_setCutpointName("d");
  }

  /**
   * @return vector of CutpointElements applicable to the join point
   */
  public Vector findCutpointForMethod(Object target, MethodJoinpoint mj, int order, boolean isMethodCall){
    Vector applicableHooks = new Vector();
    // A disabled connector matches nothing, so the caller gets an empty vector.
    if (!isEnabled()) return applicableHooks;
    // When not adapting on classes, only registered instances match. A null target skips this
    // check.
    if (!adaptOnClasses() && target != 
        null && !instances.contains(target)) return applicableHooks;
    // Index i selects both the cutpoint and its signature table, which relies on the alignment
    // initAspects sets up; with four cutpoints the loop tests i = 0 to 3, and each passing hook
    // contributes hook.transformOrder(order) rather than the hook itself.
    for (int i = 0; i < cutpoints.size(); i++){
      HookElement hook  = (HookElement)cutpoints.elementAt(i);
      if (hook.isApplicable( getMethodHashtable(i), mj, isMethodCall))
        applicableHooks.addElement(hook.transformOrder(order));
    }

    // Wraps the matches so the combination strategies can filter them; when combinationStrategies
    // is empty, the same elements come back.
    HookList list = new HookList(applicableHooks);
    list = verifyCombinations(list);
    return list.getCutpointElements();
  }
  /**
  * Reset the connector and create its cutpoints
  */
  protected static void initAspects()
  {
    // Clears all four vectors first, so a repeated load rebuilds the state instead of appending a
    // second copy of each cutpoint.
    myinstance.methods.clear();
    myinstance.combinationStrategies.clear();
    myinstance.cutpoints.clear();
    myinstance.methodHashtableVector.clear();

    // Each hook is pointed back at this connector before its cutpoint is registered.
    myinstance.o.
        _Jasco_setConnector(myinstance);
    myinstance.c.
        _Jasco_setConnector(myinstance);
    myinstance.l.
        _Jasco_setConnector(myinstance);
    myinstance.d.
        _Jasco_setConnector(myinstance);

    // Each block below builds a signature list, stores it under key "0", then appends the
    // cutpoint, its table and its combined signature together; appending to one vector without the
    // others would misalign the indices read by findCutpointForMethod.
    Hashtable oMethodSignatures = new Hashtable();
    Vector oMethodList = new Vector();
    // Arguments are return type, declaring class, method name, parameter types, an empty array and
    // 0; o lists only Principal.prueba.actProfiler().
    oMethodList.add(MethodSignature.build
    (
      "void",
     "Principal.prueba",
     "actProfiler",
     new String[]{},
     new String[]{},
      0));
    CombinedMethodSignature oCombMethodList = new CombinedMethodSignature(oMethodList);
    oMethodSignatures.put("0",oCombMethodList);
    myinstance.cutpoints.addElement (myinstance.o_cutpoint);
    myinstance.methodHashtableVector.addElement(oMethodSignatures);
    myinstance.methods.addElement (oCombMethodList);
    Hashtable cMethodSignatures = new Hashtable();
    Vector cMethodList = new Vector();
    cMethodList.add(MethodSignature.build
    (
      "void",
     "Principal.prueba",
     "disactivateProfiler",
     new String[]{},
     new String[]{},
      0));
    CombinedMethodSignature cCombMethodList = new CombinedMethodSignature(cMethodList);
    cMethodSignatures.put("0",cCombMethodList);
    myinstance.cutpoints.addElement (myinstance.c_cutpoint);
    myinstance.methodHashtableVector.addElement(cMethodSignatures);
    myinstance.methods.addElement (cCombMethodList);
    Hashtable lMethodSignatures = new Hashtable();
    Vector lMethodList = new Vector();
    // l lists four signatures: insert and delete on ShapesPackage.Shapes, and moveShape and
    // scaleShape on ShapesPackage.Shape.
    lMethodList.add(MethodSignature.build
    (
      "void",
     "ShapesPackage.Shapes",
     "insert",
     new String[]{"ShapesPackage.Shape","java.lang.String"},
     new String[]{},
      0));
    lMethodList.add(MethodSignature.build
    (
      "void",
     "ShapesPackage.Shapes",
     "delete",
     new String[]{"ShapesPackage.Shape","java.lang.String"},
     new String[]{},
      0));
    lMethodList.add(MethodSignature.build
    (
      "void",
     "ShapesPackage.Shape",
     "moveShape",
     new String[]{"ShapesPackage.Shape","java.lang.String","ShapesPackage.Point"},
     new String[]{},
      0));
    lMethodList.add(MethodSignature.build
    (
      "void",
     "ShapesPackage.Shape",
     "scaleShape",
     new String[]{"ShapesPackage.Shape","java.lang.String","java.util.Map"},
     new String[]{},
      0));
    CombinedMethodSignature lCombMethodList = new CombinedMethodSignature(lMethodList);
    lMethodSignatures.put("0",lCombMethodList);
    myinstance.cutpoints.addElement (myinstance.l_cutpoint);
    myinstance.methodHashtableVector.addElement(lMethodSignatures);
    myinstance.methods.addElement (lCombMethodList);
    Hashtable dMethodSignatures = new Hashtable();
    Vector dMethodList = new Vector();
    // d lists the no-argument run method of five classes in package demos.
    dMethodList.add(MethodSignature.build
    (
      "void",
     "demos.Demo1",
     "run",
     new String[]{},
     new String[]{},
      0));
    dMethodList.add(MethodSignature.build
    (
      "void",
     "demos.Demo2",
     "run",
     new String[]{},
     new String[]{},
      0));
    dMethodList.add(MethodSignature.build
    (
      "void",
     "demos.Demo3",
     "run",
     new String[]{},
     new String[]{},
      0));
    dMethodList.add(MethodSignature.build
    (
      "void",
     "demos.DemoTimer",
     "run",
     new String[]{},
     new String[]{},
      0));
    dMethodList.add(MethodSignature.build
    (
      "void",
     "demos.Demo4",
     "run",
     new String[]{},
     new String[]{},
      0));
    CombinedMethodSignature dCombMethodList = new CombinedMethodSignature(dMethodList);
    dMethodSignatures.put("0",dCombMethodList);
    myinstance.cutpoints.addElement (myinstance.d_cutpoint);
    myinstance.methodHashtableVector.addElement(dMethodSignatures);
    myinstance.methods.addElement (dCombMethodList);
  }

  public static void load(String s){
    // Holds the instance's lock so two concurrent loads cannot interleave the clear-and-refill in
    // initAspects; the filename is set first, then state is rebuilt, the connector is registered,
    // and event code 3 reaches the newly added cutpoints.
    synchronized(myinstance){
      getConnector().setFilename(s);
      initAspects();
      ConnectorRegistry.registerConnector(myinstance);
      myinstance.firePropertyChangeEvent(new HookPropertyChangeEvent
                                         (3));
    }
  }

  /**
   *  Validate all combinations in a list of matched rules by applying
   *  each combination strategy in turn.
   */
  protected HookList verifyCombinations (HookList hooks) {
    // Each strategy receives the output of the previous one, so the order in which strategies were
    // added decides the result.
    for (Enumeration e = combinationStrategies.elements(); e.hasMoreElements();) {
      CombinationStrategy jcs = (CombinationStrategy) e.nextElement();
      hooks = jcs.validateCombinations(hooks);
    }
    return hooks;
  }

}
