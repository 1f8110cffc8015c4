/*
 * Rebuilds the fragment's included section whenever an observed Boolean changes. It empties
 * sectionContainer, then calls initFreeEvent for true or initPaidEvent for false.
 */
package com.telvazo.live.legacy.features.home.details;

import app.support.EventDetailBinding;
import app.support.Intrinsics;
import androidx.lifecycle.Observer;

public final class WaitingRoomVisibilityObserver<T> implements Observer {
    public final EventDetailsAndWaitingRoomFragment fragment;

    public WaitingRoomVisibilityObserver(EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment) {
        this.fragment = eventDetailsAndWaitingRoomFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean flag = (Boolean) obj;
        EventDetailBinding binding = this.fragment.binding;
        // The fragment's binding must be set before the first change arrives; the throw null ends
        // this branch so later lines use a non-null binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Cleared first so the init call fills an empty container instead of adding to views from
        // the previous value.
        binding.includedSection.sectionContainer.removeAllViews();
        // Unboxing here throws NullPointerException if the observed value is null.
        boolean booleanValue = flag;
        if (booleanValue) {
            this.fragment.initFreeEvent();
        } else {
            this.fragment.initPaidEvent();
        }
    }
}
