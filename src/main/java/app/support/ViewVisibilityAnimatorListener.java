/*
 * Shows a text view fully opaque while an animation runs and hides it afterwards. Start sets alpha
 * to 1, and both cancel and end set alpha to 0 and visibility to GONE.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class ViewVisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewVisibilityAnimatorListener(AppCompatTextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        NullChecks.checkParameter(animation, "animation");
        super.onAnimationStart(animation);
        this.view.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        NullChecks.checkParameter(animation, "animation");
        super.onAnimationCancel(animation);
        // Repeats the end handling so the view is hidden even when stopped early. Android then
        // also calls onAnimationEnd, which only reapplies the same state.
        this.view.setAlpha(0.0f);
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        NullChecks.checkParameter(animation, "animation");
        super.onAnimationEnd(animation);
        this.view.setAlpha(0.0f);
        this.view.setVisibility(View.GONE);
    }
}
