/*
 * Animator listener that sets up the tip meter's two increment labels when the animation starts,
 * while cancel, end and repeat only check that the animator is non-null. At start the incoming
 * label is collapsed and placed below its rest position, and the outgoing label is reset to full
 * size at rest. Both labels are made visible.
 */
package app.support;

import android.animation.Animator;
import android.view.View;

import com.telvazo.live.legacy.features.livestream.messaging.tipmeter.TipMeterWidget;

public final class TipMeterAnimatorListener2 implements Animator.AnimatorListener {
    public final int offset;
    public final TipMeterWidget tipMeter;

    public TipMeterAnimatorListener2(TipMeterWidget tipMeterWidget, int offset) {
        this.tipMeter = tipMeterWidget;
        this.offset = offset;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        LangChecks.checkParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LangChecks.checkParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        LangChecks.checkParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        LangChecks.checkParameter(animator, "animator");
        TipMeterBinding binding = this.tipMeter.getBinding();
        View viewUnderTopTipMeter = binding.tipMeterIncrementLabel;
        // Scale 0 keeps the incoming label flat until it is scaled up. The offset is cast to float
        // before halving, so an offset of 41 moves the label down 20.5 px rather than 20.
        viewUnderTopTipMeter.setScaleY(0.0f);
        viewUnderTopTipMeter.setVisibility(View.VISIBLE);
        viewUnderTopTipMeter.setTranslationY((float) this.offset / 2);
        View viewTopTipMeter = binding.tipMeterIncrementLabelAnimateOut;
        viewTopTipMeter.setScaleY(1.0f);
        viewTopTipMeter.setVisibility(View.VISIBLE);
        viewTopTipMeter.setTranslationY(0.0f);
    }
}
