/*
 * Reacts to every kind of change in an observable list the same way: it calls showNextShout on the
 * messaging fragment. Whole-list changes and ranges that are changed, inserted, moved or removed
 * all lead to that one call. The position arguments play no part, so the response does not depend
 * on what changed.
 */
package app.support;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class ListChangeCallback extends ObservableList.OnListChangedCallback {

    /**
     * Typed as ObservableList, but the constructor only accepts an ObservableArrayList, so the
     * casts in the callbacks always succeed.
     */
    public final ObservableList list;
    public final LiveStreamMessageActionsFragment fragment;

    @Override
    public final void onChanged(ObservableList sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableList = (ObservableArrayList) this.list;
        // One call per notification. Three single adds fire three insert callbacks and three
        // calls, while one addAll of three items fires one.
        LiveStreamMessageActionsFragment.showNextShout(fragment);
    }

    @Override
    public final void onItemRangeChanged(ObservableList sender, int first, int last) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableList = (ObservableArrayList) this.list;
        LiveStreamMessageActionsFragment.showNextShout(fragment);
    }

    @Override
    public final void onItemRangeInserted(ObservableList sender, int first, int last) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableList = (ObservableArrayList) this.list;
        LiveStreamMessageActionsFragment.showNextShout(fragment);
    }

    @Override
    public final void onItemRangeMoved(ObservableList sender, int first, int second, int last) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableList = (ObservableArrayList) this.list;
        // A move also only triggers showNextShout, whatever the from, to and count values are.
        LiveStreamMessageActionsFragment.showNextShout(fragment);
    }

    @Override
    public final void onItemRangeRemoved(ObservableList sender, int first, int last) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableList = (ObservableArrayList) this.list;
        LiveStreamMessageActionsFragment.showNextShout(fragment);
    }

    public ListChangeCallback(ObservableArrayList list, LiveStreamMessageActionsFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }
}
