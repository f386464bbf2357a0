/*
 * Binds the Repaint aspect's single hook, r, to PaintCanvas.PaintCanvas.paintIDMS, and tells the
 * jasco runtime whether that hook applies at a given join point. A single instance is built at
 * class initialization, then load fills it through initAspects, registers it with
 * ConnectorRegistry and sends an event to its cutpoint. findCutpointForMethod tests r against the
 * signature table held at the same index in methodHashtableVector. The flag setters notify the
 * cutpoint, and their public forms also persist the connector.
 */
package Connector;

import aspect.Repaint;
import aspect.Repaint_repaint;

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

public class ConnectorRepaint implements Connector
{
  private Vector methods             = new Vector();
  private Vector combinationStrategies = new Vector();
  private Vector instances = new Vector();
  /**
   * Built during class initialization, before the static block that names r.
   */
  private static ConnectorRepaint myinstance = new ConnectorRepaint();
  private boolean isClassAdapter = true;
  private boolean isEnabled = true;
  private boolean doNotCache = false;

  private Vector cutpoints = new Vector();
  /**
   * Index-aligned with cutpoints; with one hook, both hold a single entry at index 0 after load.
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

  public static ConnectorRepaint getConnector(){
    return myinstance;
  }

  public boolean adaptOnClasses ()
  {
    return isClassAdapter;
  }

  public String getName()
  {
    return "ConnectorRepaint";
  }

  /**
   * Updates the flag, notifies the cutpoint with event code 1, then saves through
   * ConnectorPersistance; the Impl form skips the save.
   */
  public void setAdaptOnClasses (boolean t)
  {
    setAdaptOnClassesImpl(t);
    ConnectorPersistance.saveConnector(this);
  }
  
  public void setAdaptOnClassesImpl (boolean t)
  {
    isClassAdapter = t;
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
   * An unknown hook gives index -1, and elementAt then throws ArrayIndexOutOfBoundsException.
   */
  public Hashtable getMethodHashtable(HookElement hook)
  {
    int idx =cutpoints.indexOf(hook);
    return (Hashtable) methodHashtableVector.elementAt(idx);
  }
  public int indexOf (HookElement hook){
    return cutpoints.indexOf(hook);

  }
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
   * Before load has run, cutpoints is empty and the event goes nowhere.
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
   * Stores the flag only, with no notification or save.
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

    // Makes ConnectorRegistry re-sort its registered connectors after the change.
    ConnectorRegistry.reOrderConnectors();
  }

  public final Repaint_repaint r() { return r; }

  public final Repaint Repaint = new Repaint();

  /**
   * Declared after Repaint so the aspect exists when r is built, and before r_cutpoint so the
   * HookElement wraps a non-null hook.
   */
  public final Repaint_repaint r = new Repaint_repaint(Repaint);

  /**
   * The integer 0 in each CutpointExecutionElement matches r's position in cutpoints.
   */
  private HookElement r_cutpoint = new HookElement 
    (r,
     new CutpointExecutionElement (false, 0),
     new CutpointExecutionElement (true, 0),
     new CutpointExecutionElement (false, 0),
     "r");

  static {
    myinstance.r._Jasco_setCutpointName("r");
  }

  /**
   * @return vector of CutpointElements applicable to the join point
   */
  public Vector findCutpointForMethod(Object target, MethodJoinpoint mj, int order, boolean isMethodCall){
    Vector applicableHooks = new Vector();
    // A disabled connector returns an empty vector without consulting the cutpoint.
    if (!isEnabled()) return applicableHooks;
    // When not adapting on classes, only registered instances match. A null target bypasses this
    // check.
    if (!adaptOnClasses() && target != 
        null && !instances.contains(target)) return applicableHooks;
    // After load this is a single pass with i = 0, testing r against methodHashtableVector entry
    // 0; a match adds r.transformOrder(order).
    for (int i = 0; i < cutpoints.size(); i++){
      HookElement hook  = (HookElement)cutpoints.elementAt(i);
      if (hook.isApplicable( getMethodHashtable(i), mj, isMethodCall))
        applicableHooks.addElement(hook.transformOrder(order));
    }

    HookList list = new HookList(applicableHooks);
    list = verifyCombinations(list);
    return list.getCutpointElements();
  }
  /**
  * Reset the connector and create its cutpoints
  */
  protected static void initAspects()
  {
    // Clearing first makes a repeated load rebuild the state rather than duplicate the cutpoint.
    myinstance.methods.clear();
    myinstance.combinationStrategies.clear();
    myinstance.cutpoints.clear();
    myinstance.methodHashtableVector.clear();

    myinstance.r.
        _Jasco_setConnector(myinstance);

    Hashtable rMethodSignatures = new Hashtable();
    Vector rMethodList = new Vector();
    // Only paintIDMS(Graphics, int, Shape, Operation) on PaintCanvas.PaintCanvas is listed, stored
    // below under key "0".
    rMethodList.add(MethodSignature.build
    (
      "void",
     "PaintCanvas.PaintCanvas",
     "paintIDMS",
     new String[]{"java.awt.Graphics","int","ShapesPackage.Shape","utils.Operation"},
     new String[]{},
      0));
    CombinedMethodSignature rCombMethodList = new CombinedMethodSignature(rMethodList);
    rMethodSignatures.put("0",rCombMethodList);
    // Cutpoint, table and combined signature are appended together to keep the three vectors
    // aligned.
    myinstance.cutpoints.addElement (myinstance.r_cutpoint);
    myinstance.methodHashtableVector.addElement(rMethodSignatures);
    myinstance.methods.addElement (rCombMethodList);
  }

  public static void load(String s){
    // Locked on the instance so concurrent loads cannot interleave the reset; event code 3 reaches
    // r only after initAspects has re-added it.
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
    // Strategies chain, each validating the previous result; when the vector is empty, as right
    // after initAspects clears it, hooks come back unchanged.
    for (Enumeration e = combinationStrategies.elements(); e.hasMoreElements();) {
      CombinationStrategy jcs = (CombinationStrategy) e.nextElement();
      hooks = jcs.validateCombinations(hooks);
    }
    return hooks;
  }

}
