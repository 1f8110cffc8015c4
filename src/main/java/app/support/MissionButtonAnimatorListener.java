/*
 * Animator listener for the floating mission button's show animation. When the animation starts,
 * it marks the button shown, tells the view's listener and makes the binding root visible. Repeat,
 * end and cancel only check their argument.
 */
package app.support;

import android.animation.Animator;
import android.view.View;

import com.telvazo.live.legacy.custom.view.FloatingMissionButtonView;

public final class MissionButtonAnimatorListener implements Animator.AnimatorListener {

    public final FloatingMissionButtonView view;

    public MissionButtonAnimatorListener(FloatingMissionButtonView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // The flag and the callback come before the root turns visible, so onShown runs while the
        // root still has its previous visibility. A null listener is skipped.
        view.isButtonShown = true;
        MissionButtonListener listener = view.listener;
        if (listener != null) {
            listener.onShown();
        }
        View root = view.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        root.setVisibility(View.VISIBLE);
    }
}
