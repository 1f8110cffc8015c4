/*
 * Reacts to each new FullStreamData for the recorded-event actions fragment. It rebuilds the chat
 * pager and refreshes the fragment's UI, then shows or hides the shop, free-like, gift, gift badge
 * and share controls from the stream's flags. When the gift button ends up visible, it also starts
 * a coroutine that watches for shake gifts. Every step reads the fragment's view binding, so
 * updates must only arrive while that binding is set.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import app.support.AppHelpers;
import app.support.Intrinsics;
import app.support.RecordedMessageActionsBinding;
import androidx.lifecycle.Observer;

import com.telvazo.live.legacy.data.model.api.FullStreamData;

import java.util.Collection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VisibilityObserver<T> implements Observer {

    public final RecordedMessageActionsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        FullStreamData fullStreamData = (FullStreamData) obj;
        RecordedMessageActionsFragment.initChatPager(this.fragment);
        this.fragment.refreshUi();
        RecordedMessageActionsBinding binding = this.fragment.binding;
        // A null binding raises the uninitialized-property exception instead of skipping the
        // update, and the same check is repeated before each control.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Collection<?> merchandises = fullStreamData.getMerchandises();
        // The shop button is shown only when the merchandise collection has items: null gives
        // GONE, an empty list gives GONE, and a list with one item gives VISIBLE.
        binding.btnActionShop.setVisibility((merchandises == null || merchandises.isEmpty()) ^ true ? View.VISIBLE : View.GONE);
        RecordedMessageActionsBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.layActionFreeLike.setVisibility(fullStreamData.isEnableHeart() ? View.VISIBLE : View.GONE);
        RecordedMessageActionsBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The gift button and its badge wrapper both follow isEnableGift, so the two always share
        // one visibility.
        binding3.btnActionGift.setVisibility(fullStreamData.isEnableGift() ? View.VISIBLE : View.GONE);
        RecordedMessageActionsBinding binding4 = this.fragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.btnActionGiftBadgeWrapper.setVisibility(fullStreamData.isEnableGift() ? View.VISIBLE : View.GONE);
        RecordedMessageActionsBinding binding5 = this.fragment.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.btnActionShare.setVisibility(fullStreamData.isEnableShare() ? View.VISIBLE : View.GONE);
        RecordedMessageActionsBinding binding6 = this.fragment.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only start the gift-related work when the gift button is shown
        if (binding6.btnActionGift.getVisibility() == View.VISIBLE) {
            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            final RecordedMessageActionsFragment actionsFragment = this.fragment;
            // Launched in the scope taken from the fragment's view lifecycle owner, not the
            // fragment itself. The default start mode schedules it right away.
            BuildersKt.launch(AppHelpers.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ObserveShakeGiftKt.observeShakeGift(actionsFragment, continuation));
        }
    }

    public VisibilityObserver(RecordedMessageActionsFragment recordedMessageActionsFragment) {
        this.fragment = recordedMessageActionsFragment;
    }
}
