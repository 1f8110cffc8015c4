/*
 * Callable taking two animations that sets the fragment's filler image to half opacity, ignoring
 * both animations passed in.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.animation.Animation

private class ImgFillerShowStartListener(
    private val fragment: LiveStreamFragment
): (Animation, Animation) -> Unit {
    override operator fun invoke(from: Animation, to: Animation) {
        fragment.binding.imgFiller.alpha = 0.5f
    }
}
