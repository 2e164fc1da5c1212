package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Something drawn at a point (x, y) of a drawing panel, with an extent (sizeX, sizeY) */
public abstract class Element {
  public double x, y, sizeX, sizeY;
  public boolean visible = true;
  public Color lineColor = Color.BLACK;
  public float lineWidth = 1;
  /** "false", or how the user may drag it: ENABLED_X along x only, ENABLED_Y along y only, or both */
  public String enabledPosition = "false";
  /** Where the point is on the element: CENTER, NORTH, SOUTH_WEST... */
  public String position = "CENTER";
  /** Called as the user drags the element */
  public Runnable onDrag;
  /** Where the element was last drawn, in pixels */
  Rectangle bounds = new Rectangle();

  public abstract void draw(Graphics2D g, DrawingPanel2D panel);

  /** Places a box of w x h pixels at the element's point, as its position says */
  protected Rectangle place(DrawingPanel2D panel, int w, int h) {
    int px = panel.toPixelX(x), py = panel.toPixelY(y);
    String at = position.toUpperCase();
    int left = at.contains("WEST") ? px : at.contains("EAST") ? px - w : px - w / 2;
    int top = at.startsWith("NORTH") ? py : at.startsWith("SOUTH") ? py - h : py - h / 2;
    bounds = new Rectangle(left, top, w, h);
    return bounds;
  }
}
