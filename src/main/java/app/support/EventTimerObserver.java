/*
 * LiveData observer that switches an event details screen between its live-now footer and its
 * waiting state. A true value shows the footer and hides the ticket layout and status text, and
 * false does the reverse. Before touching each view it re-reads the fragment's binding, and it
 * throws an uninitialized-property error if the binding is null at any of the three steps.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;

public final class EventTimerObserver<T> implements Observer {
    public final EventDetailsAndWaitingRoomFragment fragment;

    @Override
    public void onChanged(Object o) {
        // A null emission passes this cast but fails the not-null check below, so the observed
        // data must emit non-null Booleans.
        Boolean bool = (Boolean) o;
        EventDetailBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = binding.footerLayout;
        Intrinsics.checkNotNullExpressionValue(view, "binding.layTimerLiveNow");

        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // True shows the live-now timer, and false shows the
        // waiting panel and the starts-in label, so exactly one side is visible.
        view.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        EventDetailBinding binding2 = this.fragment.binding;
        if (binding2 != null) {
            View view2 = binding2.ticketLayout;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.eventDetailsWaiting");
            view2.setVisibility(!bool.booleanValue() ? View.VISIBLE : View.GONE);
            EventDetailBinding binding3 = this.fragment.binding;
            if (binding3 != null) {
                View view3 = binding3.statusText;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.lblTimerShowStartsIn");
                view3.setVisibility(!bool.booleanValue() ? View.VISIBLE : View.GONE);

                // Reached only after all three views have been updated.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public EventTimerObserver(EventDetailsAndWaitingRoomFragment fragment) {
        this.fragment = fragment;
    }
}
