/*
 * Shows a standard gift banner that moves along one axis between an opened spot and a hidden spot,
 * with orientation 0 for X and any other value for Y. setOrientation turns the dp offsets into
 * pixel positions and places the view at once, and the constructor runs it after reading the
 * layout attributes. slide animates back to the hidden spot and, when it ends, clears stateOpen
 * and currentAnimation and calls onPlayFinished. setOrientation reads currentAnimation and
 * stateOpen to decide whether to cancel a running animation and slide the banner away again.
 */
package com.telvazo.live.legacy.features.livestream.customview

import android.animation.Animator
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

class GoPlayStandardVG @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // Fields
    private val vgNameView: TextView
    private val senderNameView: TextView
    private val vgIconView: ImageView
    /**
     * The running slide, or null; setOrientation cancels it when the positions change.
     */
    var currentAnimation: AnimatorSet? = null
    /**
     * Cleared when a slide ends; setOrientation reads it after a cancel to decide whether to slide
     * again.
     */
    var stateOpen: Boolean = false

    // It's a value in pixels to make sure it works on any type of device
    private var hiddenTranslation = dpToPx(-136)
    /**
     * These defaults hold only until the constructor's setOrientation call recomputes all three
     * with the offsets.
     */
    var openedTranslation = dpToPx(0)
    var bounceTranslation = dpToPx(20)

    var onPlayFinished: (() -> Unit)? = null
    /**
     * 0 moves the banner along X; any other value moves it along Y.
     */
    var orientation: Int = 0
    /**
     * Pixel values, kept so that a later setOrientation call without offsets reuses them.
     */
    var offsetOpened = 0F
    var offsetClosed = 0F
    private var initiallyOpen = false

    /**
     * Uses the system display metrics rather than this view's context, so the density comes from
     * the device's default display.
     */
    private fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
        )
    }

    fun slide() {
        // Slide back to the hidden position
        val slide = if (orientation == 0) {
            ObjectAnimator.ofFloat(this, "translationX", hiddenTranslation)
        } else {
            ObjectAnimator.ofFloat(this, "translationY", hiddenTranslation)
        }

        val animation = AnimatorSet()

        animation.play(slide)

        animation.addListener(object : Animator.AnimatorListener {
            // Zeroes the axis that is not animated, so only the chosen axis carries an offset
            // during the slide.
            override fun onAnimationStart(p0: Animator) {
                // Reset orientation on start
                if (orientation == 0) translationY = 0f else translationX = 0f
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })

        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            // Also runs when the slide is cancelled, because an AnimatorSet calls its end
            // listeners after a cancel.
            override fun onAnimationEnd(p0: Animator) {
                stateOpen = false
                onPlayFinished?.invoke()
                currentAnimation = null
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

        animation.start()
        // Stored after start so that setOrientation can cancel it while it runs.
        this.currentAnimation = animation
    }

    fun setVGName(text: String?) {
        vgNameView.text = text
        super.invalidate()
        super.requestLayout()
    }

    fun setSenderName(text: String?) {
        senderNameView.text = text
        super.invalidate()
        super.requestLayout()
    }

    fun setVgIcon(bitmap: Bitmap) {
        vgIconView.setImageBitmap(bitmap)
        super.invalidate()
        super.requestLayout()
    }

    fun setVGDuration(duration: Int) {
        // No-op
    }

    /**
     * @param orientation 0 = horizontal, 1 = vertical
     * @param offsetOpened distance from the 0 position when opened
     * @param offsetClosed distance from the hidden position when closed
     */
    fun setOrientation(orientation: Int, offsetOpened: Int? = null, offsetClosed: Int? = null) {
        this.orientation = orientation
        if (offsetOpened != null) {
            this.offsetOpened = dpToPx(offsetOpened)
        }
        if (offsetClosed != null) {
            this.offsetClosed = dpToPx(offsetClosed)
        }
        // With offsetOpened 6 dp and offsetClosed 0, horizontal gives opened 6 dp, bounce 26 dp
        // and hidden -136 dp. Vertical gives opened -6 dp, bounce -26 dp and hidden 40 dp, because
        // positive Y points down. Each value is then scaled by density.
        if (this.orientation == 0) {
            openedTranslation = dpToPx(0) + this.offsetOpened
            bounceTranslation = dpToPx(20) + this.offsetOpened
            hiddenTranslation = dpToPx(-136) - this.offsetClosed
            // The view jumps straight to its spot, chosen by initiallyOpen and not by stateOpen.
            translationX = if (initiallyOpen) openedTranslation else hiddenTranslation
            translationY = 0f
        } else {
            openedTranslation = dpToPx(0) - this.offsetOpened
            bounceTranslation = dpToPx(-20) - this.offsetOpened
            hiddenTranslation = dpToPx(40) + this.offsetClosed
            translationX = 0f
            translationY = if (initiallyOpen) openedTranslation else hiddenTranslation
        }
        // Cancelling a running slide fires its end listener, which clears stateOpen, so no new
        // slide starts. A slide follows only when stateOpen is still true after the cancel.
        val currentAnimation = currentAnimation
        if (currentAnimation != null) {
            currentAnimation.cancel()
            if (stateOpen) {
                slide()
            }
        }
    }

    init {
        // Attached during inflation, so the lookups below search the new children.
        val view = LayoutInflater.from(context).inflate(R.layout.goplay_standard_vg, this, true)
        vgNameView = view.findViewById(R.id.goplay_vg_name)
        senderNameView = view.findViewById(R.id.goplay_sender_name)
        vgIconView = view.findViewById(R.id.goplay_vg_icon)

        // Handle attributes
        context.theme.obtainStyledAttributes(attrs, R.styleable.GoPlayStandardVG, 0, 0).apply {
            try {
                // The offsets and initiallyOpen are read before setOrientation places the view
                // from them. setOrientation is called without offsets, so the values just read are
                // kept.
                orientation = getInt(R.styleable.GoPlayStandardVG_orientation, 0)
                bounceTranslation = dpToPx(getInteger(R.styleable.GoPlayStandardVG_offsetBounce, 6))
                setVGName(getString(R.styleable.GoPlayStandardVG_vg_name))
                setSenderName(getString(R.styleable.GoPlayStandardVG_sender_name))
                offsetOpened = dpToPx(getInteger(R.styleable.GoPlayStandardVG_offsetOpened, 6))
                offsetClosed = dpToPx(getInteger(R.styleable.GoPlayStandardVG_offsetClosed, 0))
                initiallyOpen = getBoolean(R.styleable.GoPlayStandardVG_isOpen, false)
                setOrientation(orientation)
            } finally {
                recycle()
            }
        }
    }
}
