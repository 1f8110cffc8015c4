package app.support;

import android.view.View;

public interface WindowInsetsCallback {
  
  /**
   * Implementations return the insets state to use after handling view v.
   */
  public WindowInsetsState onApplyWindowInsets(View v, WindowInsetsState insets);
}
