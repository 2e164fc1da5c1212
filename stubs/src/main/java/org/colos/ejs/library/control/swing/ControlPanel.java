package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

/** A JPanel: layout, and an empty border "top,left,bottom,right" */
public class ControlPanel extends ControlElement {
  @Override
  protected Object createObject() { return new JPanel(); }

  @Override
  protected void apply(String property, Object value) {
    if (!property.equals("border")) { super.apply(property, value); return; }
    int[] sides = numbers(value);
    ((JPanel) object).setBorder(BorderFactory.createEmptyBorder(sides[0], sides[1], sides[2], sides[3]));
  }
}
