/*
 * Animator listener for the tip meter that hides the animate-out increment label when its
 * animation ends; the other callbacks only check their argument.
 */
package app.support;

import android.animation.Animator;
import android.view.View;

import com.telvazo.live.legacy.features.livestream.messaging.tipmeter.TipMeterWidget;

public final class TipMeterAnimatorListener implements Animator.AnimatorListener {
    public final TipMeterWidget widget;

    public TipMeterAnimatorListener(TipMeterWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        NullChecks.checkParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        NullChecks.checkParameter(animator, "animator");
        // Android also calls onAnimationEnd after cancel, so the label is hidden on cancel too.
        // GONE removes it from layout as well.
        View labelView = this.widget.getBinding().tipMeterIncrementLabelAnimateOut;
        NullChecks.checkExpression(labelView, "binding.tipMeterIncrementLabelAnimateOut");
        labelView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        NullChecks.checkParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        NullChecks.checkParameter(animator, "animator");
    }
}
