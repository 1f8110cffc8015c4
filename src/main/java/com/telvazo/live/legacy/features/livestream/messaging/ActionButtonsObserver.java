/*
 * Shows or hides the live stream's message action buttons on each stream-data update, then
 * refreshes the virtual-gift sheet if one exists. onChanged casts the pushed value to
 * FullStreamData and sets the visibility of the shop, free-like, gift, gift badge and share
 * buttons from it. It re-reads the fragment's binding before each button and throws if that
 * binding is not set. When the gift button ends up visible, it starts the shake coroutine in the
 * view lifecycle scope. The sheet's event id and performer name come from the live stream view
 * model's current value, not from the pushed object.
 */
package com.telvazo.live.legacy.features.livestream.messaging;

import app.support.LiveStreamMessageActionsBinding;

import androidx.lifecycle.LifecycleOwner;
import app.support.AppHelpers;
import app.support.FragmentMessageActionsBinding;
import app.support.Intrinsics;
import androidx.lifecycle.Observer;
import app.support.VgTokenSheetBinding;

import android.view.View;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.data.model.api.Performer;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment;

import java.util.Collection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionButtonsObserver<T> implements Observer {

    public final LiveStreamMessageActionsFragment fragment;

    public ActionButtonsObserver(LiveStreamMessageActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged( Object obj) {

        // The cast throws ClassCastException if the observed value is anything but FullStreamData.
        // A null value passes the cast and fails at the first getter call.
        FullStreamData data = (FullStreamData) obj;
        boolean isEnableShop = false;

        LiveStreamMessageActionsBinding fragmentMessageActionsBinding;

        fragmentMessageActionsBinding = fragment.binding;
        if (fragmentMessageActionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view;

        view = fragmentMessageActionsBinding.btnActionShop;
        Intrinsics.checkNotNullExpressionValue(view, "binding.btnActionShop");
        Collection merchandises = data.getMerchandises();
        // Shop shows only for a non-null, non-empty merchandise collection. A null or empty
        // collection gives GONE, and a collection with one item gives VISIBLE.
        if (merchandises != null && !merchandises.isEmpty()) {
            isEnableShop = true;
        }
        view.setVisibility(isEnableShop ? View.VISIBLE : View.GONE);
        fragmentMessageActionsBinding = this.fragment.binding;
        if (fragmentMessageActionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view1;

        view1 = fragmentMessageActionsBinding.layActionFreeLike;
        Intrinsics.checkNotNullExpressionValue(view1, "binding.layActionFreeLike");
        view1.setVisibility(data.isEnableHeart() ? View.VISIBLE : View.GONE);
        fragmentMessageActionsBinding = this.fragment.binding;
        if (fragmentMessageActionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view2;

        view2 = fragmentMessageActionsBinding.btnActionGift;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.btnActionGift");
        view2.setVisibility(data.isEnableGift() ? View.VISIBLE : View.GONE);
        fragmentMessageActionsBinding = this.fragment.binding;
        if (fragmentMessageActionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view3;

        // The badge wrapper follows the same isEnableGift flag as the gift button, so both appear
        // and vanish together.
        view3 = fragmentMessageActionsBinding.btnActionGiftBadgeWrapper;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.btnActionGiftBadgeWrapper");
        view3.setVisibility(data.isEnableGift() ? View.VISIBLE : View.GONE);
        fragmentMessageActionsBinding = this.fragment.binding;
        if (fragmentMessageActionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view4;

        view4 = fragmentMessageActionsBinding.btnActionShare;
        Intrinsics.checkNotNullExpressionValue(view4, "binding.btnActionShare");
        view4.setVisibility(data.isEnableShare() ? View.VISIBLE : View.GONE);
        fragmentMessageActionsBinding = this.fragment.binding;
        if (fragmentMessageActionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view5;

        view5 = fragmentMessageActionsBinding.btnActionGift;
        Intrinsics.checkNotNullExpressionValue(view5, "binding.btnActionGift");
        // This reads back the visibility just set from isEnableGift, so the shake starts exactly
        // when gifts are enabled. Each update with gifts enabled launches another shake coroutine.
        if (view5.getVisibility() == View.VISIBLE) {
            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // Shakes the gift button to draw the eye to it.
            final LiveStreamMessageActionsFragment actionsFragment = this.fragment;
            // The coroutine is launched in the view lifecycle owner's scope, so it is tied to the
            // fragment's view rather than to the fragment. getViewLifecycleOwner throws if there
            // is no view.
            BuildersKt.launch(AppHelpers.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ObserveGiftButtonShakeKt.observeGiftButtonShake(actionsFragment, continuation));
        }
        VGTokenBottomSheetFragment sheet = this.fragment.getVirtualGiftSheet();
        if (sheet != null) {
            // This is only a guard: the sheet's view model must be set, otherwise this throws
            // before any sheet field changes.
            if (sheet.bottomSheetViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetViewModel");
                throw null;
            }
            FullStreamData currentStream = this.fragment.getLiveStreamViewModel().getStreamData().getValue();
            String eventId;
            // A missing stream and a null event id both fall back to the empty string.
            if (currentStream == null || (eventId = currentStream.getEventId()) == null) {
                eventId = "";
            }
            sheet.setCurrentEventId(eventId);

            FullStreamData currentStream2 = this.fragment.getLiveStreamViewModel().getStreamData().getValue();
            // Stays empty when the stream, the performer or the display name is null. The name is
            // then pushed into the performer view of the sheet's binding, which must be set.
            String displayName = "";
            if (currentStream2 != null) {
                Performer performer = currentStream2.getPerformer();
                if (performer != null) {
                    String userDisplayName = performer.getUserDisplayName();
                    if (userDisplayName != null) {
                        displayName = userDisplayName;
                    }
                }
            }
            VgTokenSheetBinding binding = sheet.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.performerView.setPerformerName(displayName);

        }
    }

}
