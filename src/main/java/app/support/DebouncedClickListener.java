/*
 * Runs a click action at most once in each 300 ms window.
 */
package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so one window is shared by every instance. A click at 1000 ms runs, a click at 1200
     * ms on any other listener is dropped, and a click at 1300 ms runs because 1300 >= 1000 + 300.
     */
    public static long lastClickTime;
    public final Function1<? super View, Unit> clickAction;
    private final long INTERVAL;

    public DebouncedClickListener(Function1<? super View, Unit> listener) {
        INTERVAL = 300L;
        clickAction = listener;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime >= lastClickTime + INTERVAL) {
            lastClickTime = currentTime;
            clickAction.invoke(v);
        }
    }
}
