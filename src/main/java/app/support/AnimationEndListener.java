/*
 * Adapts a Kotlin function into an AnimationHolder.AnimationCallback: each animation event passes
 * its Animation to the function given at construction.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.view.animation.Animation;

import org.jetbrains.annotations.NotNull;

public final class AnimationEndListener implements AnimationHolder.AnimationCallback {

    public final Function1<Animation, UnitValue> listener;

    public AnimationEndListener(@NotNull Function1<? super Animation, UnitValue> listener) {
        // The unchecked cast narrows the wildcard type so that invoke can take an Animation.
        this.listener = (Function1<Animation, UnitValue>) listener;
    }

    @Override
    public void onAnimationEvent(@NotNull Animation animation) {
        listener.invoke(animation);
    }
}
