/*
 * Shows an in-app toast by inflating a layout into the activity's content view and animating it.
 * showToast checks for a toast that is still attached: if one is found, it runs that toast's
 * stored dismiss at once and posts the new toast 400 ms later through ToastRunnable; if not, it
 * calls addToastView directly. addToastView positions the view, animates it in and out after the
 * next layout pass, announces the text to accessibility services and schedules its own removal.
 * pendingDismissRunnable is the only state shared between calls; every step touches views, so
 * calls belong on the main thread.
 */
package app.support

import androidx.core.content.ContextCompat
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.obvaria.asphalt.utils.getDrawableCompat
import com.telvazo.common.alohacustom.AlohaToastCustom.ToastBackgroundColor
import com.telvazo.common.alohacustom.AlohaToastCustom.ToastDuration
import com.telvazo.common.alohacustom.AlohaToastCustom.ToastLocation

object AlohaToastHelper {
    /**
     * Removal task for the latest toast built by addToastView; it goes back to null once that task
     * runs, so a non-null value means a toast is still waiting to be taken off.
     */
    @JvmField
    var pendingDismissRunnable: Runnable? = null

    /**
     * Always passes includeSystemBars = true, so the toast clears the status bar at the top or the
     * navigation bar at the bottom; attributeFor becomes the icon drawable id.
     */
    @JvmStatic
    fun showToast(
        activity: ActivityThemeWrapper,
        duration: ToastDuration,
        message: String?,
        attributeFor: Int?,
        location: ToastLocation,
    ) {
        val toastActivity = activity.activity
        val rootView = toastActivity.findViewById<ViewGroup>(android.R.id.content)
        // ll_toast_container is an id inside the toast layout itself, so a hit here means a toast
        // from an earlier call is still attached to this content view.
        val existingToastContainer = rootView.findViewById<View>(R.id.ll_toast_container)

        if (existingToastContainer != null && pendingDismissRunnable != null) {
            val toastContainer = rootView.findViewById<ViewGroup>(R.id.ll_toast_container)
            // Cancels the delayed dismiss and posts it to run on the next loop pass, so the old
            // toast is taken off without waiting out its duration.
            toastContainer.removeCallbacks(pendingDismissRunnable)
            toastContainer.post(pendingDismissRunnable)
            // 400 ms is the length of each toast animation; the ToastRunnable arguments mirror the
            // addToastView call in the else branch.
            rootView.postDelayed(
                ToastRunnable(
                    activity,
                    toastActivity,
                    rootView,
                    message,
                    duration,
                    location,
                    true,
                    attributeFor,
                    null,
                    null,
                    null,
                ),
                400L,
            )
        } else {
            addToastView(
                activity,
                toastActivity,
                rootView,
                message,
                duration,
                location,
                includeSystemBars = true,
                iconResId = attributeFor,
                title = null,
                backgroundColor = null,
                textColor = null,
            )
        }
    }

