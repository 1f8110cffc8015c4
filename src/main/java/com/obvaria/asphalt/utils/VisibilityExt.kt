package com.obvaria.asphalt.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the View by changing its visibility attribute to passed value
 * with a fade animation.
 */
private fun View.hide(hidingStrategy: Int, animated: Boolean = true) {
    // Visibility changes only when the 300 ms fade ends, so the view stays laid out and touchable
    // during the fade.
    if (animated) {
        animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = hidingStrategy
                }
            })
    } else {
        // Without animation, alpha is left as it is.
        visibility = hidingStrategy
    }
}

/**
 * Makes the View visible with a fade animation.
 */
fun View.makeVisible(animated: Boolean = false) {
    if (animated) {
        animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(
                object : AnimatorListenerAdapter() {
                    // Set VISIBLE at start so the fade-in can be seen.
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        visibility = View.VISIBLE
                    }
                }
            )
    } else {
        visibility = View.VISIBLE
    }
}

/**
 * Returns true if View is "GONE".
 */
fun View.isGone(): Boolean {
    return visibility == View.GONE
}

/**
 * Returns true if View is "VISIBLE".
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * Makes the View GONE with a fade animation.
 */
fun View.makeGone(animated: Boolean = false) {
    hide(View.GONE, animated)
}

/**
 * Makes the View invisible with a fade animation.
 */
fun View.makeInvisible(animated: Boolean = false) {
    hide(View.INVISIBLE, animated)
}

/**
 * Makes the passed View visible.
 */
fun makeVisible(view: View) {
    view.makeVisible()
}

/**
 * Makes the passed View GONE.
 */
fun makeGone(view: View) {
    view.makeGone()
}

/**
 * Makes the passed View invisible.
 */
fun makeInvisible(view: View) {
    view.makeInvisible()
}
