/*
 * Holds a fragment and refreshes its UI from a layout-change callback on whichever view this
 * listener is added to.
 */
package app.support;

import android.view.View;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class ScrollOnLayoutListener implements View.OnLayoutChangeListener {
    public final RecordedMessageActionsFragment fragment;

    public ScrollOnLayoutListener(RecordedMessageActionsFragment recordedMessageActionsFragment) {
        fragment = recordedMessageActionsFragment;
    }

    // Runs once after the next layout pass, then unregisters itself.
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first keeps layout changes caused by refreshUi from calling it
        // again.
        view.removeOnLayoutChangeListener(this);
        fragment.refreshUi();
    }
}
