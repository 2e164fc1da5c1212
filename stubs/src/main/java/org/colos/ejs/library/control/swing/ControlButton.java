package org.colos.ejs.library.control.swing;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** A JButton: its image from the classpath, its tooltip, and its action when pressed */
public class ControlButton extends ControlElement {
  @Override
  protected Object createObject() {
    JButton button = new JButton();
    button.addActionListener(event -> act("action"));
    return button;
  }

  @Override
  protected void apply(String property, Object value) {
    JButton button = (JButton) object;
    // Only image and tooltip take effect in this stub; EJS buttons also take their text and other
    // properties.
    if (property.equals("image")) button.setIcon(new ImageIcon(ResourceLoader.getResource((String) value)));
    else if (property.equals("tooltip")) button.setToolTipText((String) value);
  }
}
