/*
 * Shows and hides one card toast inside an activity's content view. showToast inflates the card
 * only when none with the toast root id exists, pins it to the top or bottom, slides it in after
 * layout, and posts a delayed hideToast. hideToast finds the card by id, slides it out the same
 * way and removes it when the animation ends.
 */
package com.obvaria.asphalt.toast

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.obvaria.asphalt.R
import com.obvaria.asphalt.toast.ToastDuration.LONG
import com.obvaria.asphalt.toast.ToastDuration.SHORT
import com.obvaria.asphalt.toast.ToastLocation.BOTTOM
import com.obvaria.asphalt.toast.ToastLocation.TOP
import com.obvaria.asphalt.utils.makeGone

/**
 * Displays a toast on the activity
 */
fun showToast(
    activity: Activity,
    duration: ToastDuration,
    message: String,
    imgRes: Int? = null,
    maxLines: Int = 2,
    toastLocation: ToastLocation = TOP
) {
    val activityRootView = activity.findViewById<ViewGroup>(android.R.id.content)
    // Looking up the card's id keeps at most one toast on screen; a repeat call while one shows
    // still schedules another hide below.
    if (activityRootView.findViewById<CardView>(R.id.cv_toast_root) == null) {
        val inflater = LayoutInflater.from(activity)
        // Passing the root with attachToRoot false gives the view its parent's layout params
        // without adding it, so updateParams can adjust them first.
        val toastLayout =
            inflater.inflate(
                R.layout.asphalt_toast_layout,
                activityRootView,
                false
            )

        toastLayout.findViewById<ImageView>(R.id.iv_toast).run {
            if (imgRes != null) {
                setImageResource(imgRes)
            } else {
                makeGone()
            }
        }

        toastLayout.findViewById<TextView>(R.id.tv_toast).apply {
            this.maxLines = maxLines
            text = message
        }
        toastLayout.layoutParams = updateParams(toastLayout.layoutParams, toastLocation)

        activityRootView.addView(toastLayout)

        // The card has no position until the next layout pass, so the slide-in waits for a global
        // layout callback; removing the listener first makes it run once.
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Shifting by the card's bottom edge moves it fully off screen: at TOP with
                    // bottom 120, translationY starts at -120 and animates by +120 back to 0 in
                    // 180 ms.
                    val offset = toastLayout.bottom.toFloat()

                    when (toastLocation) {
                        TOP -> {
                            toastLayout.translationY = -offset
                            toastLayout.animate().duration = 180
                            toastLayout.animate().interpolator = AccelerateDecelerateInterpolator()
                            toastLayout.animate().translationYBy(offset).start()
                        }
                        BOTTOM -> {
                            toastLayout.translationY = offset
                            toastLayout.animate().duration = 180
                            toastLayout.animate().interpolator = AccelerateDecelerateInterpolator()
                            toastLayout.animate().translationYBy(-offset).start()
                        }
                    }
                }
            }
        )
    }

    // Delays count from this call and so include the 180 ms slide-in.
    when (duration) {
        LONG -> {
            activityRootView.postDelayed(
                object : Runnable {
                    override fun run() {
                        hideToast(activity, toastLocation)
                    }
                },
                3500
            )
        }
        SHORT -> {
            activityRootView.postDelayed(
                object : Runnable {
                    override fun run() {
                        hideToast(activity, toastLocation)
                    }
                },
                2000
            )
        }
    }
}

/**
 * Hides the toast from the activity
 */
fun hideToast(
    activity: Activity,
    toastLocation: ToastLocation = TOP
) {
    val activityRootView = activity.findViewById<ViewGroup>(android.R.id.content)
    // The card is found by id; with none present the safe calls skip everything.
    val toastRoot = activity.findViewById<CardView>(R.id.cv_toast_root)

    toastRoot?.animate()?.let {
        it.duration = 180
        it.interpolator = AccelerateDecelerateInterpolator()
        // Pass the same location used to show the toast: BOTTOM slides down by the card's bottom,
        // anything else slides up.
        when (toastLocation) {
            BOTTOM -> {
                it.translationYBy(toastRoot.bottom.toFloat())
            }
            else -> {
                it.translationYBy(-toastRoot.bottom.toFloat())
            }
        }
    }?.setListener(
        object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                // Do nothing
            }

            // A cancelled animation never reaches this, leaving the card attached.
            override fun onAnimationEnd(animation: Animator?) {
                activityRootView.removeView(toastRoot)
            }

            override fun onAnimationCancel(animation: Animator?) {
                // Do nothing
            }

            override fun onAnimationStart(animation: Animator?) {
                // Do nothing
            }
        }
    )?.start()
}

/**
 * Copies the inflated width and height into FrameLayout params and centres the card horizontally
 * at the top or bottom edge.
 */
private fun updateParams(
    params: ViewGroup.LayoutParams,
    toastLocation: ToastLocation
): FrameLayout.LayoutParams {
    val frameLayoutParams = FrameLayout.LayoutParams(params)
    when (toastLocation) {
        TOP -> frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        BOTTOM -> frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    }
    return frameLayoutParams
}
