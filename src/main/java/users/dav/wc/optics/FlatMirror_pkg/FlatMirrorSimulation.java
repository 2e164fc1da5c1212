/*
 * Connects a FlatMirror model to its view and to the simulation runtime. The constructor records
 * whether it runs under EJS and the codebase, and links model and simulation in both directions.
 * It then builds FlatMirrorView, hands it to both, and captures the "drawingFrame" window when
 * running as an applet. It sets the frame rate and steps per display and resets with the requested
 * autoplay state. Last, it adds the intro description page and applies a locale. setViewLocale
 * pushes translated text onto the named view elements. initMoodle opens a MoodleConnection only
 * when every required applet parameter is present.
 */
package users.dav.wc.optics.FlatMirror_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * <p>Simulation FlatMirrorSimulation</p>
 */
class FlatMirrorSimulation extends Simulation {

  private FlatMirrorView mMainView;

  public FlatMirrorSimulation(FlatMirror _model, String _name,
      Frame _frame, URL _codebase, boolean _autoplay) {
    super();

    videoUtil = new VideoUtilClass(); // Instantiate the video options

    boolean isEjs = false;
    // Reading a system property can throw inside a restricted applet; the catch keeps isEjs false,
    // so the run is treated as outside EJS.
    try { isEjs = "true".equals(System.getProperty("osp_ejs")); }  // test if under EJS (may fail if this code runs in an applet)
    catch (Exception exc) { isEjs = false; }
    this.setUnderEjs(isEjs);

    this.setCodebase(_codebase);

    // Set the model for this frame
    setModel(_model);
    // Understand which model is being used
    _model._simulation = this;
    // Create the frame for this model
    mMainView = new FlatMirrorView(this, _name, _frame);
    // The model's _view field is filled before setView and before the window capture, so that from
    // here on the model's _getView() returns this view.
    _model._view = mMainView;
    setView(_model._view);
    if (_model._isApplet())
        _model._getApplet().captureWindow(_model, "drawingFrame");

    // Set the frames per second
    this.setFPS(10);
    // Set the steps per display
    this.setStepsPerDisplay(_model._getPreferredStepsPerDisplay());

    // set the autoplay
    if (_autoplay) {
      // The two branches differ only in order: with autoplay on, it is enabled before reset();
      // otherwise reset() runs first and autoplay is disabled afterwards.
      setAutoplay(true);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    // The page name must match the "Intro Page" key registered through
    // FlatMirror._addHtmlPageInfo, otherwise no page info is found for it.
    addDescriptionPage("Intro Page", 679, 297,true);


    recreateDescriptionPanel();

    // A "locale" parameter given to the applet takes precedence; in any other case the current
    // locale item is applied again so the view still gets its texts.
    if (_model._getApplet() != null && _model._getApplet().getParameter("locale") != null)
        setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false);
    else
        setLocaleItem(getLocaleItem(), false);
  }

  @Override
  public List<String> getWindowsList() {
    // The list holds only the main window, the same name getMainWindow returns.
    List<String> windowsName = new ArrayList<String>();
    windowsName.add("drawingFrame");
    return windowsName;
  }

  @Override
  public String getMainWindow() {
    return "drawingFrame";
  }

  @Override
  protected void setViewLocale() {


    // In each translateString call the first argument is the translation key and the second is the
    // text used when no translation exists.
    mMainView.getConfigurableElement("drawingFrame")
      .setProperty("title", translateString("View.drawingFrame.title", "\"Reflection by a flat mirror\""))
      .setProperty("size", translateString("View.drawingFrame.size", "\"1002,502\""));
    mMainView.getConfigurableElement("drawingPanel")
      .setProperty("xFormat", translateString("View.drawingPanel.xFormat", "null"))
      .setProperty("yFormat", translateString("View.drawingPanel.yFormat", "null"))
      .setProperty("xyFormat", translateString("View.drawingPanel.xyFormat", "distance to mirror = 0.00"))
      .setProperty("TLmessage", translateString("View.drawingPanel.TLmessage", "\"Drag the base of the source to change its position\""));
    mMainView.getConfigurableElement("captionText")
      .setProperty("text", translateString("View.captionText.text", "\"Reflection by a flat mirror\""));
    mMainView.getConfigurableElement("sourceText")
      .setProperty("text", translateString("View.sourceText.text", "\"source\""));
    mMainView.getConfigurableElement("imageText")
      .setProperty("text", translateString("View.imageText.text", "\"image\""));
    // Calls with no setProperty only look up the element and change nothing.
    mMainView.getConfigurableElement("cursor")
      ;
    mMainView.getConfigurableElement("sourceImage")
      .setProperty("imageFile", translateString("View.sourceImage.imageFile", "\"./FlatMirror/narrow_candle.gif\""));
    mMainView.getConfigurableElement("reflectedImage")
      .setProperty("imageFile", translateString("View.reflectedImage.imageFile", "\"./FlatMirror/narrow_candle.gif\""));
    mMainView.getConfigurableElement("imageToTop")
      ;
    mMainView.getConfigurableElement("imageToOrigin")
      ;
    mMainView.getConfigurableElement("objectToOrigin")
      ;
    mMainView.getConfigurableElement("objectTopReflection")
      ;
    mMainView.getConfigurableElement("objectCenterReflection")
      ;
    mMainView.getConfigurableElement("buttonsPanel")
      ;
    mMainView.getConfigurableElement("checkBoxRays")
      .setProperty("text", translateString("View.checkBoxRays.text", "\"Show virtual rays\""));
    mMainView.getConfigurableElement("buttonReset")
      .setProperty("image", translateString("View.buttonReset.image", "\"/org/opensourcephysics/resources/controls/images/reset.gif\""))
      .setProperty("tooltip", translateString("View.buttonReset.tooltip", "\"Resets the simulation to its initial conditions.\""));



    // The superclass runs after every EJS element above has its texts set.
    super.setViewLocale(); // Non-EJS stuff

  }

 /*
 * Initialize the moodle API
 */
 @Override
 public LauncherApplet initMoodle()
 {
 // get the applet
 LauncherApplet applet = super.initMoodle();
 if(applet!=null)
 {
   // All six parameters are required; if any one is missing, moodle stays unset.
   if((applet.getParameter("moodle_upload_file")!=null)
   && (applet.getParameter("ejsapp_id")!=null)
   && (applet.getParameter("user_id")!=null)
   && (applet.getParameter("context_id")!=null)
   && (applet.getParameter("language")!=null)
   && (applet.getParameter("username")!=null))
    moodle = new MoodleConnection(applet,this);
 }
 // The applet is returned whether or not a connection was made, and null is returned when the
 // superclass found no applet.
 return applet;
 }
 
}
