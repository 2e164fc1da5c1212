package org.colos.ejs.library.control.drawing2d;

import javax.swing.ImageIcon;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.ElementImage;
import org.opensourcephysics.drawing2d.ElementText;
import org.opensourcephysics.tools.ResourceLoader;

/** An element drawn in a drawing panel. A drag gives its bound x and y the new position. */
public abstract class ControlElement2D extends ControlElement {
  private final Element element;

  protected ControlElement2D(Element element) {
    this.element = element;
    element.onDrag = () -> {
      changed("x", element.x);
      changed("y", element.y);
      act("dragAction");
    };
  }

  @Override
  protected Object createObject() { return element; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "x": element.x = (Double) value; break;
      case "y": element.y = (Double) value; break;
      case "sizeX": element.sizeX = (Double) value; break;
      case "sizeY": element.sizeY = (Double) value; break;
      case "visible": element.visible = (Boolean) value; break;
      case "lineColor": case "secondaryColor": element.lineColor = color(value); break;
      case "lineWidth": case "stroke": element.lineWidth = ((Double) value).floatValue(); break;
      case "enabledPosition": case "enabled": element.enabledPosition = String.valueOf(value); break;
      case "elementposition": element.position = (String) value; break;
      case "text": ((ElementText) element).text = (String) value; break;
      case "font": ((ElementText) element).font = font(value); break;
      case "imageFile": ((ElementImage) element).image = new ImageIcon(ResourceLoader.getResource((String) value)).getImage(); break;
    }
  }
}
