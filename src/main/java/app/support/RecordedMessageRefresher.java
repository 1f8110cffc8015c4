/*
 * When run, this Runnable reads the bottom inset from the fragment's swipe view model. If a value
 * is present, it wraps it as an Insets with only the bottom edge set and passes it, together with
 * the fragment, to RecordedMessageActionsFragment.refreshItem.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class RecordedMessageRefresher implements Runnable {
    public final View view;
    public final RecordedMessageActionsFragment fragment;

    /**
     * Captures the layout and fragment; nothing is read from them until run() executes.
     */
    public RecordedMessageRefresher(ConstraintLayout constraintLayout, RecordedMessageActionsFragment recordedMessageActionsFragment) {
        this.view = constraintLayout;
        this.fragment = recordedMessageActionsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecordedMessageActionsFragment recordedMessageActionsFragment = this.fragment;
        // The host publishes the navigation bar's bottom inset; it is read as the state's insets.
        Integer bottomInset = recordedMessageActionsFragment.getSwipeViewModel().getBottomInset().getValue();
        // A null inset gives no Insets and skips the refresh; for example, a value of 48 becomes
        // Insets.of(0, 0, 0, 48).
        Insets messageActionsState = bottomInset == null ? null : Insets.of(0, 0, 0, bottomInset);
        if (messageActionsState != null) {
            RecordedMessageActionsFragment.refreshItem(messageActionsState, recordedMessageActionsFragment);
        }
    }
}
