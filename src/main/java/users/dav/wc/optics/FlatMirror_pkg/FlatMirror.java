package users.dav.wc.optics.FlatMirror_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * <p>Simulation class FlatMirror</p>
 */
public class FlatMirror extends Model {
  /** Simulation associated with this model */
  public FlatMirrorSimulation _simulation = null;
  /** View associated with this model */
  public FlatMirrorView _view = null;
  public FlatMirror _model = this;

  private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();
  /** Add entry to the HTML pages map */
  public static void _addHtmlPageInfo(String pageName, String lang, String title, String url) {
    // Each page name gets its own set, created the first time the name is seen.
    Set<HtmlPageInfo> set = __htmlPagesMap.get(pageName);
    if (set==null) { set = new HashSet<HtmlPageInfo>(); __htmlPagesMap.put(pageName, set); }
    LocaleItem localeItem = LocaleItem.getLocaleItem(lang);
    // An unrecognised language code is dropped silently, so the page gets no entry for it.
    if (localeItem!=null)
        set.add (new HtmlPageInfo(localeItem, title, url));
  }
  /** Get URL of the HTML page to display */
  public static HtmlPageInfo _getHtmlPageClassInfo(String pageName, LocaleItem locale) {
    Set<HtmlPageInfo> set= __htmlPagesMap.get(pageName);
    if (set==null) return null;
    HtmlPageInfo defaultInfo = null;
    // An exact locale match wins at once. Otherwise the default-locale entry is used, or null if
    // there is none. HashSet order is unspecified, so with several default entries any one of them
    // may be returned.
    for(HtmlPageInfo info : set) {
      if (info.getLocaleItem().isDefaultItem()) defaultInfo = info;
      if (info.getLocaleItem().equals(locale)) return info;
    }
    return defaultInfo;
  }

