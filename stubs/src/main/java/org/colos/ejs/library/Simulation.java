package org.colos.ejs.library;

import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Runs a model and keeps its view up to date: a timer steps the model and then updates the view.
 */
public abstract class Simulation {
  private static String pathToLibrary;
  public VideoUtilClass videoUtil;
  public MoodleConnection moodle;
  private Model model;
  private View view;
  private final Timer timer = new Timer(100, event -> step());
  private int stepsPerDisplay = 1;
  private boolean autoplay, underEjs, ended;
  private URL codebase;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  /** The editor of each description page, by the page's name */
  private final Map<String, JEditorPane> pages = new LinkedHashMap<String, JEditorPane>();

  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  public void setCodebase(URL codebase) { this.codebase = codebase; }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** The options this program takes are read by the model's main; no others are defined */
  public void processArguments(String[] args) { }

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  public void play() { if (!ended) timer.start(); }

  public void pause() { timer.stop(); }

  private void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    view.update();
  }

  /** Back to the model's defaults and the view's constants; plays again under autoplay */
  public void reset() {
    pause();
    model._resetModel();
    model._initializeModel();
    view.reset();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    view.update();
  }

  /** Called after a user's action has changed the model */
  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }

  /** Stops for good and closes the simulation's windows */
  public void setEnded() {
    ended = true;
    pause();
    view.onExit();
    for (JEditorPane page : pages.values()) SwingUtilities.getWindowAncestor(page).dispose();
  }

  public void onExit() { setEnded(); }

  /** The key's entry for the current locale, else the default given */
  public String translateString(String key, String defaultValue) {
    return Model.__translatorUtil.getString(key, defaultValue, localeItem.getLocale());
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean save) {
    if (item != null) localeItem = item;
    setViewLocale();
  }

  /** Shows the description pages in the current locale */
  protected void setViewLocale() { recreateDescriptionPanel(); }

  /** A window for the page, shown when asked and when the main window is a window of its own */
  public void addDescriptionPage(String name, int width, int height, boolean visible) {
    JEditorPane page = new JEditorPane();
    page.setEditable(false);
    JFrame window = new JFrame(name);
    window.add(new JScrollPane(page));
    window.setSize(width, height);
    pages.put(name, page);
    if (visible && view.getElement(getMainWindow()).getObject() instanceof Window) ControlWindow.show(window, true);
  }

  /** Loads each description page as the model gives it for the current locale */
  public void recreateDescriptionPanel() {
    for (Map.Entry<String, JEditorPane> page : pages.entrySet()) {
      HtmlPageInfo info = model._getHtmlPageInfo(page.getKey(), localeItem);
      if (info == null) continue;
      ((JFrame) SwingUtilities.getWindowAncestor(page.getValue())).setTitle(info.getTitle());
      try { page.getValue().setPage(ResourceLoader.getResource(info.getLink())); }
      catch (IOException exc) { exc.printStackTrace(); }
    }
  }

  /** The model's applet, or null */
  public LauncherApplet initMoodle() { return model._getApplet(); }
}
