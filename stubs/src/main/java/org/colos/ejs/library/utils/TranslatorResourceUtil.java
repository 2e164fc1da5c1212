package org.colos.ejs.library.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Translations read from a resource bundle */
public class TranslatorResourceUtil {
  private final String bundleName;

  public TranslatorResourceUtil(String bundleName) { this.bundleName = bundleName; }

  /** The key's entry in the bundle for the locale, else the default given */
  public String getString(String key, String defaultValue, Locale locale) {
    try { return ResourceBundle.getBundle(bundleName, locale).getString(key); }
    catch (MissingResourceException exc) { return defaultValue; }
  }
}
