/*
 * Inflates one overlay layout into this frame, keeps its views in a Binding and runs a looping
 * spinner animator. The view begins hidden, because init ends in hideOverlays, which also stops
 * the spinner. Callers switch overlays by setting visibility on the bound views and fill the
 * recommendation box through setRecommendationBoxData. setupRecommendationBoxView reports the end
 * overlay's visibility on each of its layout passes.
 */
package com.telvazo.live.legacy.features.livestream.eventstate

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import app.support.ViewAnimationUpdater
import com.telvazo.android.data.models.swipeup.SwipeupEvents
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.swipe.recommendbox.RecommendationBoxView

/**
 * Covers the live page before an event starts (a turning spinner) and after it ends (a box of
 * recommended events). EventOverlayListener switches between the two.
 */
class EventStartEndOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up once in init, so the layout must contain every id listed here.
     */
    class Binding(
        val overlayContainer: ConstraintLayout,
        val eventStartOverlay: View,
        val eventEndOverlay: View,
        val rotatingView: View,
        val recommendationBox: RecommendationBoxView,
        val guideline: Guideline,
        val thumbnailView: View,
        val titleSection: View,
        val recommendationSection: View
    )

    val binding: Binding

    /** Turns the spinner once a second while the start overlay is shown. */
    val spinnerAnimator: ValueAnimator

    init {
        // Inflated against this frame to get its layout params, but not attached; it is then added
        // as the only child.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_event_start_end_overlay, this, false)
        addView(root)
        binding = Binding(
            root.findViewById<ConstraintLayout>(R.id.overlay_container),
            root.findViewById<View>(R.id.event_start_overlay),
            root.findViewById<View>(R.id.event_end_overlay),
            root.findViewById<View>(R.id.rotating_view),
            root.findViewById<RecommendationBoxView>(R.id.recommendation_box),
            root.findViewById<Guideline>(R.id.guideline),
            root.findViewById<View>(R.id.thumbnail_view),
            root.findViewById<View>(R.id.title_section),
            root.findViewById<View>(R.id.recommendation_section)
        )
        // Goes from 0 to 360 in 1000 ms, linear and repeating without end, which gives a steady
        // full turn each second; each frame's value goes to ViewAnimationUpdater.
        spinnerAnimator = ValueAnimator.ofInt(0, 360).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(ViewAnimationUpdater(this@EventStartEndOverlay, 3))
        }
        // Must come after the spinner's assignment, because hideOverlays cancels it.
        hideOverlays()
    }

    fun setRootVisible(visible: Boolean) {
        isVisible = visible
    }

    /**
     * Resets to the fully hidden state; cancelling an animator that is not running has no effect,
     * so this can run more than once in a row.
     */
    fun hideOverlays() {
        binding.eventStartOverlay.visibility = View.GONE
        binding.eventEndOverlay.visibility = View.GONE
        setRootVisible(false)
        spinnerAnimator.cancel()
    }

    fun setRecommendationBoxData(data: List<SwipeupEvents>?) {
        // A null list is passed on as empty, so the box always receives a list.
        binding.recommendationBox.setRecommendationData(data.orEmpty())
    }

    /**
     * onShown runs when the end overlay with the box appears, onHidden when it goes, and onClose
     * on the box's close button.
     */
    fun setupRecommendationBoxView(onShown: () -> Unit, onHidden: () -> Unit, onClose: () -> Unit) {
        // Fires on every layout of the end overlay, not only when its visibility changes, so
        // onShown or onHidden can run several times in a row; isShown also needs every ancestor to
        // be visible.
        binding.eventEndOverlay.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.isShown) onShown() else onHidden()
        }
        binding.recommendationBox.closeButtonAction = onClose
    }

    companion object {
        /**
         * Zero means the constructor applies no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }
}
