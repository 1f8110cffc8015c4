package app.support;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so the window is shared by every instance. A click on one button suppresses clicks
     * on all others.
     */
    public static long lastClickTime;
    public final ClickDispatcher clickAction;
    private final long INTERVAL;

    public DebouncedClickListener(UnaryFunction<? super View, UnitValue> listener) {
        INTERVAL = 300L;
        clickAction = new ClickDispatcher(listener, 9);
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // After an accepted click at 1000 ms, a click at 1299 is dropped and one at 1300 runs.
        if (currentTime >= lastClickTime + INTERVAL) {
            lastClickTime = currentTime;
            clickAction.onClick(v);
        }
    }
}
