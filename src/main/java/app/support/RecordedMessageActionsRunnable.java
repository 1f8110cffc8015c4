/*
 * A Runnable that, when run, tells the held recorded-message actions fragment to run its pending
 * action.
 */
package app.support;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class RecordedMessageActionsRunnable implements Runnable {
    public final RecordedMessageActionsFragment fragment;

    /**
     * Keeps a reference to the fragment for as long as the runnable itself is kept.
     */
    public RecordedMessageActionsRunnable(RecordedMessageActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // static read whose value is not used
        int i = RecordedMessageActionsFragment.INIT_TRIGGER;
        fragment.runPendingAction();
    }
}
