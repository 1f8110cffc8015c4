package com.obvaria.asphalt.aloha.motion

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * The motion curves of the design system.
 */
object AlohaMotionInterpolator {
    /** Constant speed. */
    @JvmField
    val LINEAR: Interpolator = LinearInterpolator()

    /** Starts fast and settles gently; for elements entering the screen. */
    @JvmField
    val MOVE_IN: Interpolator = PathInterpolatorCompat.create(0.34f, 1f, 0.26f, 0.99f)

    /** Enters with a slight overshoot before settling. */
    @JvmField
    val FLAIR_IN: Interpolator = PathInterpolatorCompat.create(0.39f, 1.24f, 0.26f, 0.99f)
}
