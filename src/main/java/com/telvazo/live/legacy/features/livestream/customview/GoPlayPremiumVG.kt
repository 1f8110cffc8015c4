/*
 * Shows a premium gift card. The constructor inflates the layout into a binding and sizes the
 * heartbeat count, then playInDefaultSuperVG scales the icon in, starts the confetti and shows the
 * message. The end of each heartbeat round starts the next one until heartbeatCount reaches
 * maxHeartbeats, and the last round scales the icon out, clears isOpened and calls onPlayFinished.
 * isOpened is set by the scale-in's willDo callback and cleared when the scale-out ends, and it
 * makes playInDefaultSuperVG refuse a second play while the card is up.
 * ShowVGLottieAnimationListener reuses the companion scale helpers on the Lottie view.
 */
package com.telvazo.live.legacy.features.livestream.customview

import app.support.AnimatorCallbackListener
import app.support.AnimatorStartListener
import app.support.GoPlayPremiumVGBinding
import app.support.LogHub
import app.support.ViewFinder2
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.telvazo.live.legacy.R

class GoPlayPremiumVG @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // Fields
    val binding: GoPlayPremiumVGBinding

    /**
     * The number the marker shows; showCombo sets it, and the isOpen attribute path reads it to
     * decide whether the marker is visible.
     */
    var comboCount = 0
    /**
     * Called after the final scale-out ends, both from the heartbeat loop here and from
     * ShowVGLottieAnimationListener.
     */
    var onPlayFinished: (() -> Unit)? = null
    /**
     * Rounds started in the current play; reset to 0 before the first round and raised as each
     * round starts.
     */
    private var heartbeatCount = 0

    /**
     * Set when the scale-in starts and cleared after the scale-out ends; showCombo shows the
     * marker only while it is true.
     */
    var isOpened = false

    /**
     * Pause in milliseconds before each heartbeat round; the maxHeartbeats formula also reads it.
     */
    var heartbeatDelay = 350L
        private set

    /**
     * Holds 5 only until the constructor calls setVGDuration, which replaces it with 4 for the
     * default duration.
     */
    var maxHeartbeats = 5
        private set

    private var vgName: String? = null
    var senderName: String? = null

    fun setVGItemID(vgItemID: Long) {
        // No-op
    }

    init {
        // Inflated without attaching and then added, so the layout root becomes the single child
        // here; its root must be a ConstraintLayout for the cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.goplay_premium_vg, this, false)
        addView(view)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the resource name when the child is absent, so a layout lacking
        // any of these six views fails during construction.
        val flStickers = ViewFinder2.findChildViewById(R.id.fl_stickers, view) as FrameLayout?
            ?: missingView(R.id.fl_stickers)
        val goplayVgIcon = ViewFinder2.findChildViewById(R.id.goplay_vg_icon, view) as ImageView?
            ?: missingView(R.id.goplay_vg_icon)
        val goplayVgMessage = ViewFinder2.findChildViewById(R.id.goplay_vg_message, view) as TextView?
            ?: missingView(R.id.goplay_vg_message)
        val lavSuperVg = ViewFinder2.findChildViewById(R.id.lav_super_vg, view) as LottieAnimationView?
            ?: missingView(R.id.lav_super_vg)
        val lottieVgConfetti = ViewFinder2.findChildViewById(R.id.lottie_vg_confetti, view) as LottieAnimationView?
            ?: missingView(R.id.lottie_vg_confetti)
        val premiumVgComboMarker = ViewFinder2.findChildViewById(R.id.premium_vg_combo_marker, view) as VGComboTextView?
            ?: missingView(R.id.premium_vg_combo_marker)

        binding = GoPlayPremiumVGBinding(
            view as ConstraintLayout,
            flStickers,
            goplayVgIcon,
            goplayVgMessage,
            lavSuperVg,
            lottieVgConfetti,
            premiumVgComboMarker
        )

        // Runs after the field initializers, so the formula sees heartbeatDelay as 350.
        setVGDuration()

        // Handle attributes
        context.theme.obtainStyledAttributes(attrs, R.styleable.GoPlayPremiumVG, 0, 0).apply {
            try {
                vgName = getString(R.styleable.GoPlayPremiumVG_vg_name)
                senderName = getString(R.styleable.GoPlayPremiumVG_sender_name)
                binding.goplayVgMessage.text = "$senderName has gifted a $vgName"

                invalidate()
                requestLayout()

                // Shows the opened state without animation and without setting isOpened; the
                // marker appears only if comboCount is already 1 or more.
                if (getBoolean(R.styleable.GoPlayPremiumVG_isOpen, false)) {
                    binding.goplayVgIcon.scaleX = 1f
                    binding.goplayVgIcon.scaleY = 1f
                    binding.goplayVgMessage.visibility = View.VISIBLE
                    binding.premiumVgComboMarker.isVisible = comboCount >= 1
                }

            } finally {
                // Returns the TypedArray to the framework; the finally block runs even if a read
                // throws.
                recycle()
            }
        }

    }

    /**
     * Divides (duration - 2) * 1000 by heartbeatDelay + 250 in whole numbers and adds 1. For
     * duration 4, 2000 / 600 gives 3, so 4 heartbeats; duration 1 gives 0 and lower values go
     * negative, yet one round still runs because the count is checked after a round ends.
     */
    fun setVGDuration(duration: Int = 4) {
        maxHeartbeats = (((duration - 2) * 1000) / (heartbeatDelay + 250)).toInt() + 1
    }

    /**
     * Logs and returns while a play is up; otherwise the icon's scale-in leads into the heartbeat
     * loop.
     */
    fun playInDefaultSuperVG() {
        if (isOpened) {
            LogHub.wtf("Cannot play while opened!")
            return
        }

        scaleIn(
            this, binding.goplayVgIcon,
            {
                // Call any task you want before the animation start in here
                isOpened = true
            },
            {
                // Call any task you want when the animation ended in here (Function [WillDo])
                binding.lottieVgConfetti.playAnimation()
                binding.goplayVgMessage.visibility = View.VISIBLE
                // Reset before the first round so each play counts its heartbeats from zero.
                heartbeatCount = 0
                startHeartbeat()
            }
        )
    }

    /**
     * Builds a fresh AnimatorSet for every round; the end listener either starts the next round or
     * scales out, and the chain stops only through that count check.
     */
    private fun startHeartbeat() {
        // Shrink slightly
        val expandX = ObjectAnimator.ofFloat(binding.goplayVgIcon, "scaleX", 0.95f)
        val expandY = ObjectAnimator.ofFloat(binding.goplayVgIcon, "scaleY", 0.95f)
        // Scale back to full size
        val shrinkX = ObjectAnimator.ofFloat(binding.goplayVgIcon, "scaleX", 1f)
        val shrinkY = ObjectAnimator.ofFloat(binding.goplayVgIcon, "scaleY", 1f)

        // Set listeners and play animation
        val heartbeatAnimation = AnimatorSet()
        heartbeatAnimation.startDelay = heartbeatDelay
        // These three play calls make two steps: expandX and expandY run together, then shrinkX
        // and shrinkY together, each starting from the icon's current scale.
        heartbeatAnimation.play(expandY).with(expandX)
        heartbeatAnimation.play(expandX).before(shrinkX)
        heartbeatAnimation.play(shrinkX).with(shrinkY)

        heartbeatAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // Counting at start means the end check already includes this round: with
                // maxHeartbeats 4, rounds 1 to 3 each start another, and round 4 scales out.
                heartbeatCount++
                LogHub.debug("premium vg queue heartbeat $heartbeatCount")
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })

        heartbeatAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                if (heartbeatCount < maxHeartbeats) {
                    startHeartbeat()
                } else {
                    // The scale-out's start hides the message and the marker. Its end clears
                    // isOpened before calling onPlayFinished, so that callback can start a new
                    // play.
                    scaleOut(this@GoPlayPremiumVG, binding.goplayVgIcon, {
                        binding.goplayVgMessage.visibility = View.INVISIBLE
                        binding.premiumVgComboMarker.isVisible = false
                    }, {
                        isOpened = false
                        onPlayFinished?.invoke()
                    })
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })

        heartbeatAnimation.start()
    }

    companion object {

        /**
         * Scales target to full size on both axes from its current scale; willDo goes to an
         * AnimatorStartListener, and WillDo runs through doOnEnd when the set ends.
         */
        fun scaleIn(
            v: GoPlayPremiumVG,
            target: View,
            willDo: () -> Unit,
            WillDo: () -> Unit
        ) {
            val scaleUpX = ObjectAnimator.ofFloat(target, "scaleX", 1f)
            val scaleUpY = ObjectAnimator.ofFloat(target, "scaleY", 1f)

            val scaleAnimation = AnimatorSet()
            scaleAnimation.play(scaleUpX).with(scaleUpY)
            scaleAnimation.addListener(AnimatorStartListener(willDo))
            scaleAnimation.doOnEnd { WillDo() }
            scaleAnimation.startDelay = 0
            scaleAnimation.start()
        }

        /**
         * Scales target to zero on both axes after delay milliseconds; willDo goes to an
         * AnimatorCallbackListener, and WillDo runs when the set ends if it is given.
         */
        fun scaleOut(
            v: GoPlayPremiumVG,
            target: View,
            willDo: (() -> Unit)? = null,
            WillDo: (() -> Unit)? = null,
            delay: Long = 0,
        ) {
            val scaleDownX = ObjectAnimator.ofFloat(target, "scaleX", 0f)
            val scaleDownY = ObjectAnimator.ofFloat(target, "scaleY", 0f)

            val scaleAnimation = AnimatorSet()
            scaleAnimation.play(scaleDownX).with(scaleDownY)
            scaleAnimation.addListener(AnimatorCallbackListener(willDo))
            scaleAnimation.doOnEnd { WillDo?.invoke() }
            scaleAnimation.startDelay = delay
            scaleAnimation.start()
        }
    }

    /** The combo count reached 1: the marker shows that count. */
    fun showSingleCombo() = showCombo(1)

    /** The combo count reached 2: the marker shows that count. */
    fun showDoubleCombo() = showCombo(2)

    /**
     * Sets the marker as the play-in does for the count; it shows only while a gift is open, since
     * the scale-out hides it and the next play-in sets it from the count again.
     */
    private fun showCombo(count: Int) {
        comboCount = count
        // combo_counter_text is a format pattern that takes count as its one argument.
        binding.premiumVgComboMarker.text = context.getString(R.string.combo_counter_text).format(count)
        // While closed, only comboCount and the text change.
        if (isOpened) binding.premiumVgComboMarker.isVisible = true
    }

    fun setVGMessage(message: CharSequence) {
        binding.goplayVgMessage.text = message
        // Invalidating and requesting layout makes the view measure and draw the new message
        // again.
        super.invalidate()
        super.requestLayout()
    }

    fun setVgIcon(bitmap: Bitmap) {
        binding.goplayVgIcon.setImageBitmap(bitmap)
        super.invalidate()
        super.requestLayout()
    }

    fun setIsFromHistory(isFromHistory: Boolean) {
        // No-op
    }

}
