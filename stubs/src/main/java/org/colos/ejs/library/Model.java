package org.colos.ejs.library;

import java.util.Set;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;

/**
 * The model of a simulation: its variables and the pages that change them. The simulation calls
 * these pages; the model reaches its simulation and, inside an applet, its applet.
 */
public abstract class Model {
  /** Translations of the view's texts, for all models of the class */
  protected static TranslatorResourceUtil __translatorUtil;
  protected boolean __shouldBreak;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;

  public abstract HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem locale);
  public abstract String _getClassEjsModel();
  public abstract String _getClassModelDirectory();
  public abstract Set<String> _getClassEjsResources();
  public abstract View _getView();
  public abstract Simulation _getSimulation();
  public abstract int _getPreferredStepsPerDisplay();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _automaticResetSolvers();
  public abstract void _resetSolvers();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public Simulation getSimulation() { return _getSimulation(); }

  /** Back to the model's defaults, as the reset button does */
  public void _reset() { getSimulation().reset(); }

  public void _initialize() { getSimulation().initialize(); }

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }
}
