/*
 * Refreshes a live stream's news ticker whenever an observable message list changes. Each of the
 * five list-change callbacks, from a whole-list change to a range insert, move or removal, checks
 * the sender and then calls the fragment's static showNewsTicker with the stored fragment, so
 * every kind of change leads to the same refresh.
 */
package app.support;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class MessageListObserver extends ObservableList.OnListChangedCallback {

    /**
     * Always an ObservableArrayList, since the constructor only accepts that type, so the casts in
     * the callbacks cannot fail.
     */
    public final ObservableList list;

    public final LiveStreamMessageActionsFragment fragment;

    public MessageListObserver(ObservableArrayList observableArrayList, LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.list = observableArrayList;
        this.fragment = liveStreamMessageActionsFragment;
    }

    @Override
    public final void onChanged(ObservableList sender) {
        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list = (ObservableArrayList) this.list;
        LiveStreamMessageActionsFragment.showNewsTicker(fragment);
    }

    @Override
    public final void onItemRangeChanged(ObservableList sender, int i, int i2) {
        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list = (ObservableArrayList) this.list;
        LiveStreamMessageActionsFragment.showNewsTicker(fragment);
    }

    /**
     * The start index and count are ignored: inserting one message or many triggers the same
     * single refresh.
     */
    @Override
    public final void onItemRangeInserted(ObservableList sender, int i, int i2) {
        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list = (ObservableArrayList) this.list;
        LiveStreamMessageActionsFragment.showNewsTicker(fragment);
    }

    @Override
    public final void onItemRangeMoved(ObservableList sender, int i, int i2, int i3) {
        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list = (ObservableArrayList) this.list;
        LiveStreamMessageActionsFragment.showNewsTicker(fragment);
    }

    @Override
    public final void onItemRangeRemoved(ObservableList sender, int i, int i2) {
        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list = (ObservableArrayList) this.list;
        LiveStreamMessageActionsFragment.showNewsTicker(fragment);
    }
}
