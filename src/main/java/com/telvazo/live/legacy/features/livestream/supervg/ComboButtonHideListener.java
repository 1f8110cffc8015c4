package com.telvazo.live.legacy.features.livestream.supervg;

import app.support.Intrinsics;
import android.animation.Animator;

/**
 * Listener for the final combo button hide animation.
 * After the hide animation ends, marks the combo button as hidden and parks it below its place.
 */
public final class ComboButtonHideListener implements Animator.AnimatorListener {

    public final LiveStreamSuperVGFragment fragment;

    @Override
    public final void onAnimationCancel( Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd( Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        LiveStreamSuperVGFragment fragment = this.fragment;
        // Cleared before the view check, so the flag resets even when the view is already gone.
        fragment.setComboTimerRunning(false);

        // getViewLifecycleOwner throws when the fragment has no view. This check skips the
        // button's parking once the view is destroyed.
        if (fragment.getView() != null) {
            AnimateComboButtonOutTranslationKt.animateComboButtonOutTranslation(this.fragment);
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

    public ComboButtonHideListener(LiveStreamSuperVGFragment fragment) {
        this.fragment = fragment;
    }

}
