package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.Polygon;

/** A segment with a head at its end */
public class ElementArrow extends ElementSegment {
  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    super.draw(g, panel);
    int endX = panel.toPixelX(x + sizeX), endY = panel.toPixelY(y + sizeY);
    double angle = Math.atan2(endY - panel.toPixelY(y), endX - panel.toPixelX(x));
    Polygon head = new Polygon();
    head.addPoint(endX, endY);
    for (double side : new double[] { -0.4, 0.4 })
      head.addPoint((int) Math.round(endX - 12 * Math.cos(angle + side)), (int) Math.round(endY - 12 * Math.sin(angle + side)));
    g.fill(head);
  }
}
