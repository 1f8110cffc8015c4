/*
 * Connects an ObservableList to a MessageActionsFragment. Every kind of change (whole list, range
 * change, insert, move or remove) ends in the same call to the fragment's static onListChanged
 * with the stored fragment. The positions and counts that come with range events are dropped, so
 * the fragment gets no detail about which items changed.
 */
package app.support;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

public final class ListChangeObserver extends ObservableList.OnListChangedCallback {
    public final ObservableList $list;
    public final MessageActionsFragment $fragment;

    public ListChangeObserver(ObservableArrayList observableArrayList, MessageActionsFragment messageActionsFragment) {
        this.$list = observableArrayList;
        this.$fragment = messageActionsFragment;
    }

    @Override
    public void onChanged(ObservableList sender) {
        // A null sender throws before the fragment is notified, and every callback checks it the
        // same way.
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.onListChanged(this.$fragment);
    }

    @Override
    public void onItemRangeChanged(ObservableList sender, int i, int i2) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.onListChanged(this.$fragment);
    }

    @Override
    public void onItemRangeInserted(ObservableList sender, int i, int i2) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.onListChanged(this.$fragment);
    }

    @Override
    public void onItemRangeMoved(ObservableList sender, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.onListChanged(this.$fragment);
    }

    @Override
    public void onItemRangeRemoved(ObservableList sender, int i, int i2) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.onListChanged(this.$fragment);
    }
}
