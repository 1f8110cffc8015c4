/*
 * Shows a sliding gift banner with a gift name, a sender name and an icon. The constructor reads
 * styled attributes for orientation, opened and closed offsets in dp, and the open state, then
 * calls setOrientation. setOrientation turns these into pixel translation targets on the X axis
 * when orientation is 0, or on the Y axis otherwise, and moves the view to its shown or hidden
 * position. If an animation is running, setOrientation cancels it. When instantUpdate is set, it
 * starts a delayed slide back to the hidden position, using duration as the delay.
 */
package com.telvazo.live.legacy.features.recordedevent.customview

import app.support.VgAnimatorListener2
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvazo.live.legacy.R

class GoPlayStandardVG(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val nameView: TextView
    private val senderView: TextView
    private val iconView: ImageView
    private var orientation = 0

    /**
     * These are pixel values. setOrientation adds them to the base shown and hidden positions.
     */
    var offsetOpened : Float = 0f
    var offsetClosed : Float = 0f
    private var offsetBounce = toPixels(20)

    /**
     * These are translation targets in pixels, and setOrientation recomputes them for the active
     * axis.
     */
    private var hiddenOffset = toPixels(-136)
    private var shownOffset = toPixels(0)

    private var instantUpdate = false
    var currentAnimation: AnimatorSet? = null
    /**
     * This is in milliseconds and is used as the start delay of the hide animation. For example,
     * setVGDuration(3) gives 3000.
     */
    private var duration = 1000L

    private var opened = false
    var onPlayFinished: (() -> Unit)? = null
    /** Cleared by VgAnimatorListener2 when an animation ends. */
    @JvmField var animationEnabled = false

    init {
        LayoutInflater.from(context).inflate(R.layout.goplay_standard_vg, this, true)
        nameView = findViewById(R.id.goplay_vg_name)
        senderView = findViewById(R.id.goplay_sender_name)
        iconView = findViewById(R.id.goplay_vg_icon)

        context.theme.obtainStyledAttributes(attrs, R.styleable.GoPlayStandardVG, 0, 0).apply {
            try {
                orientation = getInt(R.styleable.GoPlayStandardVG_orientation, 0)
                offsetBounce =
                    toPixels(getInteger(R.styleable.GoPlayStandardVG_offsetBounce, 6))

                setVGName(getString(R.styleable.GoPlayStandardVG_vg_name))
                setSenderName(getString(R.styleable.GoPlayStandardVG_sender_name))

                offsetOpened =
                    toPixels(getInteger(R.styleable.GoPlayStandardVG_offsetOpened, 6))
                offsetClosed =
                    toPixels(getInteger(R.styleable.GoPlayStandardVG_offsetClosed, 0))
                opened = getBoolean(R.styleable.GoPlayStandardVG_isOpen, false)

                // This call comes last because it reads opened, offsetOpened and offsetClosed to
                // place the view.
                setOrientation(orientation)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Converts dp to pixels with the system display metrics, not the context's. At density 2.0, 20
     * becomes 40f and -136 becomes -272f.
     */
    private fun toPixels(dip: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }


    fun setOrientation(
        orientation: Int, openedOffset: Int? = null, closedOffset: Int? = null
    ) {
        this.orientation = orientation
        // A null argument keeps the offset already stored, so callers can change orientation
        // alone.
        openedOffset?.let { offsetOpened = toPixels(it) }
        closedOffset?.let { offsetClosed = toPixels(it) }
        // Example at density 2.0 with offsetOpened of 6 dp and offsetClosed of 0: shown is 12f and
        // hidden is -272f, so a closed banner sits at translationX -272. On the vertical axis,
        // shown is -12f and hidden is 80f.
        if (this.orientation == 0) {
            shownOffset = toPixels(0) + offsetOpened
            offsetBounce = toPixels(20)
            hiddenOffset = toPixels(-136) - offsetClosed
            translationX = if (opened) shownOffset else hiddenOffset
            translationY = 0f
        } else {
            shownOffset = toPixels(0) - offsetOpened
            offsetBounce = toPixels(-20)
            hiddenOffset = toPixels(40) + offsetClosed
            translationX = 0f
            translationY = if (opened) shownOffset else hiddenOffset
        }
        // The positions have just changed, so any running animation is cancelled before the view
        // is moved again.
        currentAnimation?.let { animation ->
            animation.cancel()
            if (instantUpdate) {
                // Slide back to the hidden position along the current axis
                val animator = ObjectAnimator.ofFloat(
                    this,
                    if (this.orientation == 0) "translationX" else "translationY",
                    hiddenOffset
                )
                currentAnimation = AnimatorSet().apply {
                    // The label is needed because inside apply a bare duration would resolve to
                    // the AnimatorSet's own duration, not this view's delay.
                    startDelay = this@GoPlayStandardVG.duration
                    play(animator)
                    // The listener receives this view so it can act on it when the animation ends.
                    addListener(VgAnimatorListener2(this@GoPlayStandardVG))
                    start()
                }
            }
        }
    }

    fun setSenderName(senderName: String?) {
        senderView.text = senderName
        invalidate()
        requestLayout()
    }

    fun setVGName(name: String?) {
        nameView.text = name
        invalidate()
        requestLayout()
    }

    fun setVgIcon(bitmap: Bitmap) {
        iconView.setImageBitmap(bitmap)
        invalidate()
        requestLayout()
    }

    fun setVGDuration(second: Int) {
        // Multiplies by a Long, so the result is computed in Long arithmetic.
        this.duration = second * 1000L
    }


}
