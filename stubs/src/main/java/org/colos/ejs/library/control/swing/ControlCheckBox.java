package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** A JCheckBox: a click gives its variable the new state, then runs its actions */
public class ControlCheckBox extends ControlElement {
  @Override
  protected Object createObject() {
    JCheckBox box = new JCheckBox();
    box.addActionListener(event -> {
      changed("variable", box.isSelected());
      act("action");
    });
    return box;
  }

  @Override
  protected void apply(String property, Object value) {
    JCheckBox box = (JCheckBox) object;
    if (property.equals("variable") || property.equals("selected")) box.setSelected((Boolean) value);
    else if (property.equals("text")) box.setText((String) value);
  }
}
