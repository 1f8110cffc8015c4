/*
 * Observer that shows the fragment's follow button when it receives true and removes it from
 * layout when it receives false.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;

public final class ReminderVisibilityObserver<T> implements Observer {
    public final EventDetailsAndWaitingRoomFragment fragment;

    public ReminderVisibilityObserver(EventDetailsAndWaitingRoomFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean it = (Boolean) o;
        EventDetailBinding binding = fragment.binding;
        // binding is late-initialized, so an emission before the fragment sets it throws
        // UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = binding.followButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.btnAddReminder");
        // A null Boolean fails this check with a named exception before it is unboxed below.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // A hidden button is GONE, so it takes no layout space.
        view.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
    }
}
