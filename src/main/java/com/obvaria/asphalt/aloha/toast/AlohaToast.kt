/*
 * Shows a short message banner over an activity's content view, slides and fades it in from the
 * top or bottom edge, and takes it away again after the chosen duration. showToast unwraps the
 * activity. If an earlier toast still has a pending dismiss action, it runs that action now and
 * delays the new toast by one animation length. showToastInternal builds and places the view,
 * starts its timed enter and exit animations after layout, announces the text, and schedules
 * hideToastInternal. The file-level dismissRunnable and dismissToast fields track only the latest
 * toast's pending hide, and ToastScaleListener clears them once that toast's scale-down ends.
 */
package com.obvaria.asphalt.aloha.toast

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.support.CubicBezierInterpolator
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.icon.IconData
import com.obvaria.asphalt.aloha.icon.IconManager
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.obvaria.asphalt.aloha.utils.alohaLayoutInflater
import com.obvaria.asphalt.aloha.utils.getNavigationBarHeight
import com.obvaria.asphalt.aloha.utils.getStatusBarHeight
import com.obvaria.asphalt.aloha.utils.makeAnnouncement

/**
 * Pending hide action for the latest toast; null when no toast is showing or after its scale-down
 * has finished.
 */
private var dismissRunnable: Runnable? = null

/** The toast that [dismissRunnable] belongs to. */
private var dismissToast: View? = null

/**
 * Function to initialise and show [AlohaToast] on given [ToastLocation].
 *
 * @param activity Instance of [Activity] to locate root view.
 * @param duration [ToastDuration] for which toast will be shown.
 * @param message Message to be displayed on toast.
 * @param iconData [IconData] to be displayed in toast.
 * @param toastLocation [ToastLocation] where toast will be shown.
 * @param isFullScreeView Denotes if the screen for which toast will be shown is full screen or not.
 * @param accessibilityDescription Text announced for accessibility, [message] when null.
 */
fun showToast(
    activity: Activity,
    duration: ToastDuration,
    message: String,
    iconData: IconData? = null,
    toastLocation: ToastLocation = ToastLocation.BOTTOM,
    isFullScreeView: Boolean = false,
    accessibilityDescription: String? = null
) {
    // The content view is looked up on the unwrapped activity, so a theme wrapper still reaches
    // the real window.
    val rootActivity = if (activity is ActivityThemeWrapper) activity.activity else activity
    val rootView = rootActivity.findViewById<ViewGroup>(android.R.id.content)

    // Both checks are needed: a finished toast may still be found in the hierarchy after being
    // hidden, but its runnable has been cleared by then, so the new toast shows at once.
    if (rootView.findViewById<View>(R.id.ll_toast_container) != null && dismissRunnable != null) {
        val toastContainer = rootView.findViewById<ViewGroup>(R.id.ll_toast_container)
        toastContainer.removeCallbacks(dismissRunnable)
        // Trigger toast dismiss action before proceeding.
        toastContainer.post(dismissRunnable)
        // Wait for the current toast to hide before displaying another toast.
        rootView.postDelayed(
            {
                showToastInternal(
                    activity = activity,
                    rootActivity = rootActivity,
                    rootView = rootView,
                    message = message,
                    duration = duration,
                    location = toastLocation,
                    isFullScreen = isFullScreeView,
                    data = iconData,
                    accessibilityDescription = accessibilityDescription
                )
            },
            TOAST_ANIMATION_DURATION
        )
    } else {
        // Show toast.
        showToastInternal(
            activity = activity,
            rootActivity = rootActivity,
            rootView = rootView,
            message = message,
            duration = duration,
            location = toastLocation,
            isFullScreen = isFullScreeView,
            data = iconData,
            accessibilityDescription = accessibilityDescription
        )
    }
}

/**
 * Inflates with rootView only to get layout params of the right kind; the view is attached later
 * by addView.
 */
