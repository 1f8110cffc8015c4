/*
 * Changes a window's system UI visibility flags through its decor view. Each change reads the
 * current flags and ORs the new bits in, so earlier settings are kept. The one exception is
 * immersive mode, which first clears a single bit.
 */
package app.support;

import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class SystemUiController extends Logger5 {
    public final View view;
    public final Window window;

    public SystemUiController(Window window, View view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public final void hideSystemUi() {
        // Only the type bits in the mask 7 are handled: 1 hides the status bar, 2 the navigation bar.
        for (int flag = 1; flag <= 256; flag <<= 1) {
            if ((7 & flag) != 0) {
                if (flag == 1) {
                    addSystemUiFlags(4);
                } else if (flag == 2) {
                    addSystemUiFlags(2);
                } else if (flag == 8) {
                    ((InputMethodManager) this.window.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.window.getDecorView().getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public final void enterImmersiveMode() {
        // Clears SYSTEM_UI_FLAG_IMMERSIVE and sets SYSTEM_UI_FLAG_IMMERSIVE_STICKY.
        this.window.getDecorView().setSystemUiVisibility(this.window.getDecorView().getSystemUiVisibility() & -2049);
        // This write runs after the clearing write, so it ORs onto the already-cleared value.
        addSystemUiFlags(4096);
    }

    public final void addSystemUiFlags(int flags) {
        // Never clears bits. For example, current flags of 2 combined with flags of 4 give 6.
        this.window.getDecorView().setSystemUiVisibility(flags | this.window.getDecorView().getSystemUiVisibility());
    }
}