    @JvmStatic
    fun addToastView(
        context: Activity,
        activity: Activity,
        container: ViewGroup,
        message: String?,
        duration: ToastDuration,
        location: ToastLocation,
        includeSystemBars: Boolean,
        iconResId: Int?,
        title: String?,
        backgroundColor: ToastBackgroundColor?,
        textColor: Int?,
    ) {
        // An ActivityThemeWrapper is inflated under its themeRes, so attributes such as spacing_4x
        // and fill_background_tertiary resolve against that theme rather than the activity's own.
        val inflater = if (context is ActivityThemeWrapper) {
            LayoutInflater.from(ContextThemeWrapper(context.activity, context.themeRes))
        } else {
            LayoutInflater.from(context)
        }
        val toastView = inflater.inflate(R.layout.asphalt_aloha_toast_layout, container, false)
        val icon = toastView?.findViewById<ImageView>(R.id.iv_toast)

        // iconResId is a drawable resource id; null sets the icon to GONE.
        if (iconResId != null) {
            icon?.visibility = View.VISIBLE
            icon?.setImageDrawable(activity.getDrawableCompat(iconResId))
        } else {
            icon?.visibility = View.GONE
        }

        val tvToast = toastView.findViewById<TextView>(R.id.tv_toast)
        // textColor is a colour resource id, not a colour value; null keeps the colour from the
        // layout.
        if (textColor != null) {
            tvToast.setTextColor(ContextCompat.getColor(context, textColor))
        }
        tvToast.text = message

        val layoutParams = toastView.layoutParams
        val marginHorizontal = AlohaAttributeManager.getDimensionFromAttribute(toastView.context, R.attr.spacing_4x).toInt()
        val frameLayoutParams = FrameLayout.LayoutParams(layoutParams)

        // Any location other than TOP or BOTTOM leaves gravity unset, and the animation below
        // treats it like BOTTOM.
        when (location) {
            ToastLocation.TOP -> frameLayoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            ToastLocation.BOTTOM -> frameLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            else -> {}
        }

        frameLayoutParams.marginStart = marginHorizontal
        frameLayoutParams.marginEnd = marginHorizontal
        toastView.layoutParams = frameLayoutParams

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the toast
        // has no parent yet, so rootView is the toast view itself.
        if (backgroundColor != null) {
            toastView.rootView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor.color))
        }

        // The inner container's background must be a GradientDrawable or this cast throws; it is
        // filled with fill_background_tertiary on every toast, whatever backgroundColor was.
        val tvToastParent = toastView.findViewById<ViewGroup>(R.id.ll_toast_container)
        val gradientDrawable: GradientDrawable = tvToastParent.background as GradientDrawable
        val backgroundColorFromAttr =
            AlohaAttributeManager.getColorFromAttribute(tvToastParent.context, R.attr.fill_background_tertiary)
        gradientDrawable.setColor(backgroundColorFromAttr)

        container.addView(toastView)
        // The listener removes itself on its first call, so the animations start only once, after
        // the toast has been laid out.
        container.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val toastDuration = duration
                    // System bar heights are read by name from the platform's own dimen resources;
                    // with includeSystemBars false both are 0 and only the 16 dp offset applies.
                    val statusBarHeight = if (includeSystemBars) {
                        val identifier = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                        activity.resources.getDimensionPixelSize(identifier)
                    } else {
                        0
                    }
                    val navBarHeight = if (includeSystemBars) {
                        val identifier = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        activity.resources.getDimensionPixelSize(identifier)
                    } else {
                        0
                    }
                    val offset = 16 // dp
                    // A positive value moves down from the top edge, a negative one up from the
                    // bottom. Example at density 2.625 with a 63 px status bar: 16 dp is 42 px, so
                    // TOP gives 105 px; with a 126 px navigation bar, BOTTOM gives -(126 + 42) =
                    // -168 px.
                    val adjustedPaddingPx = when (location) {
                        ToastLocation.TOP -> statusBarHeight + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            offset.toFloat(),
                            activity.resources.displayMetrics,
                        )
                        else -> -(navBarHeight + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            offset.toFloat(),
                            activity.resources.displayMetrics,
                        ))
                    }

                    val slideUpAnim = ObjectAnimator.ofFloat(
                        toastView,
                        View.TRANSLATION_Y,
                        adjustedPaddingPx,
                    ).apply {
                        this.duration = 400L
                        interpolator =
                            CubicBezierInterpolator.cubicBezier(0.39f, 1.24f, 0.26f, 0.99f)
                    }

                    val fadeInAnim =
                        ObjectAnimator.ofFloat(toastView, View.ALPHA, 0f, 1f).apply {
                            this.duration = 400L
                            interpolator =
                                CubicBezierInterpolator.cubicBezier(0.34f, 1f, 0.26f, 0.99f)
                        }

                    // Slides toward the mirror offset, for example -105 px for TOP, carrying the
                    // toast back past the edge it came from.
                    val slideOutAnim = ObjectAnimator.ofFloat(
                        toastView,
                        View.TRANSLATION_Y,
                        -adjustedPaddingPx,
                    ).apply {
                        this.duration = 400L
                        interpolator =
                            CubicBezierInterpolator.cubicBezier(0.34f, 1f, 0.26f, 0.99f)
                        // Example with durationInMs 3000: the toast enters over 0–400 ms, rests
                        // until 3000 ms and leaves over 3000–3400 ms, which is when the dismiss
                        // below removes it.
                        startDelay = toastDuration.durationInMs
                    }

                    val fadeOutAnim =
                        ObjectAnimator.ofFloat(toastView, View.ALPHA, 1f, 0f).apply {
                            this.duration = 400L
                            interpolator =
                                CubicBezierInterpolator.cubicBezier(0.34f, 1f, 0.26f, 0.99f)
                            startDelay = toastDuration.durationInMs
                        }

                    val animatorSet = AnimatorSet().apply {
                        playTogether(fadeInAnim, slideUpAnim, fadeOutAnim, slideOutAnim)
                    }
                    animatorSet.start()
                }
            },
        )

        val announcementText = title ?: message
        toastView.context.let { source ->
            val toastClass = toastView.javaClass
            val accessibilityManager =
                source.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            if (accessibilityManager != null && accessibilityManager.isEnabled) {
                val announcementEvent =
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                announcementEvent.className = toastClass.name
                announcementEvent.packageName = source.packageName
                announcementEvent.text.add(announcementText)
                accessibilityManager.sendAccessibilityEvent(announcementEvent)
            }
        }

        // Stored so that a later showToast can run this dismiss early. Otherwise it runs after
        // durationInMs plus the 400 ms exit animation and takes the toast, which has slid out by
        // then, off the container.
        pendingDismissRunnable = object : Runnable {
            override fun run() {
                container.removeView(toastView)
                // Identity check: if a newer toast has already replaced the field, this older
                // dismiss leaves it alone.
                if (pendingDismissRunnable === this) pendingDismissRunnable = null
            }
        }
        container.postDelayed(pendingDismissRunnable, duration.durationInMs + 400L)
    }
}
