/*
 * Observable-list callback that ties an ObservableArrayList to a MessageActionsFragment: any
 * insert, move, remove, range change or whole-list change calls updateLayoutPending on the
 * fragment, with positions and counts ignored. The list is only stored as a field and nothing here
 * reads it; calls arrive only once this callback is added to a list.
 */
package app.support;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

public final class ListChangeListener extends ObservableList.OnListChangedCallback {
    public final ObservableList list;
    public final MessageActionsFragment fragment;

    // Every kind of list change refreshes the fragment the same way.
    @Override
    public final void onChanged(ObservableList sender) {
        // checkNotNullParameter throws on a null sender before the fragment is touched.
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.updateLayoutPending(this.fragment);
    }

    @Override
    public final void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.updateLayoutPending(this.fragment);
    }

    @Override
    public final void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.updateLayoutPending(this.fragment);
    }

    @Override
    public final void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.updateLayoutPending(this.fragment);
    }

    @Override
    public final void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        MessageActionsFragment.updateLayoutPending(this.fragment);
    }

    public ListChangeListener(ObservableArrayList observableArrayList, MessageActionsFragment messageActionsFragment) {
        this.list = observableArrayList;
        this.fragment = messageActionsFragment;
    }
}
