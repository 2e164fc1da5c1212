/*
 * Runs JUnit tests on the flat-mirror simulation, which is started the way its main does it and
 * then driven through Swing. The tests paint the drawing panel into an image and sample its
 * pixels, send made-up mouse events to drag the candle, and click the checkbox and reset button.
 * They also switch locales and pages, and host the model as an applet or as a pane inside another
 * frame. The helpers share the model field, and end() ends that model after each test. UI work
 * goes through onEdt, so it has finished before the assertions run.
 */
package users.dav.wc.optics.FlatMirror_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

import applethost.AppletHost;

public class FlatMirrorTest {
  /**
   * JUnit makes a new test object for each test, so this field starts null each time; tests that
   * never assign it leave end() with nothing to do.
   */
  private FlatMirror model;

  /** As main builds it */
  private FlatMirror start(String... args) {
    // The static initialization has to run before the constructor; the evolution test does the
    // same steps by hand with null arguments.
    FlatMirror._common_initialization(args);
    return model = new FlatMirror(args);
  }

  @After
  public void end() {
    // setEnded pauses the timer and disposes the view's windows and its description-page windows,
    // so no frame or timer outlives the test.
    if (model != null) model.getSimulation().setEnded();
  }

  /**
   * invokeAndWait blocks until the runnable has run on the event thread, and rethrows its
   * exceptions wrapped in an InvocationTargetException.
   */
  private static void onEdt(Runnable runnable) throws Exception { SwingUtilities.invokeAndWait(runnable); }

  private static BufferedImage paint(DrawingPanel2D panel) throws Exception {
    // The image takes the panel's current size, so the panel must already be laid out; a zero
    // width or height makes the BufferedImage constructor throw.
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    onEdt(() -> { Graphics2D g = image.createGraphics(); panel.paint(g); g.dispose(); });
    return image;
  }

  /** Whether a pixel near (x, y) has the colour */
  private static boolean near(BufferedImage image, int x, int y, Color color) {
    // Checks a 5x5 window of pixels, so drawing that lands a pixel or two away still matches. Each
    // point must be at least 2 pixels inside the image, or getRGB throws; for example, y = height
    // - 5 checks rows height - 7 to height - 3.
    for (int i = -2; i <= 2; i++) for (int j = -2; j <= 2; j++) if (image.getRGB(x + i, y + j) == color.getRGB()) return true;
    return false;
  }

