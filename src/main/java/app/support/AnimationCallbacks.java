/*
 * Adapts a view Animation listener to up to three optional Kotlin callbacks for start, repeat and
 * end; a null callback simply skips that event.
 */
package app.support;

import android.view.animation.Animation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimationCallbacks implements Animation.AnimationListener
{

    public final Function1<Animation, Unit> onRepeat;
    /**
     * Each callback is given this stored animation rather than the one the framework passes in, so
     * a listener attached to another animation still reports this one.
     */
    public final Animation animation;
    public final Function1<Animation, Unit> onEnd;
    public final Function1<Animation, Unit> onStart;

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        Function1<Animation, Unit> callback = this.onEnd;
        if (callback != null)
        {
            callback.invoke(this.animation);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
        Function1<Animation, Unit> callback = this.onRepeat;
        if (callback != null)
        {
            callback.invoke(this.animation);
        }

    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        Function1<Animation, Unit> callback = this.onStart;
        if (callback != null)
        {
            callback.invoke(this.animation);
        }

    }

    /**
     * Argument order is animation, repeat, end, start, which differs from the event order start,
     * repeat, end.
     */
    public AnimationCallbacks(Animation animation, Function1<Animation, Unit> onRepeat, Function1<Animation, Unit> onEnd, Function1<Animation, Unit> onStart)
    {
        super();
        this.onRepeat = onRepeat;
        this.animation = animation;
        this.onEnd = onEnd;
        this.onStart = onStart;
    }
}
