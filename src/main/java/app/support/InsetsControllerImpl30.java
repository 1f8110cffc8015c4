/*
 * Hides the system bars and sets their behavior through the WindowInsetsController that
 * Window.getInsetsController returns, an API added in Android 11 (level 30).
 */
package app.support;

import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsControllerImpl30 extends Logger5 {
   public final WindowInsetsController insetsController;

   public InsetsControllerImpl30(Window window) {
      super();
      WindowInsetsController controller = window.getInsetsController();
      new ListenerMap<>();
      // The controller is taken once here, and both overrides use it.
      this.insetsController = controller;
   }

   @Override
   public final void hideSystemBars() {
      // 7: status bars, navigation bars and caption bar
      this.insetsController.hide(7);
   }

   @Override
   public final void setSystemBarsBehavior() {
      this.insetsController.setSystemBarsBehavior(2);
   }
}
