package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Draws its elements, in the order added, over the world minimumX..maximumX by minimumY..maximumY;
 * square keeps equal units on both axes, widening the other range. A press and drag move the
 * topmost element whose position is enabled; while the mouse is pressed, xyExpression shows
 * through xyFormat at the bottom right.
 */
public class DrawingPanel2D extends JComponent {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean square, antialiasing;
  /** Shown at the top left */
  public String message;
  public Object xyExpression;
  public String xyFormat;
  private final List<Element> elements = new ArrayList<Element>();
  private double scaleX = 1, scaleY = 1;
  private boolean pressed;
  private Element dragged;

  public DrawingPanel2D() {
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        pressed = true;
        for (Element element : elements)
          if (element.visible && !element.enabledPosition.equals("false") && element.bounds.contains(event.getPoint())) dragged = element;
        repaint();
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        if (dragged == null) return;
        scale();
        if (!dragged.enabledPosition.equals("ENABLED_Y")) dragged.x = toWorldX(event.getX());
        if (!dragged.enabledPosition.equals("ENABLED_X")) dragged.y = toWorldY(event.getY());
        dragged.onDrag.run();
        repaint();
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        pressed = false;
        dragged = null;
        repaint();
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addElement(Element element) { elements.add(element); }

  private void scale() {
    scaleX = getWidth() / (maximumX - minimumX);
    scaleY = getHeight() / (maximumY - minimumY);
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
  }

  public int toPixelX(double x) { return (int) Math.round(getWidth() / 2.0 + (x - (minimumX + maximumX) / 2) * scaleX); }

  public int toPixelY(double y) { return (int) Math.round(getHeight() / 2.0 - (y - (minimumY + maximumY) / 2) * scaleY); }

  private double toWorldX(int px) { return (minimumX + maximumX) / 2 + (px - getWidth() / 2.0) / scaleX; }

  private double toWorldY(int py) { return (minimumY + maximumY) / 2 - (py - getHeight() / 2.0) / scaleY; }

  @Override
  protected void paintComponent(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics.create();
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    if (antialiasing) {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
    scale();
    for (Element element : elements) if (element.visible) element.draw(g, this);
    if (message != null) drawBox(g, message, false);
    if (pressed && xyFormat != null) drawBox(g, new DecimalFormat(xyFormat).format(xyExpression), true);
    g.dispose();
  }

  /** A text in a yellow box, at the top left or the bottom right */
  private void drawBox(Graphics2D g, String text, boolean bottomRight) {
    g.setFont(getFont());
    FontMetrics metrics = g.getFontMetrics();
    int w = metrics.stringWidth(text) + 8, h = metrics.getHeight() + 4;
    int left = bottomRight ? getWidth() - w - 4 : 4, top = bottomRight ? getHeight() - h - 4 : 4;
    g.setColor(Color.YELLOW);
    g.fillRect(left, top, w, h);
    g.setColor(Color.BLACK);
    g.drawString(text, left + 4, top + 2 + metrics.getAscent());
  }
}
