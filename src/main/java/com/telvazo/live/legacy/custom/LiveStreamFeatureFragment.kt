/*
 * Base fragment that slides a feature panel in and out of a ConstraintLayout, below the bottom
 * edge in portrait and beyond the start edge in landscape. setupConstraintSets builds four
 * ConstraintSets for one view id, one for each orientation in the hidden and the displayed state.
 * adjustLayoutWidths then resizes them for the screen. applyConstraints switches sets at once,
 * while hideFeatureLayout and showFeatureLayout launch coroutines that animate to the set for the
 * current orientation with a 500 ms ChangeBounds. setupConstraintSets must run before any apply or
 * adjust call, since all four sets are lateinit.
 */
package com.telvazo.live.legacy.custom

import android.content.res.Configuration
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.animation.AnticipateOvershootInterpolator
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.support.KeyboardUtils
import app.support.dpToPx

open class LiveStreamFeatureFragment(@LayoutRes layoutResId: Int) : Fragment(layoutResId) {
    /**
     * 46 dp converted to pixels with dpToPx, assigned in onCreate because it needs a context.
     */
    var hostContextValue: Int = 0

    // Bounds transition with AnticipateOvershootInterpolator
    private val boundsTransition = ChangeBounds().apply {
        // Tension 1.0 makes the panel pull back slightly before moving, then overshoot and settle.
        interpolator = AnticipateOvershootInterpolator(1.0f)
        duration = 500
    }

    // ConstraintLayout configurations
    private lateinit var layoutPortraitHidden: ConstraintSet
    private lateinit var layoutPortraitDisplayed: ConstraintSet
    private lateinit var layoutLandscapeHidden: ConstraintSet
    private lateinit var layoutLandscapeDisplayed: ConstraintSet

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContextValue = 46.dpToPx(requireContext()).toInt()
    }

    // Set up ConstraintSets for device orientation
    fun setupConstraintSets(fragmentId: Int) {
        val rootView = requireActivity().window.decorView
        val rootWindowInsets = ViewCompat.getRootWindowInsets(rootView)
        // Panel height as a share of the screen height: a 2000 px tall display gives a 1280 px
        // panel.
        val heightPercentage = 0.64f

        // Portrait mode - hidden
        layoutPortraitHidden = ConstraintSet().apply {
            // Width 0 means match constraint, so the panel spans from the start to the end of the
            // parent.
            constrainWidth(fragmentId, 0)
            constrainHeight(fragmentId, (resources.displayMetrics.heightPixels * heightPercentage).toInt())
            // Tying the top to the parent's bottom places the whole panel just below the visible
            // area.
            connect(fragmentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(fragmentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(fragmentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            clear(fragmentId, ConstraintSet.BOTTOM)
        }

        // Portrait mode - displayed
        layoutPortraitDisplayed = ConstraintSet().apply {
            constrainWidth(fragmentId, 0)
            constrainHeight(fragmentId, (resources.displayMetrics.heightPixels * heightPercentage).toInt())
            clear(fragmentId, ConstraintSet.TOP)
            // The margin is the system-bar bottom inset, which keeps the panel above the
            // navigation bar; it falls back to 0 when insets are unavailable.
            connect(
                fragmentId,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                rootWindowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
            )
            connect(fragmentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(fragmentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }

        // Landscape mode - hidden beyond the start edge
        layoutLandscapeHidden = ConstraintSet().apply {
            // Height 0 stretches the panel from the parent's top to its bottom.
            constrainHeight(fragmentId, 0)
            connect(fragmentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            clear(fragmentId, ConstraintSet.START)
            // Tying the end to the parent's start pushes the panel fully past the start edge.
            connect(fragmentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(fragmentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }

        // Landscape mode - displayed at start
        layoutLandscapeDisplayed = ConstraintSet().apply {
            constrainHeight(fragmentId, 0)
            connect(fragmentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(fragmentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            clear(fragmentId, ConstraintSet.END)
            connect(fragmentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
    }

    // Apply layout configuration
    fun applyConstraints(orientation :Int, isDisplay : Boolean, container: ConstraintLayout) {
        // 1 and 2 are the values of Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE;
        // any other value changes nothing. No transition is started here, so the change is
        // immediate.
        when (orientation) {
            1 -> {
                val constraints = if (isDisplay) layoutPortraitDisplayed else layoutPortraitHidden
                constraints.applyTo(container)
            }
            2 -> {
                val constraints = if (isDisplay) layoutLandscapeDisplayed else layoutLandscapeHidden
                constraints.applyTo(container)
            }
        }
    }

    // Apply layout for hidden state
    open suspend fun applyHiddenLayout(container: ConstraintLayout) {
        // Must come before applyTo so the bounds change is animated rather than jumping.
        TransitionManager.beginDelayedTransition(container, boundsTransition)
        // Any orientation other than portrait, including undefined, uses the landscape set.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            layoutPortraitHidden.applyTo(container)
        else
            layoutLandscapeHidden.applyTo(container)
    }

    // Apply layout for displayed state
    open suspend fun applyDisplayedLayout(container: ConstraintLayout) {
        // The keyboard is hidden before the panel moves in.
        KeyboardUtils.hideKeyboard(this, null)
        TransitionManager.beginDelayedTransition(container, boundsTransition)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            layoutPortraitDisplayed.applyTo(container)
        else
            layoutLandscapeDisplayed.applyTo(container)
    }

    // Helper method to show/hide with coroutine
    fun hideFeatureLayout(container: ConstraintLayout) {
        // lifecycleScope cancels the launch if the fragment is destroyed first. The open suspend
        // functions let subclasses suspend before or after the layout change.
        lifecycleScope.launch {
            applyHiddenLayout(container)
        }
    }

    fun showFeatureLayout(container: ConstraintLayout) {
        lifecycleScope.launch {
            applyDisplayedLayout(container)
        }
    }

    /**
     * Example on a 1080x2340 portrait screen with landscapeMaxWidth 200: the base is 2340, the
     * total 2540, and each landscape set gets a width of 1270. With portraitMaxWidth -1 the
     * portrait height becomes 1497 (2340 × 0.64, truncated). With 800 it becomes 1540.
     */
    fun adjustLayoutWidths(fragmentId: Int, portraitMaxWidth: Int, landscapeMaxWidth: Int) {
        // Long side of the screen: width in landscape, height in portrait
        val baseLandscapeWidth = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> resources.displayMetrics.widthPixels
            else -> resources.displayMetrics.heightPixels
        }
        // Must run after setupConstraintSets, because it edits the sets built there.
        val totalLandscapeWidth = baseLandscapeWidth + landscapeMaxWidth
        val halfScreenWidth = totalLandscapeWidth / 2

        // Update landscape layouts
        layoutLandscapeHidden.apply {
            constrainWidth(fragmentId, halfScreenWidth)
        }
        layoutLandscapeDisplayed.apply {
            constrainWidth(fragmentId, halfScreenWidth)
        }

        // Calculate portrait size
        val portraitWidthPercantage = 0.64f
        // Any negative value selects the percentage; 0 or more is subtracted from the long side.
        val portraitWidth = if (portraitMaxWidth > -1)
            baseLandscapeWidth - portraitMaxWidth
        else
            (baseLandscapeWidth * portraitWidthPercantage).toInt()

        // Update portrait layouts
        layoutPortraitHidden.apply {
            // Replaces the portrait height set in setupConstraintSets; the portrait width stays at
            // match constraint.
            constrainHeight(fragmentId, portraitWidth)
        }
        layoutPortraitDisplayed.apply {
            constrainHeight(fragmentId, portraitWidth)
        }
    }
}
