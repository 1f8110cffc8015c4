/*
 * Sets the fragment's filler image to a fixed alpha, given at construction, when invoked with a
 * finished animation.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.animation.Animation

private class ImgFillerAlphaEndListener(
    private val fragment: LiveStreamFragment,
    private val toAlpha: Float
): (Animation) -> Unit {
    override operator fun invoke(animation: Animation) {
        fragment.binding.imgFiller.alpha = toAlpha
    }
}
