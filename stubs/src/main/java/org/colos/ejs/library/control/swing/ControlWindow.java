package org.colos.ejs.library.control.swing;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;

/** An element that is a window. While windows are kept hidden, those to be shown wait. */
public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<Window> waiting = new ArrayList<Window>();

  public static void setKeepHidden(boolean keep) {
    keepHidden = keep;
    if (!keep) {
      for (Window window : waiting) window.setVisible(true);
      waiting.clear();
    }
  }

  public static void show(Window window, boolean visible) {
    waiting.remove(window);
    if (visible && keepHidden) waiting.add(window);
    else window.setVisible(visible);
  }
}
