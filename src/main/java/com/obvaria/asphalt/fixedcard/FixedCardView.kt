/*
 * A FrameLayout that attaches itself over an activity's content frame, slides its card up from
 * below on show, and slides it down and off on dismiss. The showing flag changes at once on each
 * call. The view is attached before the slide-in and detached only when the slide-out ends.
 * dismissAnimation is kept so that a show arriving mid-slide-out can cancel it.
 */
package com.obvaria.asphalt.fixedcard

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.obvaria.asphalt.R

@SuppressLint("ViewConstructor")
internal class FixedCardView(
    private val activity: Activity
) : FrameLayout(activity) {

    // Quintic ease-out
    private val interpolator = Interpolator { input ->
        val f = input - 1.0f
        // With f = input - 1, an input of 0 gives 0, 0.5 gives 0.96875 and 1 gives 1, so most of
        // the distance is covered early.
        f * f * f * f * f + 1.0f
    }

    private var showing = false

    private var dismissAnimation: Animator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.asphalt_fixed_card, this)
    }

    fun show(showListener: (() -> Unit)? = null) {
        // A repeated show starts nothing and runs its listener at once.
        if (showing) {
            showListener?.invoke()
            return
        }
        showing = true

        // Ending a running slide-out detaches the view before it is added again.
        dismissAnimation?.cancel()
        findActivityRootView().addView(this)
        // The slide-in waits for the first layout pass because the card's height is its start
        // offset, and that height is not measured yet right after addView.
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    runShowAnimation(showListener)
                }
            }
        )
    }

    fun dismiss(dismissListener: (() -> Unit)? = null) {
        // Likewise, a dismiss while hidden just runs its listener.
        if (!showing) {
            dismissListener?.invoke()
            return
        }
        // Cleared before the animation so that a show during the slide-out passes its guard.
        showing = false

        runDismissAnimation(dismissListener)
    }

    fun isShowing() = showing

    private fun runShowAnimation(showListener: (() -> Unit)?) {
        val view = findDialogContentContainer()
        // Starts one card height below rest, e.g. 400 px for a 400 px card, and reaches 0 after
        // the 120 ms delay plus 300 ms.
        view.translationY = view.height.toFloat()
        val animation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f).apply {
            interpolator = this@FixedCardView.interpolator
            duration = TRANSLATION_DURATION_IN_MILLISECONDS
            startDelay = 120
        }
        animation.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator?) {}

                override fun onAnimationEnd(animator: Animator?) {
                    showListener?.invoke()
                }

                override fun onAnimationCancel(animator: Animator?) {}

                override fun onAnimationStart(animator: Animator?) {}
            }
        )
        animation.start()
    }

    private fun runDismissAnimation(dismissListener: (() -> Unit)?) {
        val view = findDialogContentContainer()
        val animation =
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.height.toFloat()).apply {
                interpolator = this@FixedCardView.interpolator
                duration = TRANSLATION_DURATION_IN_MILLISECONDS
            }
        dismissAnimation = animation
        animation.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator?) {}

                override fun onAnimationEnd(animator: Animator?) {
                    // Detaching here rather than in dismiss keeps the card visible while it slides
                    // out.
                    findActivityRootView().removeView(this@FixedCardView)
                    dismissListener?.invoke()
                }

                override fun onAnimationCancel(animator: Animator?) {}

                override fun onAnimationStart(animator: Animator?) {}
            }
        )
        animation.start()
    }

    fun findActivityRootView(): ViewGroup =
        activity.findViewById<View>(android.R.id.content) as ViewGroup

    fun findDialogContentContainer(): View =
        findViewById<CardView>(R.id.content_container)
}
