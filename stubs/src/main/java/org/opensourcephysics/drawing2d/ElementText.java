package org.opensourcephysics.drawing2d;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** A text in its font and line colour */
public class ElementText extends Element {
  public String text = "";
  public Font font = new Font(Font.DIALOG, Font.PLAIN, 12);

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    g.setFont(font);
    FontMetrics metrics = g.getFontMetrics();
    Rectangle box = place(panel, metrics.stringWidth(text), metrics.getAscent() + metrics.getDescent());
    g.setColor(lineColor);
    g.drawString(text, box.x, box.y + metrics.getAscent());
  }
}