private fun showToastInternal(
    activity: Activity,
    rootActivity: Activity,
    rootView: ViewGroup,
    message: String,
    duration: ToastDuration,
    location: ToastLocation,
    isFullScreen: Boolean,
    data: IconData?,
    accessibilityDescription: String?
) {
    val toast = alohaLayoutInflater(activity)
        .inflate(R.layout.asphalt_aloha_toast_layout, rootView, false)
    val icon = toast?.findViewById<ImageView>(R.id.iv_toast)
    if (data != null) {
        icon?.makeVisible()
        icon?.setImageDrawable(IconManager.getIconDrawable(rootActivity, data.iconName, data.iconColorToken))
    } else {
        icon?.makeGone()
    }
    val text = toast.findViewById<TextView>(R.id.tv_toast)
    text.text = message

    // Replaces the inflated params with FrameLayout params that carry the edge gravity and the
    // spacing_4x side margins.
    toast.layoutParams = updateParams(
        toast.layoutParams,
        location,
        AlohaAttributeManager.getDimensionFromAttribute(toast.context, R.attr.spacing_4x).toInt()
    )

    val toastContainer = toast.findViewById<ViewGroup>(R.id.ll_toast_container)
    // The layout's background must be a GradientDrawable, because applyBackground casts it and
    // would throw otherwise.
    toastContainer.applyBackground()

    rootView.addView(toast)
    rootView.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the animations start only once, on the first layout after the
                // toast is added.
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Bar heights are added only for full-screen screens, where content can sit under
                // the system bars.
                val statusBarHeight = if (isFullScreen) rootActivity.getStatusBarHeight() else 0
                val navBarHeight = if (isFullScreen) rootActivity.getNavigationBarHeight() else 0

                // Positive offset moves down from the top edge, negative moves up from the bottom.
                // For example, if toPxFloat turns 16 into 32 px and the status bar is 48 px, a
                // full-screen top toast moves to 80 px.
                val offset = if (location == ToastLocation.TOP) {
                    TOAST_TRANSLATION_VALUE.toPxFloat(rootActivity) + statusBarHeight
                } else {
                    (-TOAST_TRANSLATION_VALUE).toPxFloat(rootActivity) - navBarHeight
                }

                val animShow = ObjectAnimator.ofFloat(toast, View.TRANSLATION_Y, offset).apply {
                    this.duration = TOAST_ANIMATION_DURATION
                    this.interpolator = CubicBezierInterpolator.create(
                        x1 = .39f, y1 = 1.24f, x2 = .26f, y2 = .99f
                    )
                }

                val fadeInAnim = ObjectAnimator.ofFloat(toast, View.ALPHA, 0f, 1f).apply {
                    this.duration = TOAST_ANIMATION_DURATION
                    this.interpolator = CubicBezierInterpolator.create(
                        x1 = .34f, y1 = 1f, x2 = .26f, y2 = .99f
                    )
                }

                // Goes from the shown position to the mirrored value, taking the toast back past
                // its resting edge.
                val animHide = ObjectAnimator.ofFloat(toast, View.TRANSLATION_Y, -offset).apply {
                    this.duration = TOAST_ANIMATION_DURATION
                    this.interpolator = CubicBezierInterpolator.create(
                        x1 = .34f, y1 = 1f, x2 = .26f, y2 = .99f
                    )
                    // Both exit animators wait the toast duration, so all four play in one set.
                    // The enter pair runs over the first 400 ms and the exit pair starts at
                    // durationInMs.
                    this.startDelay = duration.durationInMs
                }
                val fadeOutAnim = ObjectAnimator.ofFloat(toast, View.ALPHA, 1f, 0f).apply {
                    this.duration = TOAST_ANIMATION_DURATION
                    this.interpolator = CubicBezierInterpolator.create(
                        x1 = .34f, y1 = 1f, x2 = .26f, y2 = .99f
                    )
                    this.startDelay = duration.durationInMs
                }

                AnimatorSet().apply {
                    this.playTogether(fadeInAnim, animShow, fadeOutAnim, animHide)
                    start()
                }
            }
        }
    )

    // Runs right after the view is added, without waiting for the layout callback.
    triggerAccessibilityEvent(toast, accessibilityDescription ?: message)

    // Records the owner of the new runnable, so a listener from an older toast cannot clear it.
    dismissToast = toast
    dismissRunnable = Runnable {
        hideToastInternal(toast)
    }

    // Posted on rootView at about the time the exit animators start. With a 2000 ms duration, the
    // fade-out runs 2000 to 2400 ms and the scale-down runs about 2200 to 2430 ms.
    rootView.postDelayed(dismissRunnable, duration.durationInMs)
}

private fun triggerAccessibilityEvent(toast: View, message: String) {
    toast.context.makeAnnouncement(toast.javaClass, message)
}

private fun updateParams(
    sourceParams: ViewGroup.LayoutParams,
    toastLocation: ToastLocation,
    margin: Int
): FrameLayout.LayoutParams {
    // Locations other than TOP and BOTTOM get no gravity set here.
    val destinationParams = FrameLayout.LayoutParams(sourceParams)
    when (toastLocation) {
        ToastLocation.TOP -> destinationParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        ToastLocation.BOTTOM -> destinationParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        else -> {}
    }

    destinationParams.marginStart = margin
    destinationParams.marginEnd = margin

    return destinationParams
}

private fun View.applyBackground() {
    val drawable = this.background as GradientDrawable
    drawable.setColor(AlohaAttributeManager.getColorFromAttribute(this.context, R.attr.fill_background_tertiary))
}

/**
 * Scales the toast to 80% after a 200 ms delay, over 230 ms, then ToastScaleListener hides it.
 */
private fun hideToastInternal(toast: View) {
    val animScaleX = ObjectAnimator.ofFloat(toast, View.SCALE_X, 1f, .8f).apply {
        duration = 230L
        interpolator = CubicBezierInterpolator.create(
            x1 = .34f,
            y1 = 1f,
            x2 = .26f,
            y2 = .99f
        )
    }

    val animScaleY = ObjectAnimator.ofFloat(toast, View.SCALE_Y, 1f, .8f).apply {
        duration = 230L
        interpolator = CubicBezierInterpolator.create(
            x1 = .34f,
            y1 = 1f,
            x2 = .26f,
            y2 = .99f
        )
    }

    AnimatorSet().apply {
        playTogether(animScaleX, animScaleY)
        startDelay = 200L
        addListener(ToastScaleListener(toast))
        start()
    }
}

/** Ends a toast's scale-down: clears the dismiss action and hides the toast. */
class ToastScaleListener(private val toast: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Clearing the action lets the next showToast display immediately, without the 400
        // ms wait. Only the most recent toast's action is cleared.
        if (dismissToast === toast) {
            dismissRunnable = null
            dismissToast = null
        }
        // Runs for every toast, even when the shared fields now belong to a newer one.
        toast.makeGone(true)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}

/**
 * Passed through toPxFloat before use as the toast's slide distance.
 */
private const val TOAST_TRANSLATION_VALUE = 16
/**
 * In milliseconds; used for each enter and exit animator and for the wait before replacing a
 * showing toast.
 */
private const val TOAST_ANIMATION_DURATION = 400L
