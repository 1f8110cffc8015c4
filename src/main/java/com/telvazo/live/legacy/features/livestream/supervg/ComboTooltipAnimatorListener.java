/*
 * Shows a first-time tooltip for the combo button when its animation ends, guarded by a preference
 * flag. The flag is read from the fragment's SharedPrefsUtils. If it is unset, the swipe-up view
 * model is marked registered, and a tooltip pointing down at the guide view is built, stored on
 * the fragment and shown. Only then is the flag written as true.
 */
package com.telvazo.live.legacy.features.livestream.supervg;

import app.support.Intrinsics;
import app.support.LiveSuperVGBinding;
import app.support.SharedPrefsUtils;

import android.animation.Animator;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvaria.asphalt.aloha.assets.icon.Icon;
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating;
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right;
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData;
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection;
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget;
import com.telvazo.common.tooltip.CustomAlohaTooltip;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel;

/**
 * Listener for the combo button animation completion.
 * Shows the VG combo FTUE tooltip once, when the animation ends.
 */
public final class ComboTooltipAnimatorListener implements Animator.AnimatorListener {

    public final LiveStreamSuperVGFragment fragment;

    /**
     * Cancel does nothing here. Animator.cancel also calls onAnimationEnd, so a cancelled
     * animation can still show the tooltip.
     */
    @Override
    public final void onAnimationCancel( Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd( Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        LiveStreamSuperVGFragment fragment = this.fragment;
        // An unset sharedPrefsUtils throws before anything else, and a stored true skips the whole
        // block.
        SharedPrefsUtils sharedPrefsUtils = fragment.sharedPrefsUtils;
        if (sharedPrefsUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsUtils");
            throw null;
        } else if (!sharedPrefsUtils.getBoolean("has_viewed_vg_combo_ftue_key", false)) {
            // The view model comes from the fragment's lazy holder, so the first call here may
            // create it.
            SwipeupViewModel swipeupViewModel = (SwipeupViewModel)fragment.getSwipeupViewModelLazy().getValue();
            swipeupViewModel.setRegistered(true);
            // requireActivity throws if the fragment is detached. The tooltip is built on the
            // activity context.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            TooltipNotchDirection direction = TooltipNotchDirection.DOWN;
            Right variant = new Right(0.0F);
            Floating strategy = new Floating(direction, variant);
            LiveSuperVGBinding binding = fragment.getBinding();
            // checkNotNull throws if the fragment's binding is null, so this path needs the view
            // to still exist.
            Intrinsics.checkNotNull(binding);
            View widgetComboButtonGuideView = binding.widgetComboButtonGuideView;
            Intrinsics.checkNotNullExpressionValue(widgetComboButtonGuideView, "binding.widgetComboButtonGuideView");
            // The tooltip points at the guide view but is shown inside the fragment root.
            TooltipTarget source = new TooltipTarget(widgetComboButtonGuideView, 0.0F, false);
            String str = fragment.getString(R.string.vg_combo_tooltip_text);
            Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.vg_combo_tooltip_text)");
            ComboTooltipDismissAction callback = new ComboTooltipDismissAction(fragment);
            TooltipData tooltipData = new TooltipData(strategy, source, true, null, str, callback, Icon.NAVIGATION_24_CANCEL, null, true);
            CustomAlohaTooltip customAlohaTooltip = new CustomAlohaTooltip(activity, tooltipData);
            // The tooltip is handed to the fragment before it is shown, so the fragment holds it
            // while it is visible. The dismiss action also receives the fragment.
            fragment.setTooltip(customAlohaTooltip);
            LiveSuperVGBinding binding2 = fragment.getBinding();
            Intrinsics.checkNotNull(binding2);
            customAlohaTooltip.show(binding2.getRoot(), false);
            SharedPrefsUtils sharedPrefsUtils1 = fragment.sharedPrefsUtils;
            if (sharedPrefsUtils1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsUtils");
                throw null;
            }
            // The flag is written after show, so if building or showing throws, it stays false and
            // the next animation end tries again.
            sharedPrefsUtils1.putBoolean("has_viewed_vg_combo_ftue_key", true);
        }
    }

    @Override
    public final void onAnimationRepeat( Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart( Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public ComboTooltipAnimatorListener(LiveStreamSuperVGFragment fragment) {
        this.fragment = fragment;
    }
}
