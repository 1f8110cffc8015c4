/*
 * Draws a ProgressBar as a rounded track with a fill that slides toward each new value; for BIG
 * the fill also carries diagonal stripes that scroll without stopping. setProgress stores the
 * target in userProgress and starts a ValueAnimator that moves drawnProgress toward it,
 * invalidating on each frame. StripeDrawable.draw reads drawnProgress and max to size the fill.
 * When that animator ends, a chain of short frame-tick animators keeps invalidating, and the
 * stripe offset comes from the wall clock rather than from any animator value. The animator field
 * holds one animator at a time, so each new animation first strips and cancels the previous one,
 * and detach and reattach stop and restart the chain.
 */
package com.obvaria.asphalt.aloha.indicator

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.safeCancel

class AlohaProgressBar(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : ProgressBar(context, attributeSet, defStyleAttr) {

    /**
     * Read from the indicator_type attribute by position: 0 selects SMALL and 1 selects BIG, which
     * is taller, striped and scrolling.
     */
    enum class IndicatorType {
        SMALL,
        BIG
    }

    private var indicatorType = IndicatorType.SMALL

    /**
     * userProgress is the last value passed to setProgress; drawnProgress trails it during the
     * update animation and is what the drawable renders.
     */
    private var userProgress = 0
    private var drawnProgress = 0
    /**
     * Length of both the update animation and each stripe tick; setProgress(progress, ms)
     * overwrites it for all later animations.
     */
    private var updateAnimMilliSec = 300L
    /**
     * Set when a stripe tick starts, so its end listener can tell a full-length tick from one cut
     * short.
     */
    private var stripeAnimationStartTime = 0L

    private val progressBarHeight = 16F.toPxInt(context)
    private var stripeDrawable: StripeDrawable? = null
    private var animator: ValueAnimator? = null
    /**
     * Shared by every stripe tick and only invalidates, since the stripe position comes from the
     * clock; the chain restarts only while this is non-null.
     */
    private var animatorUpdateListener: ValueAnimator.AnimatorUpdateListener? =
        object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                postInvalidate()
            }
        }

    /**
     * Setting this rebuilds the content description at once, using the current progress.
     */
    var accessibilityDescription: String? = null
        set(value) {
            field = value
            updateContentDescription()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    init {
        attributeSet?.let {
            val typedArray = context
                .obtainStyledAttributes(it, R.styleable.AlohaProgressBar, 0, 0)
            indicatorType =
                    IndicatorType.values()[typedArray.getInt(
                        R.styleable.AlohaProgressBar_indicator_type,
                        0
                    )]
            accessibilityDescription = typedArray.getStringViaResources(
                R.styleable.AlohaProgressBar_accessibility_description
            )
            typedArray.recycle()
        }
        // Runs for both attribute and code construction, so a StripeDrawable always replaces the
        // default progress drawable.
        setProperties()
    }

    private fun setProperties() {
        stripeDrawable = StripeDrawable(indicatorType)
        progressDrawable = stripeDrawable
    }

    /**
     * Reads drawnProgress and max from the enclosing bar on every draw, so any invalidate shows
     * the latest animated value.
     */
    inner class StripeDrawable(drawableType: IndicatorType) : Drawable() {

        private val stripePaint = Paint()
        private val progressPaint = Paint()
        private val tilePaint = Paint()
        private val bgPaint = Paint()

        private var progressBitmap: Bitmap? = null
        private var progressCanvas: Canvas? = null
        private var stripeTile: Bitmap? = null

        private var striped = false
        private var animated = false
        /**
         * Strip thickness in pixels; it is also the side of each stripe triangle and a quarter of
         * the tile width.
         */
        private var height = 0F
        /**
         * In one cycle the stripes move exactly one tile width, so the pattern wraps without a
         * jump.
         */
        private val stripeCycleMilliSec = 1500L

        /**
         * Draws a rounded rect first, then uses SRC_IN to keep source pixels only where that rect
         * is opaque. Cropping to the progress width also cuts off everything to the right of the
         * fill. Returns null when either side is zero, so a progress of zero draws no fill over
         * the track.
         */
        private fun createRoundedBitmap(
            bitmap: Bitmap,
            radius: Float,
            width: Int,
            height: Int
        ): Bitmap? {
            if (width > 0 && height > 0) {
                val outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(outputBitmap)

                val paint = Paint()
                val rect = Rect(0, 0, width, height)
                val rectF = RectF(rect)
                canvas.drawRoundRect(rectF, radius, radius, paint)

                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bitmap, rect, rect, paint)
                return outputBitmap
            }
            return null
        }

        /**
         * Builds one repeating tile that is 4 * height wide; with height 8 px it is 32 px. It
         * holds a light triangle at the left, a plain band slanting up to the right, and a light
         * area over the rest. That last path runs to 6 * height and is clipped at the bitmap edge.
         * The light parts are the stripe colour with the translucent white progressPaint laid over
         * it.
         */
        private fun createTile(
            width: Float,
            height: Float,
            stripePaint: Paint,
            progressPaint: Paint
        ): Bitmap {
            val bitmap = Bitmap.createBitmap(
                width.toInt(),
                height.toInt(),
                Bitmap.Config.ARGB_8888
            )
            val progressCanvas = Canvas(bitmap)
            val path = Path()

            // Drawing 1st stripe
            path.moveTo(0f, 0f)
            path.lineTo(0f, height)
            path.lineTo(0f + height, 0f)
            progressCanvas.drawPath(path, stripePaint)

            // Drawing progress in first stripe
            path.moveTo(0f, 0f)
            path.lineTo(0f, height)
            path.lineTo(0f + height, 0f)
            progressCanvas.drawPath(path, progressPaint)

            path.reset()

            // Drawing 2nd stripe
            path.moveTo(0f, height)
            path.lineTo(0f + height, 0f)
            path.lineTo(0f + 2 * height, 0f)
            val startOfNextStripe = 0f + height
            path.lineTo(startOfNextStripe, height)
            progressCanvas.drawPath(path, stripePaint)

            path.reset()

            // Drawing third stripe
            path.moveTo(startOfNextStripe, height)
            val startOfThirdStripe = startOfNextStripe + height
            path.lineTo(startOfThirdStripe, 0f)
            val endOfThirdStripe = startOfNextStripe + (5 * height)
            path.lineTo(endOfThirdStripe, 0f)
            path.lineTo(endOfThirdStripe, height)

            progressCanvas.drawPath(path, stripePaint)

            path.reset()
            // Drawing progress in third stripe
            path.moveTo(startOfNextStripe, height)
            path.lineTo(startOfThirdStripe, 0f)
            path.lineTo(endOfThirdStripe, 0f)
            path.lineTo(endOfThirdStripe, height)

            progressCanvas.drawPath(path, progressPaint)

            return bitmap
        }

        override fun draw(canvas: Canvas) {
            val left = 0f
            val totalWidth = bounds.width().toFloat()
            // Centres the strip vertically: with bounds 40 px high and height 8, it starts at y
            // 16.
            val top = bounds.height() / 2 - (height / 2f)
            if (totalWidth <= left || height <= left) {
                return
            }
            // Created on first draw and again whenever the bounds width changes, then reused and
            // cleared on every frame.
            if (progressBitmap == null || progressBitmap?.width != bounds.width()) {
                progressBitmap = Bitmap.createBitmap(
                    bounds.width(),
                    height.toInt(),
                    Bitmap.Config.ARGB_8888
                )
                // A new bitmap needs a new canvas, so the old one is dropped here and rebuilt just
                // below.
                progressCanvas = null
            }

            if (progressCanvas == null) {
                progressBitmap?.let {
                    progressCanvas = Canvas(it)
                }
            }

            progressCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // Fill width in pixels: drawnProgress 25 with max 100 on a 400 px track gives 100.
            val progressWidth = (drawnProgress / max.toFloat() * totalWidth).toInt()

            // Position within the current 1500 ms cycle, taken from the wall clock, so the stripes
            // move smoothly whichever animator triggered the frame.
            val timeDiffSinceAnim = System.currentTimeMillis() % (stripeCycleMilliSec)

            var offSet = 0f
            var endX = left + offSet
            val slope = height * 4

            var stripeTranslateX = 0f
            // For example, 750 ms into the cycle with a 32 px tile shifts the stripes 16 px right;
            // at 1500 ms the shift is back to 0, one tile on, which looks the same.
            if (striped && animated) {
                stripeTranslateX =
                    (timeDiffSinceAnim / stripeCycleMilliSec.toFloat()) * slope
            }

            if (striped) {
                // Built once per drawable, since its colours and height are fixed at construction.
                if (stripeTile == null) {
                    stripeTile = createTile(
                        slope,
                        height,
                        stripePaint,
                        progressPaint
                    )
                }

                // Tiling starts left of 0 so the shift leaves no gap at the left edge, as long as
                // the tile is no wider than 100 px. Tiles are laid end to end until one starts at
                // or past the fill width, and createRoundedBitmap trims the overhang.
                offSet = -100f
                offSet += stripeTranslateX
                endX = left + offSet
                while (endX < progressWidth) {
                    stripeTile?.let {
                        progressCanvas?.drawBitmap(it, endX, 0f, tilePaint)
                        offSet += it.width
                        endX = left + offSet
                    }
                }
            } else {
                progressCanvas?.drawRect(left, 0f, progressWidth.toFloat(), height, stripePaint)
            }

            // Half the strip height, so the ends of both the track and the fill are full
            // semicircles.
            val rad = height / 2f

            progressBitmap?.let {
                val finalBitmap = createRoundedBitmap(
                    it, rad,
                    progressWidth, it.height
                )

                val rect = Rect(0, top.toInt(), totalWidth.toInt(), top.toInt() + height.toInt())
                val rectF = RectF(rect)
                // The full-width track goes down in the inactive colour first, and the fill is
                // drawn over it.
                canvas.drawRoundRect(rectF, rad, rad, bgPaint)

                finalBitmap?.let {
                    canvas.drawBitmap(finalBitmap, 0f, top, tilePaint)
                }
            }
        }

        init {
            // Translucent white (alpha 64 of 255) laid over the stripe colour to make the light
            // stripes.
            progressPaint.color = ColorUtils.setAlphaComponent(
                Color.WHITE,
                64
            )
            progressPaint.style = Paint.Style.FILL
            progressPaint.isAntiAlias = true

            val customAttributeManager = AlohaAttributeManager
            val progressColor = customAttributeManager.getColorFromAttribute(
                context, R.attr.fill_active_primary
            )

            stripePaint.color = progressColor
            stripePaint.style = Paint.Style.FILL
            stripePaint.isAntiAlias = true
            bgPaint.style = Paint.Style.FILL
            bgPaint.color = customAttributeManager.getColorFromAttribute(
                context, R.attr.fill_inactive_primary
            )

            // Only BIG stripes and scrolls; SMALL keeps a plain fill in the stripe colour.
            if (drawableType == IndicatorType.BIG) {
                striped = true
                animated = true
            }

            height = if (indicatorType == IndicatorType.BIG) 4F.toPxInt(context).toFloat() else
                2F.toPxInt(context).toFloat()
        }

        override fun setAlpha(alpha: Int) {
            // not implemented
        }

        override fun setColorFilter(color: ColorFilter?) {
            // not implemented
        }

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    /**
     * Starts from the current drawnProgress, so a value set mid-animation continues from the drawn
     * position instead of jumping. For example, going from 40 to 80 over 300 ms passes through
     * fractional values truncated to ints and ends at 80.
     */
    private fun startProgressUpdateAnimation() {
        // Listeners are removed before cancelling because a cancel also reports an end, and the
        // old end listener would otherwise start a stripe loop.
        if (animator != null) {
            animator?.removeAllListeners()
            animator?.safeCancel()
        }
        val anim = ValueAnimator.ofFloat(
            drawnProgress.toFloat(),
            userProgress.toFloat()
        )
        anim.duration = updateAnimMilliSec
        anim.repeatCount = 0
        anim.repeatMode = ValueAnimator.RESTART
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener { animation ->
            drawnProgress = (animation.animatedValue as Float).toInt()
            postInvalidate()
        }

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) = Unit

            // Once the fill reaches its target, the stripe tick chain takes over invalidation.
            override fun onAnimationEnd(animator: Animator) = startStripeAnimation()

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationStart(animator: Animator) = Unit
        })

        anim.start()
        animator = anim
    }

    /**
     * A 0-to-0 animator used only as a frame ticker: each update invalidates, and a full-length
     * end starts a fresh tick, so the chain runs for as long as the view is attached.
     */
    private fun startStripeAnimation() {
        if (animator != null) {
            animator?.removeAllListeners()
            animator?.safeCancel()
        }
        val anim = ValueAnimator.ofFloat(0f, 0f)
        anim.duration = updateAnimMilliSec
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener(animatorUpdateListener)
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) = Unit

            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationStart(animator: Animator) {
                stripeAnimationStartTime = System.currentTimeMillis()
            }
        })
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationEnd(animator: Animator) {
                // A cancelled tick also reports an end; the elapsed-time check and the attachment
                // checks stop such an early end from restarting the chain.
                if (System.currentTimeMillis() - stripeAnimationStartTime >= updateAnimMilliSec &&
                    animatorUpdateListener != null && parent != null && isAttachedToWindow
                ) startStripeAnimation()
            }

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationStart(animator: Animator) = Unit
        })
        anim.start()
        animator = anim
    }

    /**
     * For example, "Loading" at progress 40 gives "Loading 40%"; with no description it gives just
     * "40%".
     */
    private fun updateContentDescription() {
        contentDescription = if (accessibilityDescription != null) {
            "$accessibilityDescription ${this.progress}%"
        } else {
            "${this.progress}%"
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The fixed height is applied only when layout params already exist.
        layoutParams?.height = progressBarHeight
        // A detach cancelled the running update or stripe loop, so it starts again here.
        if (animator != null) startProgressUpdateAnimation()
    }

    /**
     * The shared update listener is removed too, so a cancelled animator sends no further frames.
     * The animator reference is kept, and onAttachedToWindow checks it to decide whether to
     * restart.
     */
    override fun onDetachedFromWindow() {
        animator?.let {
            it.removeAllListeners()
            it.removeUpdateListener(animatorUpdateListener)
            it.safeCancel()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Replaces the drawable, so stripes, height and colours all follow the new type.
     */
    fun setIndicatorType(indicatorType: IndicatorType) {
        this.indicatorType = indicatorType
        setProperties()
    }

    /**
     * The track comes from the stripe drawable's own background paint, not the view background.
     */
    override fun setBackgroundResource(resid: Int) {
        /**no-op**/
    }

    override fun setBackgroundColor(color: Int) {
        /**no-op**/
    }

    override fun setBackground(background: Drawable?) {
        /**no-op**/
    }

    /**
     * super runs first so that progress, and with it the content description, already hold the new
     * value before the drawn fill starts moving.
     */
    override fun setProgress(p: Int) {
        super.setProgress(p)
        updateContentDescription()

        userProgress = p
        startProgressUpdateAnimation()
    }

    /**
     * The duration is stored rather than passed along, so it also applies to later setProgress
     * calls and to stripe ticks.
     */
    fun setProgress(progress: Int, updateAnimMilliSec: Long) {
        this.updateAnimMilliSec = updateAnimMilliSec
        setProgress(progress)
    }
}
