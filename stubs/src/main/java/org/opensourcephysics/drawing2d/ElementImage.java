package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

/** An image, drawn at its own size in pixels */
public class ElementImage extends Element {
  public Image image;

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    Rectangle box = place(panel, image.getWidth(null), image.getHeight(null));
    g.drawImage(image, box.x, box.y, null);
  }
}