  private static void mouse(DrawingPanel2D panel, int id, int x, int y) throws Exception {
    // The event has no modifiers, one click, is not a popup, and uses button 1. Dispatching it on
    // the event thread runs the panel's listeners before invokeAndWait returns.
    onEdt(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
  }

  /** Drags the candle's base to the pixel x, and gives the readout shown before the release */
  private String dragCandle(int toX) throws Exception {
    DrawingPanel2D panel = model._view.drawingPanel;
    paint(panel);
    // The press starts at the candle's current x1, and the drag stays on the same pixel row, so
    // only x is asked to change.
    int y = panel.toPixelY(0.1);
    mouse(panel, MouseEvent.MOUSE_PRESSED, panel.toPixelX(model.x1), y);
    mouse(panel, MouseEvent.MOUSE_DRAGGED, toX, y);
    // The readout is read between the drag and the release, because that is when the panel's
    // xyExpression holds the drag's value.
    String readout = new DecimalFormat(panel.xyFormat).format(panel.xyExpression);
    mouse(panel, MouseEvent.MOUSE_RELEASED, toX, y);
    return readout;
  }

  private static List<Window> showingWindows(String title) {
    List<Window> windows = new ArrayList<Window>();
    // Keeps only showing JFrames whose title matches exactly; hidden or disposed windows and
    // non-JFrame windows are skipped.
    for (Window window : Window.getWindows())
      if (window.isShowing() && window instanceof JFrame && title.equals(((JFrame) window).getTitle())) windows.add(window);
    return windows;
  }

  /**
   * Searches depth first and returns the first match in component order, or null. The container
   * passed in is never tested itself, only what it holds.
   */
  private static <T> T find(Container container, Class<T> type) {
    for (Component component : container.getComponents()) {
      if (type.isInstance(component)) return type.cast(component);
      T found = component instanceof Container ? find((Container) component, type) : null;
      if (found != null) return found;
    }
    return null;
  }

  @Test
  public void startShowsTheWholeScene() throws Exception {
    start();
    JFrame frame = (JFrame) model._view.drawingFrame;
    assertTrue(frame.isShowing());
    assertEquals("Reflection by a flat mirror", frame.getTitle());
    assertEquals(new Dimension(1002, 502), frame.getSize());
    assertEquals(new Point(150, 129), frame.getLocation());
    assertFalse(frame.isResizable());
    assertTrue(model._simulation.isPlaying());
    DrawingPanel2D panel = model._view.drawingPanel;
    BufferedImage image = paint(panel);
    // The panel's bottom-left corner is expected to be pure black.
    assertEquals(Color.BLACK.getRGB(), image.getRGB(5, panel.getHeight() - 5));
    assertTrue(near(image, panel.toPixelX(0), panel.getHeight() - 5, Color.WHITE));
    // The candle's colour at x = 4 must equal the colour at x = -4, its mirrored position.
    Color candle = new Color(image.getRGB(panel.toPixelX(4), panel.toPixelY(0.5)));
    assertEquals(candle.getRGB(), image.getRGB(panel.toPixelX(-4), panel.toPixelY(0.5)));
    assertTrue(candle.getRed() > 200);
    assertTrue(near(image, panel.toPixelX(2), panel.toPixelY(0.55), Color.YELLOW));
    assertTrue(near(image, panel.toPixelX(3.6), panel.toPixelY(-0.99), Color.YELLOW));
    assertEquals(Arrays.asList("source", "image", "Reflection by a flat mirror"),
        Arrays.asList(model._view.sourceText.text, model._view.imageText.text, model._view.captionText.text));
    assertTrue(model._view.checkBoxRays.isShowing());
    assertNotNull(model._view.buttonReset.getIcon());
  }

  @Test
  public void dragMovesTheCandleAlongXWithinItsLimits() throws Exception {
    start();
    DrawingPanel2D panel = model._view.drawingPanel;
    // Dragging to the panel's right edge stops x1 at 7.2, and y1 stays at 0.03 even though the
    // drag row is at 0.1. The reflected image and its label follow at -x1.
    assertEquals("distance to mirror = 7.20", dragCandle(panel.getWidth() - 2));
    assertEquals(7.2, model.x1, 1e-9);
    assertEquals(0.03, model.y1, 0);
    assertEquals(-7.2, model._view.reflectedImage.x, 1e-9);
    assertEquals(-7.2, model._view.imageText.x, 1e-9);
    // Dragging to a pixel left of the panel stops the candle at 0.2.
    assertEquals("distance to mirror = 0.20", dragCandle(panel.toPixelX(-1)));
    assertEquals(0.2, model._view.sourceImage.x, 1e-9);
    assertEquals(0.2, model._view.objectToOrigin.sizeX, 1e-9);
  }

  @Test
  public void checkBoxShowsAndHidesTheVirtualRays() throws Exception {
    start();
    assertFalse(model._view.imageToTop.visible);
    onEdt(() -> model._view.checkBoxRays.doClick());
    assertTrue(model.showRays);
    assertTrue(model._view.imageToTop.visible && model._view.imageToOrigin.visible);
    onEdt(() -> model._view.checkBoxRays.doClick());
    assertFalse(model.showRays || model._view.imageToTop.visible || model._view.imageToOrigin.visible);
  }

  @Test
  public void resetBringsBackTheDefaults() throws Exception {
    start();
    // Changes both the position and the rays setting first, so the reset is shown to restore both
    // of them.
    dragCandle(model._view.drawingPanel.toPixelX(6));
    onEdt(() -> model._view.checkBoxRays.doClick());
    onEdt(() -> model._view.buttonReset.doClick());
    assertEquals(4, model.x1, 0);
    assertEquals(-4, model._view.reflectedImage.x, 0);
    assertFalse(model.showRays || model._view.checkBoxRays.isSelected() || model._view.imageToTop.visible);
    // Reset plays again afterwards, as the simulation does under autoplay.
    assertTrue(model._simulation.isPlaying());
  }

  @Test
  public void optionsSetTheLookAndLauncherMode() throws Exception {
    // The property is set before start so the launcher mode is in force. The finally block clears
    // it and turns OSPRuntime's launcher mode off, so later tests are unaffected.
    System.setProperty("org.osp.launcher", "true");
    try {
      start("-_lookAndFeel", "NIMBUS", "-_doNotDecorateWindows");
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      JFrame frame = (JFrame) model._view.drawingFrame;
      onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      assertFalse(frame.isShowing());
    } finally {
      System.clearProperty("org.osp.launcher");
      OSPRuntime.setLauncherMode(false);
    }
  }

  @Test
  public void evolutionPageSwitchesOffAndFreeMemoryEndsTheSimulation() throws Exception {
    int[] steps = { 0 };
    FlatMirror._common_initialization(null);
    // The anonymous subclass replaces _evolution1 to count how often the evolution page runs.
    model = new FlatMirror((String[]) null) {
      @Override
      public void _evolution1() { steps[0]++; }
    };
    // Gives the simulation's timer time to fire several steps.
    Thread.sleep(400);
    assertTrue(steps[0] > 0);
    onEdt(() -> model._setPageEnabled("Evol Page", false));
    int stepsWhenOff = steps[0];
    Thread.sleep(400);
    assertEquals(stepsWhenOff, steps[0]);
    // System.out is swapped for a buffer to catch the "Page not found" message, and the finally
    // block restores it even if the call throws.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try { model._setPageEnabled("Other Page", true); } finally { System.setOut(out); }
    assertTrue(printed.toString().contains("Page not found: Other Page"));
    // _freeMemory must stop the timer and dispose the main frame.
    model._freeMemory();
    assertFalse(model._simulation.isPlaying());
    assertFalse(model._view.drawingFrame.isDisplayable());
  }

  @Test
  public void introPageShowsTheModelsPage() throws Exception {
    start();
    List<Window> pages = showingWindows("Intro Page");
    assertEquals(1, pages.size());
    assertEquals(new Dimension(679, 297), pages.get(0).getSize());
    JEditorPane page = find((Container) pages.get(0), JEditorPane.class);
    // The description page loads in the background, so this polls up to 50 times at 100 ms, about
    // five seconds, until the text arrives.
    for (int i = 0; i < 50 && !page.getText().contains("candle"); i++) Thread.sleep(100);
    assertTrue(page.getText().contains("Drag the base of the candle"));
  }

  @Test
  public void htmlPageLookUpRules() {
    // These registrations are static, so they remain for the rest of the JVM's tests.
    FlatMirror._addHtmlPageInfo("Rules Page", "_default_", "Default", "/default.html");
    FlatMirror._addHtmlPageInfo("Rules Page", "es_ES", "Spanish", "/es.html");
    FlatMirror._addHtmlPageInfo("Unknown Page", "qq", "Unknown", "/qq.html");
    assertEquals("/es.html", FlatMirror._getHtmlPageClassInfo("Rules Page", LocaleItem.getLocaleItem("es_ES")).getLink());
    // "es" has no entry of its own, so the lookup falls back to the "_default_" entry.
    assertEquals("/default.html", FlatMirror._getHtmlPageClassInfo("Rules Page", LocaleItem.getLocaleItem("es")).getLink());
    // A page registered only for "qq" gives null for the default locale; no fallback is made to
    // another locale.
    assertNull(FlatMirror._getHtmlPageClassInfo("Unknown Page", LocaleItem.getLocaleItem("_default_")));
    assertNull(FlatMirror._getHtmlPageClassInfo("Never Added", LocaleItem.getLocaleItem("_default_")));
  }

  @Test
  public void localeChoosesTheTranslations() throws Exception {
    start();
    model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false);
    // The source label is translated, while the image label keeps its default text.
    assertEquals("fuente", model._view.sourceText.text);
    assertEquals("image", model._view.imageText.text);
  }

