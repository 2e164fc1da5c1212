package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

/** A DrawingPanel2D, which draws its children in the order they were added */
public class ControlDrawingPanel extends ControlElement {
  @Override
  protected Object createObject() { return new DrawingPanel2D(); }

  @Override
  protected void add(ControlElement child) { ((DrawingPanel2D) object).addElement((Element) child.getObject()); }

  @Override
  protected void apply(String property, Object value) {
    DrawingPanel2D panel = (DrawingPanel2D) object;
    switch (property) {
      case "minimumX": panel.minimumX = (Double) value; break;
      case "maximumX": panel.maximumX = (Double) value; break;
      case "minimumY": panel.minimumY = (Double) value; break;
      case "maximumY": panel.maximumY = (Double) value; break;
      case "square": panel.square = (Boolean) value; break;
      case "aliasing": panel.antialiasing = (Boolean) value; break;
      case "TLmessage": panel.message = (String) value; break;
      case "xyExpression": panel.xyExpression = value; break;
      case "xyFormat": panel.xyFormat = (String) value; break;
      default: super.apply(property, value);
    }
  }
}
