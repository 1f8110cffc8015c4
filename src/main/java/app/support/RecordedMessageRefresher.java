package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

/**
 * Runnable that re-applies the fragment's current message actions state; the view it is built with
 * is kept but not used in run.
 */
public final class RecordedMessageRefresher implements Runnable {
    public final View view;
    public final RecordedMessageActionsFragment fragment;

    public RecordedMessageRefresher(ConstraintLayout constraintLayout, RecordedMessageActionsFragment recordedMessageActionsFragment) {
        this.view = constraintLayout;
        this.fragment = recordedMessageActionsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecordedMessageActionsFragment recordedMessageActionsFragment = this.fragment;
        MessageActionsState messageActionsState = recordedMessageActionsFragment.getSwipeViewModel().messageActionsLive.getValue();
        // Nothing is refreshed until the live data holds a state.
        if (messageActionsState != null) {
            RecordedMessageActionsFragment.refreshItem(messageActionsState, recordedMessageActionsFragment);
        }
    }
}
