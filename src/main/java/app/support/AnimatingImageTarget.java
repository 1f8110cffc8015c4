/*
 * Shows image loads in an ImageView and keeps a loaded Animatable running in step with the
 * target's lifecycle. Each load callback hands its placeholder or result to setResource or to the
 * view. The animatable field tracks the result when it is animated, so onStart and onStop can
 * resume and pause it. Clearing stops it first, while load start and failure only drop the
 * reference.
 */
package app.support;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatingImageTarget<Z> extends ViewBoundTarget<ImageView, Z> implements DataSourceInfo.Listener {
    /**
     * Set only by onResourceReady when the result is Animatable, and null in every other state.
     */
    public Animatable animatable;

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // Stopped before the reference is dropped, since nothing else would stop it afterwards.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(Z z, DataSourceInfo<? super Z> transition) {
        // The transition may take over setting the resource itself.
        if (transition == null || !transition.dispatch(z, this)) {
            setResource(z);
        }
        if (z instanceof Animatable) {
            Animatable animatable = (Animatable) z;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    public AnimatingImageTarget(ImageView imageView) {
        super(imageView);
    }

    public abstract void setResource(Z z);
}
