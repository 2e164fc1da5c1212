package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

/** A crosshair: a horizontal and a vertical line across the panel through (x, y) */
public class InteractiveCursor extends Element {
  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    int px = panel.toPixelX(x), py = panel.toPixelY(y);
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    g.drawLine(0, py, panel.getWidth(), py);
    g.drawLine(px, 0, px, panel.getHeight());
  }
}
