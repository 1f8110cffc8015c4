/*
 * Observable-list callback that handles every kind of list change the same way: each of the five
 * callbacks checks the sender for null and then calls MessageActionsFragment.u on the stored
 * fragment. The position and count arguments are ignored, so a one-item insert and a full reset
 * lead to the same call.
 */
package app.support;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

public final class MessageListChangeCallback extends ObservableList.OnListChangedCallback {
    /**
     * Set once in the constructor, which takes an ObservableArrayList; each callback casts it back
     * to that type.
     */
    public final ObservableList observable;
    public final MessageActionsFragment fragment;

    public MessageListChangeCallback(ObservableArrayList observableArrayList, MessageActionsFragment messageActionsFragment) {
        this.observable = observableArrayList;
        this.fragment = messageActionsFragment;
    }

    /**
     * The sender is only checked for null. A null sender throws before the fragment is used.
     */
    @Override
    public final void onChanged(ObservableList sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableArrayList = (ObservableArrayList) this.observable;
        MessageActionsFragment.u(this.fragment);
    }

    @Override
    public final void onItemRangeChanged(ObservableList sender, int i, int i2) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableArrayList = (ObservableArrayList) this.observable;
        MessageActionsFragment.u(this.fragment);
    }

    @Override
    public final void onItemRangeInserted(ObservableList sender, int i, int i2) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableArrayList = (ObservableArrayList) this.observable;
        MessageActionsFragment.u(this.fragment);
    }

    /**
     * Move reports the from position, the to position and the count, but, as in the other
     * callbacks, none of these reach the fragment.
     */
    @Override
    public final void onItemRangeMoved(ObservableList sender, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableArrayList = (ObservableArrayList) this.observable;
        MessageActionsFragment.u(this.fragment);
    }

    @Override
    public final void onItemRangeRemoved(ObservableList sender, int i, int i2) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableArrayList = (ObservableArrayList) this.observable;
        MessageActionsFragment.u(this.fragment);
    }
}
