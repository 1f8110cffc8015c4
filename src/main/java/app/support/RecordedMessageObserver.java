/*
 * An observer that ignores the emitted value and asks the fragment to refresh its UI on every
 * change, so each observed update triggers a full refresh.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class RecordedMessageObserver<T> implements Observer {
    public final RecordedMessageActionsFragment fragment;

    public RecordedMessageObserver(final RecordedMessageActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        this.fragment.refreshUi();
    }
}
