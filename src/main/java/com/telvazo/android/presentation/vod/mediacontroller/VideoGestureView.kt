/*
 * Builds a gesture overlay with a fast-forward side and a rewind side, each made of a control
 * container, an arrow group, a tint image and a counter label. Counters and animators are public
 * fields for other code to drive, and this class does all of its own work in init. That work
 * places each arrow group on the line a quarter of the width in from its edge, adjusts the tints
 * and makes both control containers transparent. If layout isn't finished at construction, the
 * whole setup goes to a DeferredSetupListener along with the margin in pixels.
 */
package com.telvazo.android.presentation.vod.mediacontroller

import app.support.DeferredSetupListener
import app.support.EndMarginListener
import app.support.MarginStartAdjuster
import app.support.StartMarginListener
import app.support.ViewSizeUpdater
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.telvazo.android.R

class VideoGestureView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    val ffIndicator: TextView
    val rwIndicator: TextView
    @JvmField var ffCounter: Int = 0
    @JvmField var rwCounter: Int = 0

    val ffControlContainer: FrameLayout
    val rwControlContainer: FrameLayout

    private val ffArrowContainer: LinearLayout
    private val rwArrowContainer: LinearLayout

    val ffTint: ImageView
    val rwTint: ImageView

    val ffArrow: ImageView
    val rwArrow: ImageView

    var indicatorAnimator: ValueAnimator? = null

    var ffScaleAnimator: ValueAnimator? = null
    var rwScaleAnimator: ValueAnimator? = null

    var hideAnimator: ValueAnimator? = null
    var ffHideAnimator: ValueAnimator? = null
    var rwHideAnimator: ValueAnimator? = null

    companion object {
        private const val DEFAULT_FLAGS = 0

        /**
         * Updates the scale of the provided view with the given values
         */
        fun setScale(scaleX: Float, scaleY: Float, view: View) {
            view.scaleX = scaleX
            view.scaleY = scaleY
        }
    }

    init {
        inflate(context, R.layout.view_video_control_2, this)

        ffControlContainer = findViewById(R.id.ff_control_container)
        rwControlContainer = findViewById(R.id.rw_control_container)
        ffArrowContainer = findViewById(R.id.arrow_ff_container)
        rwArrowContainer = findViewById(R.id.arrow_rw_container)
        ffTint = findViewById(R.id.tint_ff)
        rwTint = findViewById(R.id.tint_rw)
        ffArrow = findViewById(R.id.arrow_ff)
        rwArrow = findViewById(R.id.arrow_rw)
        ffIndicator = findViewById(R.id.ff_indicator)
        rwIndicator = findViewById(R.id.rw_indicator)
        val defaultMarginDp = 32
        // Converts 32dp to pixels: at 480 dpi this is 480 / 160 * 32 = 96.
        val density = (context.resources.displayMetrics.densityDpi / 160f * defaultMarginDp).toInt()
        // The margin and tint setup needs real measured widths, so it runs now only when layout is
        // complete and no new layout is pending.
        if (isLaidOut && isLayoutRequested.not()) {
            val parentWidth = measuredWidth
            if (ffArrowContainer.isLaidOut && ffArrowContainer.isLayoutRequested.not()) {
                // Centres the arrow group on the quarter line. A parent width of 1080 with a
                // 100-wide group gives 270 - 50 = 220 from the end edge.
                val endMargin = parentWidth / 4 - ffArrowContainer.measuredWidth / 2
                val existingParams = ffArrowContainer.layoutParams as LayoutParams
                existingParams.marginEnd = endMargin
                ffArrowContainer.layoutParams = existingParams
            } else {
                // The container isn't measured yet, so its margin is computed after its layout
                // changes, using the parent width taken now.
                ffArrowContainer.addOnLayoutChangeListener(EndMarginListener(parentWidth))
            }
            if (rwArrowContainer.isLaidOut && rwArrowContainer.isLayoutRequested.not()) {
                val startMargin = parentWidth / 4 - rwArrowContainer.measuredWidth / 2
                val existingParams = rwArrowContainer.layoutParams as LayoutParams
                existingParams.marginStart = startMargin
                rwArrowContainer.layoutParams = existingParams
            } else {
                rwArrowContainer.addOnLayoutChangeListener(StartMarginListener(parentWidth))
            }
            // Runs once, just before the next draw, so both tints are adjusted before they appear.
            OneShotPreDrawListener.add(ffTint, ViewSizeUpdater(ffTint, parentWidth, density))
            OneShotPreDrawListener.add(rwTint, MarginStartAdjuster(rwTint, parentWidth, density))

            // Both sides start fully transparent.
            ffControlContainer.alpha = 0f
            rwControlContainer.alpha = 0f
        } else {
            // Defers the whole setup until this view's own layout changes.
            addOnLayoutChangeListener(DeferredSetupListener(this, density))
        }
    }
}
