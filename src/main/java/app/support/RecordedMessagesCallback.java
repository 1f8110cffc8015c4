/*
 * Listens to an observable list for the recorded-messages fragment and answers every kind of
 * change the same way. Whole-list, range-changed, inserted, moved and removed events all check the
 * sender and then call the fragment's static showNextShoutBox. Positions and counts are ignored,
 * so a batch change triggers one call per notification rather than one per item.
 */
package app.support;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

/** @noinspection rawtypes*/
public final class RecordedMessagesCallback extends ObservableList.OnListChangedCallback {
    /**
     * Each handler casts this to ObservableArrayList; the constructor's parameter type ensures it
     * is one.
     */
    public final ObservableList list;
    public final RecordedMessageActionsFragment fragment;

    @Override
    public final void onChanged(ObservableList sender) {

        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list2 = (ObservableArrayList) this.list;
        RecordedMessageActionsFragment target = this.fragment;
        // Runs on every notification, so frequent small list edits each trigger a showNextShoutBox
        // call.
        RecordedMessageActionsFragment.showNextShoutBox(target);
    }

    @Override
    public final void onItemRangeChanged(ObservableList sender, int positionStart, int count) {

        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list2 = (ObservableArrayList) this.list;
        RecordedMessageActionsFragment target = this.fragment;
        RecordedMessageActionsFragment.showNextShoutBox(target);
    }

    @Override
    public final void onItemRangeInserted(ObservableList sender, int positionStart, int count) {

        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list2 = (ObservableArrayList) this.list;
        RecordedMessageActionsFragment target = this.fragment;
        RecordedMessageActionsFragment.showNextShoutBox(target);
    }

    @Override
    public final void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int count) {

        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list2 = (ObservableArrayList) this.list;
        RecordedMessageActionsFragment target = this.fragment;
        RecordedMessageActionsFragment.showNextShoutBox(target);
    }

    @Override
    public final void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        NullChecks.checkParameter(sender, "sender");
        ObservableArrayList list2 = (ObservableArrayList) this.list;
        RecordedMessageActionsFragment target = this.fragment;
        RecordedMessageActionsFragment.showNextShoutBox(target);
    }

    /**
     * Only stores the two references; adding this callback to the list is left to the caller.
     */
    public RecordedMessagesCallback(ObservableArrayList list, RecordedMessageActionsFragment fragment) {
        super();
        this.list = list;
        this.fragment = fragment;
    }

}