  @Test
  public void appletShowsTheSceneAndStopsWithItsWindow() throws Exception {
    String[] moodle = { "moodle_upload_file=f", "ejsapp_id=1", "user_id=2", "context_id=3", "language=es", "username=u" };
    List<String> args = new ArrayList<String>(Arrays.asList(FlatMirrorApplet.class.getName(), "locale=es"));
    args.addAll(Arrays.asList(moodle));
    // AppletHost.open takes the applet's class name first, then name=value parameters.
    FlatMirrorApplet applet = (FlatMirrorApplet) AppletHost.open(args.toArray(new String[0]));
    // The drawing frame's content has become the applet's content pane, with no separate window.
    assertSame(applet._view.getComponent("drawingFrame"), applet.getContentPane());
    assertTrue(find(applet.getContentPane(), DrawingPanel2D.class).isShowing());
    assertEquals("fuente", ((FlatMirror) applet._model)._view.sourceText.text);
    // With all the Moodle parameters given, the simulation holds a Moodle connection.
    assertNotNull(applet._simulation.moodle);
    Window window = SwingUtilities.getWindowAncestor(applet);
    onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    assertFalse(applet._simulation.isPlaying());
    // Dropping the last parameter, username, leaves moodle null on the second applet.
    args.remove(args.size() - 1);
    applet = (FlatMirrorApplet) AppletHost.open(args.toArray(new String[0]));
    assertNull(applet._simulation.moodle);
    // This applet's window is never sent a closing event, so the test stops it and disposes it
    // itself.
    applet.stop();
    SwingUtilities.getWindowAncestor(applet).dispose();
  }

  @Test
  public void modelPaneGoesIntoTheCallersFrame() throws Exception {
    // Counts the showing windows before the pane is made, so the assertion below proves that only
    // the caller's frame was added.
    long windows = Arrays.stream(Window.getWindows()).filter(Window::isShowing).count();
    JFrame frame = new JFrame();
    JComponent pane = FlatMirror.getModelPane(new String[0], frame);
    frame.setContentPane(pane);
    frame.pack();
    frame.setVisible(true);
    assertEquals(windows + 1, Arrays.stream(Window.getWindows()).filter(Window::isShowing).count());
    assertTrue(find(pane, DrawingPanel2D.class).isShowing());
    assertTrue(find(pane, JCheckBox.class).isShowing() && find(pane, JButton.class).isShowing());
    frame.dispose();
  }
}
