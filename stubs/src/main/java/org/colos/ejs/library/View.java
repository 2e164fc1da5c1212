package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

/** What a simulation asks of the view that shows its model */
public interface View {
  /** The component of the named element: for a window, its content */
  Component getComponent(String name);

  ControlElement getElement(String name);

  /** Shows the model's values */
  void update();

  /** Applies the view's constant properties again and shows the model's values */
  void reset();

  /** Closes the view's windows for good */
  void onExit();
}
