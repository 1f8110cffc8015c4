/*
 * Oval-backed image view that reports its own animation start and end to one optional listener.
 * The constructor installs an oval ShapeDrawable with elevation as the background, and
 * setBackgroundColor later recolors that drawable's paint instead of replacing it.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public final class CircleImageView extends ImageView {
    /**
     * Optional; while null, the animation callbacks run only the superclass behavior.
     */
    public Animation.AnimationListener listener;

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        Animation.AnimationListener animationListener = this.listener;
        // Passes getAnimation(), which is null when no animation is set on the view.
        if (animationListener != null) {
            animationListener.onAnimationEnd(this.getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        Animation.AnimationListener animationListener = this.listener;
        if (animationListener != null) {
            animationListener.onAnimationStart(this.getAnimation());
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Without a ShapeDrawable background the call does nothing, because the superclass method
        // is never called.
        if (this.getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) this.getBackground()).getPaint().setColor(color);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CircleImageView(Context context) {
        super(context);
        // Elevation is four density-independent pixels, so a density of 2.0 gives 8 px.
        float f = this.getContext().getResources().getDisplayMetrics().density;
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        ViewCompat.setElevation(this, 4.0f * f);
        shapeDrawable.getPaint().setColor(-328966);
        ViewCompat.setBackground(this, shapeDrawable);
    }
}
