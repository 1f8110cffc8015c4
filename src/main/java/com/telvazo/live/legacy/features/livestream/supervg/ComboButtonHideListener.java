package com.telvazo.live.legacy.features.livestream.supervg;

import androidx.lifecycle.LifecycleOwner;
import app.support.AppHelpers;
import app.support.Intrinsics;
import android.animation.Animator;

/**
 * Listener for the final combo button hide animation.
 * After the hide animation ends, marks the combo button as hidden and launches the follow-up work.
 */
public final class ComboButtonHideListener implements Animator.AnimatorListener {

    public final LiveStreamSuperVGFragment fragment;

    @Override
    public final void onAnimationCancel( Animator animator) {
        Intrinsics.f(animator, "animator");
    }

    @Override
    public final void onAnimationEnd( Animator animator) {
        Intrinsics.f(animator, "animator");
        LiveStreamSuperVGFragment fragment = this.fragment;
        // Cleared before the view check, so the flag resets even when the view is already gone.
        fragment.comboTimerRunning = false;

        // getViewLifecycleOwner throws when the fragment has no view. This check skips the
        // visibility update and the follow-up launch once the view is destroyed.
        if (fragment.getView() != null) {
            this.fragment.getLiveStreamViewModel().comboButtonVisible.i(Boolean.FALSE);
            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            Intrinsics.e(viewLifecycleOwner, "viewLifecycleOwner");
            AppHelpers.getLifecycleScope(viewLifecycleOwner).e(new LiveStreamSuperVGFragment$animateComboButtonOut$1$2$1$1(this.fragment, null));
        }
    }

    @Override
    public final void onAnimationRepeat( Animator animator) {
        Intrinsics.f(animator, "animator");
    }

    @Override
    public final void onAnimationStart( Animator animator) {
        Intrinsics.f(animator, "animator");
    }

    public ComboButtonHideListener(LiveStreamSuperVGFragment fragment) {
        this.fragment = fragment;
    }

}
