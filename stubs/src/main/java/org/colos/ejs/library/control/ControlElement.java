package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * An element of a view. A property's value is the name of a view variable (the property follows
 * it, and the user's changes go back to it), "%target.method()%" (called at every update), an
 * action such as "_model.method()", or a constant.
 */
public abstract class ControlElement {
  EjsControl control;
  protected String name;
  protected Object object;
  /** Where the element goes in its parent's layout */
  private String position;
  private final Map<String, String> bindings = new HashMap<String, String>();
  private final Map<String, String> actions = new HashMap<String, String>();

  /** Makes the element's object, once its control and name are set */
  protected abstract Object createObject();

  /** Gives the element a property's value: here, those that any container takes */
  protected void apply(String property, Object value) {
    if (property.equals("background")) getContainer().setBackground(color(value));
    else if (property.equals("layout")) getContainer().setLayout(layout(value));
  }

  public Object getObject() { return object; }

  /** Whether the element's content goes to the caller instead of into a window of its own */
  protected boolean isReplaced() { return name.equals(control.replaceName); }

  /** Where the element's children go */
  protected Container getContainer() { return (Container) object; }

  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    if (property.toLowerCase().contains("action")) actions.put(property, value);
    else if (property.equals("parent")) control.getElement(value).add(this);
    else if (property.equals("position")) position = value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
    else if (value.startsWith("%") || control.isVariable(value)) {
      bindings.put(property, value);
      apply(property, control.evaluate(value));
    }
    else apply(property, constant(value));
    return this;
  }

  /** Places a child in this element */
  protected void add(ControlElement child) {
    getContainer().add((Component) child.getObject(), child.position);
  }

  /** The bound properties take their current values */
  void refresh() {
    for (Map.Entry<String, String> binding : bindings.entrySet())
      apply(binding.getKey(), control.evaluate(binding.getValue()));
  }

  /** The user gave the property this value: it goes to the variable the property is bound to */
  protected void changed(String property, Object value) {
    String binding = bindings.get(property);
    if (binding != null && !binding.startsWith("%")) control.userChanged(binding, value);
  }

  /** The user acted: the element's own action, then its second action */
  protected void act(String action) {
    control.run(actions.get(action));
    control.run(actions.get("_ejs_SecondAction_"));
  }

  /** A quoted string without its quotes, null, a number, a boolean, or the text as it is */
  static Object constant(String value) {
    if (value.equals("null")) return null;
    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length() - 1);
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    try { return Double.valueOf(value); }
    catch (NumberFormatException exc) { return value; }
  }

  /** A colour by its name, such as YELLOW, LIGHTGRAY or green */
  protected static Color color(Object value) {
    try {
      for (Field field : Color.class.getFields())
        if (field.getName().replace("_", "").equalsIgnoreCase((String) value)) return (Color) field.get(null);
    } catch (IllegalAccessException exc) { }
    return null;
  }

  /** The whole numbers of "a,b,..." */
  protected static int[] numbers(Object value) {
    return Arrays.stream(((String) value).split(",")).mapToInt(number -> Integer.parseInt(number.trim())).toArray();
  }

  /** "Name,PLAIN,size", with BOLD or ITALIC for the style */
  protected static Font font(Object value) {
    String[] parts = ((String) value).split(",");
    int style = (parts[1].contains("BOLD") ? Font.BOLD : 0) | (parts[1].contains("ITALIC") ? Font.ITALIC : 0);
    return new Font(parts[0], style, Integer.parseInt(parts[2].trim()));
  }

  /** "border", or "FLOW:alignment,horizontalGap,verticalGap" */
  protected static LayoutManager layout(Object value) {
    String[] parts = ((String) value).split(":");
    if (!parts[0].equalsIgnoreCase("flow")) return new BorderLayout();
    String[] flow = parts[1].split(",", 2);
    int[] gaps = numbers(flow[1]);
    return new FlowLayout(Arrays.asList("left", "center", "right").indexOf(flow[0].toLowerCase()), gaps[0], gaps[1]);
  }
}
