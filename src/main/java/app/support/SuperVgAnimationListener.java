/*
 * When its animation starts, puts the Super VG fragment's combo button back at its resting
 * position with full opacity and marks the combo timer as running. Cancel, end and repeat only
 * check their argument.
 */
package app.support;

import android.animation.Animator;
import android.view.View;

import com.telvazo.live.legacy.features.livestream.supervg.LiveStreamSuperVGFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SuperVgAnimationListener implements Animator.AnimatorListener {
    public final LiveStreamSuperVGFragment fragment;

    public SuperVgAnimationListener(LiveStreamSuperVGFragment liveStreamSuperVGFragment) {
        this.fragment = liveStreamSuperVGFragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        LiveSuperVGBinding binding = this.fragment.getBinding();
        // The fragment's binding must exist when the animation starts; checkNotNull throws
        // otherwise.
        Intrinsics.checkNotNull(binding);
        View view = binding.widgetComboButton;
        // The position and opacity are reset before the timer flag is set, so the button is
        // visible again at the start of each run.
        view.setTranslationX(0.0f);
        view.setAlpha(1.0f);
        this.fragment.setComboTimerRunning(true);
    }
}
