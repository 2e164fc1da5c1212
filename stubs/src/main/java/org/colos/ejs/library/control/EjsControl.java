package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

import org.colos.ejs.library.Simulation;

/**
 * A view built of named elements whose properties are bound to the view's variables, to methods
 * of its targets, or to constants. update() takes the model's values into the variables (through
 * propagateValues) and from there into the elements; where the user changes a variable, read(name)
 * takes it back into the model.
 */
public abstract class EjsControl {
  private static int defaultScreen;
  private final Simulation simulation;
  /** The element with this name gets no window of its own: its content goes to the caller */
  final String replaceName;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final Set<String> listeners = new HashSet<String>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private boolean updateSimulation = true;
  private URL userCodebase;

  public EjsControl(Simulation simulation, String replaceName, Frame ownerFrame) {
    this.simulation = simulation;
    this.replaceName = replaceName;
  }

  /** The screen on which windows open */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  /** Copies the variable's value into the model */
  public abstract void read(String variable);

  /** Copies the model's values into the variables */
  public abstract void propagateValues();

  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** Starts with no variables and no elements */
  public void initialize() {
    variables.clear();
    elements.clear();
  }

  /** While false, what the user does in the view reaches neither the variables nor the model */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void setUserCodebase(URL codebase) { userCodebase = codebase; }

  /** The user's changes to this variable are read into the model */
  public void addListener(String variable) { listeners.add(variable); }

  public void setValue(String variable, double value) { variables.put(variable, value); }

  public void setValue(String variable, boolean value) { variables.put(variable, value); }

  public double getDouble(String variable) { return (Double) variables.get(variable); }

  public boolean getBoolean(String variable) { return (Boolean) variables.get(variable); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    element.object = element.createObject();
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public ControlElement getConfigurableElement(String name) { return getElement(name); }

  /** The element's component: for a window, its content */
  public Component getComponent(String name) { return getElement(name).getContainer(); }

  /** The model's values into the variables, and the variables into every element */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      element.refresh();
      if (element.getObject() instanceof JComponent) ((JComponent) element.getObject()).repaint();
    }
  }

  /** Runs after the view's own reset, which applied its constants again */
  public void reset() { update(); }

  public void onExit() {
    for (ControlElement element : elements.values())
      if (element.getObject() instanceof Window) ((Window) element.getObject()).dispose();
  }

  /** Plain stand-in for the elements' pop-up menu, which this program does without */
  public void addElementsMenuEntries() { }

  boolean isVariable(String name) { return variables.containsKey(name); }

  /** A variable's value, or the result of "%target.method()%" */
  Object evaluate(String binding) {
    if (binding.startsWith("%")) return call(binding.substring(1, binding.length() - 1));
    return variables.get(binding);
  }

  /** A change the user made: into the variable, and into the model where it is listened to */
  void userChanged(String variable, Object value) {
    if (!updateSimulation) return;
    variables.put(variable, value);
    if (listeners.contains(variable)) read(variable);
  }

  /** An action the user started: "target.method()", or "method()" of the simulation */
  void run(String action) {
    if (updateSimulation && action != null) call(action);
  }

  private Object call(String expression) {
    int dot = expression.indexOf('.');
    Object target = dot < 0 ? simulation : targets.get(expression.substring(0, dot));
    try { return target.getClass().getMethod(expression.substring(dot + 1, expression.indexOf('('))).invoke(target); }
    catch (ReflectiveOperationException exc) { throw new IllegalStateException(expression, exc); }
  }
}
