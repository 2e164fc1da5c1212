package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.drawing2d.ControlElement2D;
import org.opensourcephysics.displayejs.InteractiveCursor;

/** Gives an InteractiveCursor */
public class ControlCursor extends ControlElement2D {
  public ControlCursor() { super(new InteractiveCursor()); }
}
