/*
 * Runs once, after the alert's first layout pass, and picks how the alert appears. When TalkBack
 * is off and the call-to-action text has content, the alert's width is set to the CTA width plus a
 * theme spacing, and the alert's own text-transition animation takes over. When the CTA text is
 * blank, the alert fades in while sliding along Y to a dimension-resource offset. With TalkBack
 * on, the listener only detaches itself and no animation runs.
 */
package app.support;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager;
import com.obvaria.asphalt.aloha.utils.AccessibilityUtilsKt;
import com.telvazo.common.alohacustom.AlohaCustomAlert;

public final class AlohaAlertLayoutListener implements View.OnLayoutChangeListener {
    /**
     * The alert whose bindings, durations, interpolator and context drive both animation paths.
     */
    public final AlohaCustomAlert alert;

    public AlohaAlertLayoutListener(AlohaCustomAlert alertView) {
        this.alert = alertView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        Context context;
        Intrinsics.checkNotNullParameter(view, "view");
        // Detaches before doing any work, so later layout passes do not start the animation again.
        view.removeOnLayoutChangeListener(this);
        context = this.alert.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // With TalkBack on, neither branch runs and the alert keeps the layout it already has.
        if(!AccessibilityUtilsKt.isTalkBackOn(context)) {
            if(!StringUtils.isBlank(this.alert.alertBinding.tvCta.getText())) {
                // Captured before the layout params are changed below, then passed to
                // animateTextTransition as the starting container width.
                int containerWidth = this.alert.alertBinding.alertLayout.getWidth();
                View textView = this.alert.alertBinding.tvText;
                Intrinsics.checkNotNullExpressionValue(textView, "alertBinding.tvText");
                textView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = this.alert.alertBinding.alert.getLayoutParams();
                int titleWidth = this.alert.alertBinding.tvCta.getWidth();
                Context alertContext = this.alert.getContext();
                Intrinsics.checkNotNull(alertContext, "context");
                // Width is the CTA text width plus the theme's spacing_2x; for example, a 200 px
                // CTA with 16 px spacing gives 216 px.
                layoutParams.width = titleWidth + ((int)AlohaAttributeManager.INSTANCE.getDimensionFromAttribute(
                        alertContext, R.attr.spacing_2x));
                AlohaCustomAlert.animateTextTransition(this.alert, containerWidth);
            }
            else {
                // Fade and slide start together, but the fade lasts fadeDuration and the slide
                // lasts delayDuration, so they can finish at different times.
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.alert, View.ALPHA, new float[]{0.0f, 1.0f});
                fadeIn.setDuration(this.alert.fadeDuration);
                View alertView = this.alert;
                // Slides from the laid-out position (0) to the pixel offset read from the
                // alert_transition_anim_end_value dimension.
                ObjectAnimator slide = ObjectAnimator.ofFloat(alertView, View.TRANSLATION_Y, new float[]{0.0f, (float) alertView.getContext().getResources().getDimensionPixelOffset(
                        com.telvazo.common.R.dimen.alert_transition_anim_end_value)});
                slide.setDuration(this.alert.delayDuration);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(fadeIn, slide);
                animatorSet.setInterpolator(this.alert.interpolator);
                animatorSet.start();
            }
        }
    }
}
