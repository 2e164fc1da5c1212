package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.OSPRuntime;

/**
 * A JFrame. The frame whose name is the control's replace name gets no window: its content is
 * the caller's.
 */
public class ControlFrame extends ControlWindow {
  private JFrame frame;
  private final JPanel content = new JPanel(new BorderLayout());

  @Override
  protected Object createObject() {
    if (isReplaced()) return content;
    frame = new JFrame();
    frame.setContentPane(content);
    return frame;
  }

  @Override
  protected Container getContainer() { return content; }

  /** Gives up the window: the content is the caller's from now on */
  public Container capture() {
    if (frame != null) {
      show(frame, false);
      frame.dispose();
      frame = null;
      object = content;
    }
    return content;
  }

  @Override
  protected void apply(String property, Object value) {
    if (frame == null) {
      if (property.equals("size")) content.setPreferredSize(dimension(value));
      else super.apply(property, value);
      return;
    }
    switch (property) {
      case "title": frame.setTitle((String) value); break;
      case "visible": show(frame, (Boolean) value); break;
      case "size": frame.setSize(dimension(value)); break;
      case "resizable": frame.setResizable((Boolean) value); break;
      case "location":
        int[] xy = numbers(value);
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        int screen = EjsControl.getDefaultScreen() < screens.length ? EjsControl.getDefaultScreen() : 0;
        Point origin = screens[screen].getDefaultConfiguration().getBounds().getLocation();
        frame.setLocation(origin.x + xy[0], origin.y + xy[1]);
        break;
      case "exit":
        boolean exit = (Boolean) value && !OSPRuntime.isLauncherMode();
        frame.setDefaultCloseOperation(exit ? WindowConstants.EXIT_ON_CLOSE : WindowConstants.HIDE_ON_CLOSE);
        break;
      default: super.apply(property, value);
    }
  }

  private static Dimension dimension(Object value) {
    int[] size = numbers(value);
    return new Dimension(size[0], size[1]);
  }
}
