package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

/** A locale that a simulation can be shown in; the default item stands for no locale in particular */
public class LocaleItem {
  private static final LocaleItem DEFAULT_ITEM = new LocaleItem(Locale.ROOT);
  private final Locale locale;

  private LocaleItem(Locale locale) { this.locale = locale; }

  /**
   * "_default_" gives the default item; a known ISO language code, with an optional _COUNTRY, gives
   * the item of that locale; anything else gives null.
   */
  public static LocaleItem getLocaleItem(String code) {
    if ("_default_".equals(code)) return DEFAULT_ITEM;
    String[] parts = code.split("_");
    if (!Arrays.asList(Locale.getISOLanguages()).contains(parts[0])) return null;
    if (parts.length == 1) return new LocaleItem(new Locale(parts[0]));
    if (parts.length > 2 || !Arrays.asList(Locale.getISOCountries()).contains(parts[1])) return null;
    return new LocaleItem(new Locale(parts[0], parts[1]));
  }

  public boolean isDefaultItem() { return this == DEFAULT_ITEM; }

  public Locale getLocale() { return locale; }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocaleItem && ((LocaleItem) other).locale.equals(locale);
  }

  @Override
  public int hashCode() { return locale.hashCode(); }
}
