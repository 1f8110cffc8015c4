/*
 * Declares a factory that builds a ContentModel from a Lottie drawable and a layer.
 */
package app.support;

import com.airbnb.lottie.LottieDrawable;

public interface AnimationFactory {
    ContentModel createAnimation(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer);
}
