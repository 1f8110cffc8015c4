/*
 * Handles taps on the recorded-event action buttons of a RecordedMessageActionsFragment. One class
 * serves two buttons, picked by the mode passed at construction. Mode 0 records an analytics
 * event, and any other mode runs the like action behind a login check.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging;

import app.support.EventTracker;
import app.support.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.Pair;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;

    public final RecordedMessageActionsFragment fragment;

    @Override
    public final void onClick(View view) {
        Context context;
        // Only mode 0 falls through to the tracking call below. Every other value returns right
        // after handing off the like action, so it sends no event.
        switch (this.mode) {
            case 0:
                Fragment fragment = this.fragment;
                int i = RecordedMessageActionsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws if the fragment is detached, so a tap must arrive while
                // the fragment is attached.
                context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                break;
            default:
                RecordedMessageActionsFragment fragment2 = this.fragment;
                int i2 = RecordedMessageActionsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.requireLoginThen("like", new RecordedFreeLikeAction(fragment2));
                return;
        }
        EventTracker.sendEvent(context, "LiveStream.Actions", new Pair[]{new Pair("extra_action", 4)});
        return;
    }

    public ActionClickListener(RecordedMessageActionsFragment recordedMessageActionsFragment, int mode) {
        this.mode = mode;
        this.fragment = recordedMessageActionsFragment;
    }
}
