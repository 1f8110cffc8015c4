/*
 * Passes a window and view straight to DialogWindowHelper, adding nothing of its own.
 */
package app.support;

import android.view.View;
import android.view.Window;

public final class WindowDecorHelper extends DialogWindowHelper {
    public WindowDecorHelper(final Window window, final View view) {
        super(window, view);
    }
}
