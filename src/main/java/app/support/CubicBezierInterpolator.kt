package app.support

import android.view.animation.PathInterpolator

/**
 * Cubic Bézier easing curves from (0, 0) to (1, 1) through the control points (x1, y1), (x2, y2).
 */
object CubicBezierInterpolator {
    @JvmStatic
    fun create(x1: Float, y1: Float, x2: Float, y2: Float): PathInterpolator =
        PathInterpolator(x1, y1, x2, y2)

    @JvmStatic
    fun cubicBezier(x1: Float, y1: Float, x2: Float, y2: Float): PathInterpolator =
        create(x1, y1, x2, y2)
}
