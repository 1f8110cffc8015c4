package app.support;

import android.view.animation.Animation;

/**
 * Forwards each animation event to an optional callback. Any of the three may be null, and that
 * event is then ignored.
 */
public final class AnimationCallbacks implements Animation.AnimationListener
{

    public final UnaryFunction<Animation, UnitValue> onRepeat;
    public final Animation animation;
    public final UnaryFunction<Animation, UnitValue> onEnd;
    public final UnaryFunction<Animation, UnitValue> onStart;

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        UnaryFunction<Animation, UnitValue> callback = this.onEnd;
        if (callback != null)
        {
            // Passes the animation given at construction, not the callback argument.
            callback.invoke(this.animation);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
        UnaryFunction<Animation, UnitValue> callback = this.onRepeat;
        if (callback != null)
        {
            callback.invoke(this.animation);
        }

    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        UnaryFunction<Animation, UnitValue> callback = this.onStart;
        if (callback != null)
        {
            callback.invoke(this.animation);
        }

    }

    /**
     * The parameter order is onRepeat, onEnd, onStart, which differs from the event order.
     */
    public AnimationCallbacks(Animation animation, UnaryFunction onRepeat, UnaryFunction onEnd, UnaryFunction onStart)
    {
        super();
        this.onRepeat = onRepeat;
        this.animation = animation;
        this.onEnd = onEnd;
        this.onStart = onStart;
    }
}
