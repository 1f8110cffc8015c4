/*
 * Layout-direction helpers: an LTR constant of 0, and a lookup that asks TextUtils for a locale's
 * layout direction.
 */
package app.support;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirections {

  public static final int LTR;

  static {
    LTR = 0;
    new Locale("", "");
  }

  public static final class LocaleDirections {
    public static int getLayoutDirection(Locale locale) {
      return TextUtils.getLayoutDirectionFromLocale(locale);
    }
  }
}
