/*
 * Forwards the flag to Window.setDecorFitsSystemWindows, available from API 30; false lets content
 * draw under the system bars.
 */
package app.support;

import android.view.Window;

public final class WindowInsetsHelper {

    public static void applyDecorFitsSystemWindows(Window window, boolean applyDecorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(applyDecorFitsSystemWindows);
    }

}
