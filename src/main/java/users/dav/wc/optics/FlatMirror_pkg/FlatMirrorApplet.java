/*
 * Runs the FlatMirror model as an applet. The static block switches off two runtime tools when the
 * class loads. init() registers resource search paths and the intro HTML page, then builds the
 * model, with or without a parent frame. It then copies the model's simulation and view into the
 * applet. Reset and initialize are passed on to the model, and stop() ends the simulation.
 */
package users.dav.wc.optics.FlatMirror_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * <p>Simulation applet FlatMirrorApplet</p>
 */
public class FlatMirrorApplet extends LauncherApplet {

  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadExportTool = false;
  }

  @Override
  public void init() {
    super.init();
    // Change this code to extend the search to other directories
    ResourceLoader.addAppletSearchPath("/users/dav/wc/optics/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/dav/wc/optics/");
    ResourceLoader.addSearchPath("users/dav/wc/optics/");
    // Applet start-up never goes through _common_initialization, so the intro page entry is
    // registered here instead.
    FlatMirror._addHtmlPageInfo("Intro Page", "_default_", "Intro Page", "/users/dav/wc/optics/FlatMirror/FlatMirror.html");

    // Create the model and the simulation to the JApplet.
    if (getParentFrame() != null) {
      // With a parent frame the model is built under the name "drawingFrame"; without one its name
      // and frame are null. Autoplay is on in both cases and no arguments are passed.
      _model = new FlatMirror("drawingFrame", getParentFrame(), getCodeBase(), this, null, true);
    } else {
      _model = new FlatMirror(null, null, getCodeBase(), this, null, true);
    }
    
    // This must come after the model is built, because the FlatMirror constructor is what creates
    // the simulation and, through it, the view.
    _simulation = _model._getSimulation();
    _view       = _model._getView();
    _simulation.initMoodle();
    
  }

  @Override
  public void _reset() {
    _model._reset();
  }

  @Override
  public void _initialize() {
    _model._initialize();
  }

  @Override
  public void stop() {
      _model.getSimulation().onExit(); // free the resources
  }

}
