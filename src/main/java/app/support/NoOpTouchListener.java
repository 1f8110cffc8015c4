/*
 * Touch listener that returns false, so every touch event goes on to the view's own handling.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}