  @Override
  public HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem locale) {
    return _getHtmlPageClassInfo(pageName, locale);
  }

  static {
    ToolForData.setTool(new ToolForDataFull());
    __translatorUtil = new TranslatorResourceUtil("users.dav.wc.optics.FlatMirror_pkg.FlatMirror");
  }
  /** Get the root model file for this class */
  public static String _getEjsModel() { return "/users/dav/wc/optics/FlatMirror.xml"; }

  /** Get the directory where the model is located, as a URI path */
  public static String _getModelDirectory() { return "users/dav/wc/optics/"; }

  @Override
  public String _getClassEjsModel() { return _getEjsModel(); }

  @Override
  public String _getClassModelDirectory() { return _getModelDirectory(); }

  public static Dimension _getEjsAppletDimension() { return new Dimension(1002, 524); }

  /**
   * The HashSet collapses the repeated paths, so the result holds three resources.
   */
  public static Set<String> _getEjsResources() {
    Set<String> set = new HashSet<String>();
      set.add("/users/dav/wc/optics/FlatMirror/FlatMirror.html");
      set.add("/users/dav/wc/optics/FlatMirror/narrow_candle.gif");
      set.add("/users/dav/wc/optics/FlatMirror/FlatMirror.html");
      set.add("/users/dav/wc/optics/FlatMirror/FlatMirror.jpg");
      set.add("/users/dav/wc/optics/FlatMirror/narrow_candle.gif");
    return set;
  }

  @Override
  public Set<String> _getClassEjsResources() { return _getEjsResources(); }

  @Override
  public View _getView() { return _view; }

  @Override
  public Simulation _getSimulation() { return _simulation; }

  @Override
  public int _getPreferredStepsPerDisplay() { return 1; }

  /** This method is executed when the reset button is pressed */
  @Override
  public void _resetModel() {
    // maxX must be set before x1, because x1 is derived from it (8.0/2 = 4.0).
    _isEnabled_evolution1 = true;
    maxX = 8.0;
    maxY = 1.0;
    candleSize = 1.1;
    y1 = 0.03;
    x1 = maxX/2;
    showRays = false;
  }

  public void _initializeSolvers() { // Override to initialize your own solvers
  }

  @Override
  public void _initializeModel() {
    __shouldBreak = false;
    _initializeSolvers();
  }

  @Override
  public void _automaticResetSolvers() { // Override to automatically set the solver's reset method
  }

  @Override
  public void _resetSolvers() {
  }

  @Override
  public void _stepModel() {
    __shouldBreak = false;
    if (_isEnabled_evolution1) { _evolution1(); }
    if (__shouldBreak) return;
  }

  @Override
  public void _updateModel() {
    __shouldBreak = false;
  }

  @Override
  public void _freeMemory() {
    getSimulation().setEnded();
    System.gc();
  }


  /** Main constructor used in normal execution */
  public FlatMirror() { this(null, null, null, null, null, false); }
  /** Constructor used in normal execution */
  public FlatMirror(String[] args) { this(null, null, null, null, args, true); }
  /** Constructor used in normal execution (experts) */
  public FlatMirror(String _name, Frame _frame, URL _codebase, LauncherApplet _applet, String[] args, boolean _autoplay) {
    // Windows created while the simulation and view are being built stay hidden until the flag is
    // cleared at the end of the constructor.
    ControlWindow.setKeepHidden(true);
    __theArguments = args;
    __theApplet    = _applet;

    // Set the decimal separator
    NumberFormat numberFormat = NumberFormat.getInstance();
    if (numberFormat instanceof DecimalFormat) {
      DecimalFormatSymbols symbols = ((DecimalFormat) numberFormat).getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      ((DecimalFormat) numberFormat).setDecimalFormatSymbols(symbols);
    }

    _simulation = new FlatMirrorSimulation(this, _name, _frame, _codebase, _autoplay);
    _simulation.processArguments(args);
    ControlWindow.setKeepHidden(false);
  }

  /** Main method used in normal execution */
  public static void main(String[] args) {
    // On failure, launcher mode returns without ending the shared JVM. A standalone run exits with
    // -1.
    if (!_common_initialization(args)) if (OSPRuntime.isLauncherMode()) return; else System.exit(-1);
    // Create an instance of this model
    new FlatMirror(args);
  }


  /** Generate a model Pane from the command line. One can embed it in an OSPFrame by means of setContentPane(getModelPane(args)) */
  public static JComponent getModelPane(String[] args, JFrame parent) {
    // Returns null if initialization fails, so callers must check before embedding.
    if (!_common_initialization(args))  return null;
    // Create the simulation object
    FlatMirror model = new FlatMirror("drawingFrame", parent, null, null, args, true);
    // return the JComponent that has been generated
    return (JComponent) model._getView().getComponent("drawingFrame");
  }

  
  public static boolean _common_initialization(String[] args) {
    String _lookAndFeel = null;
    boolean _decorateWindows = true;
    if (args != null) for (int i = 0; i < args.length; i++) {
      // The option takes the next argument as its value, and the loop skips past it.
      if (args[i].equals("-_lookAndFeel")) _lookAndFeel = args[++i];
      else if (args[i].equals("-_decorateWindows")) _decorateWindows=true;
      else if (args[i].equals("-_doNotDecorateWindows")) _decorateWindows=false;
    }
    // The decoration flag only matters when a look and feel is given.
    if (_lookAndFeel != null) OSPRuntime.setLookAndFeel(_decorateWindows, _lookAndFeel);
    ResourceLoader.addSearchPath("users/dav/wc/optics/");
    boolean pathSet = false;
    // System.getProperty can throw when property access is not allowed, for example inside an
    // applet.
    try {
      // The same for the GUIs (harmless for a console model, and at this
      // point we do not know yet if this is a console or a GUI model)
      if("true".equals(System.getProperty("org.osp.launcher")))
          OSPRuntime.setLauncherMode(true);
    } catch (Exception exc) {/* ignore if properties are not allowed */ }
    try {
      // check if this request comes from EjsS + OSP version
      if(System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("/Users/example/EJS/bin/config/");
        pathSet = true;
      }
    } catch (Exception exc) {
      pathSet = false;
    }
    // A missing or non-numeric "screen" property makes parseInt throw. The default screen is then
    // left unchanged.
    try { // use the screenid option given by EJS
      String theScreen = System.getProperty("screen");
      EjsControl.setDefaultScreen(Integer.parseInt(theScreen));
    } catch (Exception exc) { /* ignore if properties are not allowed */ }
    // The library path is set on every path through here, with or without the EJS property.
    if (!pathSet) Simulation.setPathToLibrary("/Users/example/EJS/bin/config/");

    // Support for showing an HTML page that corresponds to this model
      _addHtmlPageInfo("Intro Page", "_default_", "Intro Page", "/users/dav/wc/optics/FlatMirror/FlatMirror.html");

    return true;
  }

  private boolean _isEnabled_evolution1 = true;
  public void _setPageEnabled(String name, boolean enabled) {
    int id = -1;
    // Only "Evol Page" is known. Any other name prints a warning and changes nothing.
    if ("Evol Page".equals(name)) { id = 0; _isEnabled_evolution1 = enabled; }
    if (id == -1) System.out.println("_setPageEnabled() warning. Page not found: "+name);
  }

  /** Evolution page, executed once per step; it does nothing */
  public void _evolution1() {

  }

  /**
   * Method associated to the minimumX element
   */
  public double _method_for_drawingPanel_minimumX() {
    // The panel runs from -maxX to the positive side, so the mirror sits at x = 0.
    return -maxX;
  }
  /**
   * Method associated to the minimumY element
   */
  public double _method_for_drawingPanel_minimumY() {
    return -maxY;
  }
  /**
   * Method associated to the y element
   */
  public double _method_for_captionText_y() {
    // The caption is placed above the drawing area: 3.0 when maxY is 1.0.
    return 3.0*maxY;
  }
  /**
   * Method associated to the x element
   */
  public double _method_for_imageText_x() {
    // The image is the mirror reflection of the source about x = 0. A source at x1 = 4 shows its
    // image at -4.
    return -x1;
  }
  /**
   * Method associated to the dragAction element
   */
  public void _method_for_sourceImage_dragAction() {
    // y1 is pinned so the source only moves horizontally. x1 is clamped to [0.2, 0.9*maxX], which
    // is [0.2, 7.2] with the defaults. The lower bound keeps x1 positive for the division in the
    // sizeY method.
    y1 = 0.03;
    x1 = Math.max(0.2, x1);
    x1 = Math.min(0.9*maxX, x1);
  }
  /**
   * Method associated to the x element
   */
  public double _method_for_reflectedImage_x() {
    return -x1;
  }
  /**
   * Method associated to the x element
   */
  public double _method_for_imageToTop_x() {
    return -x1;
  }
  /**
   * Method associated to the sizeX element
   */
  public double _method_for_imageToOrigin_sizeX() {
    return -x1;
  }
  /**
   * Method associated to the sizeX element
   */
  public double _method_for_objectTopReflection_sizeX() {
    // The reflection segments span 0.9*maxX = 7.2, matching the drag limit on x1.
    return 0.9*maxX;
  }
  /**
   * Method associated to the sizeX element
   */
  public double _method_for_objectCenterReflection_sizeX() {
    return 0.9*maxX;
  }
  /**
   * Method associated to the sizeY element
   */
  public double _method_for_objectCenterReflection_sizeY() {
    // This gives the segment a slope of -candleSize/x1 over its length of 0.9*maxX. For x1 = 4 it
    // is -7.2*1.1/4 = -1.98.
    return -0.9*maxX*candleSize/x1;
  }
  /**
   * Method associated to the action element
   */
  public void _method_for_buttonReset_action() {
    _reset();
  }

  /** Variable maxX */
  public double maxX = 8.0;
  /** Variable maxY */
  public double maxY = 1.0;
  /** Variable candleSize */
  public double candleSize = 1.1;
  /** Variable y1 */
  public double y1 = 0.03;
  /** Variable x1 */
  public double x1 = maxX/2;
  /** Variable showRays */
  public boolean showRays = false;

}
