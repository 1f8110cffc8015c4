/*
 * Lets one Runnable class carry two deferred tasks for RecordedMessageActionsFragment, picked by
 * the mode given at construction. Mode 0 posts a shout box update, and any other mode refreshes
 * the fragment's UI.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging;

import app.support.Intrinsics;

public final class DeferredActionRunnable implements Runnable {

    public final int mode;

    /**
     * Held as a strong reference, so a queued runnable keeps the fragment reachable until it runs.
     */
    public final RecordedMessageActionsFragment fragment;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RecordedMessageActionsFragment$showShoutBox$1.postShoutBoxUpdate(this.fragment);
                return;
            default:
                RecordedMessageActionsFragment fragment = this.fragment;
                int i = RecordedMessageActionsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.refreshUi();
                return;
        }
    }

    public DeferredActionRunnable(RecordedMessageActionsFragment recordedMessageActionsFragment, int mode) {
        this.mode = mode;
        this.fragment = recordedMessageActionsFragment;
    }
}
