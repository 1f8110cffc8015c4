/*
 * Draws a ribbon badge in three pieces inside a FrameLayout. The left, middle and right drawables
 * are turned into bitmaps, tinted by multiplying a horizontal gradient over them, and placed into
 * the inflated layout, with optional text and an optional icon ImageView in the middle content
 * row. Settings come either from XML attributes in init, which also set heights, paddings and text
 * size per shape, or from showRibbonBadge, which updates shape, color, text and icon and then
 * reruns initialize. When the shimmer attribute is on, a ValueAnimator invalidates the view on
 * each frame and dispatchDraw paints a moving gradient band over the children; the animator is
 * started on attach, on layout or by start(), and cancelled on detach or by stop().
 */
package com.obvaria.asphalt.badge

import com.obvaria.asphalt.utils.getDrawableCompat
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt

class RibbonBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Sizes here are dp values that are passed to toDpInt before use. The PER_CHARACTER_LEN values
     * are the character limits that setText gives to ellipsize.
     */
    companion object {
        private const val ICON_PADDING_DP = 4f
        private const val TEXT_END_PADDING_SMALL_DP_RIBBON_FLAT = 6F
        private const val TEXT_END_PADDING_SMALL_DP_RIBBON_FLAT_NOTCH = 4F
        private const val TEXT_END_PADDING_SMALL_DP_RIBBON_FOLDED_SMALL = 8F
        private const val TEXT_END_PADDING_SMALL_DP_RIBBON_FOLDED_MEDIUM = 8F
        private const val TEXT_END_PADDING_SMALL_DP_RIBBON_FOLDED_LARGE = 8F

        private const val VIEW_HEIGHT_FOLDED_SMALL_FRAME_DP = 19F
        private const val VIEW_HEIGHT_FOLDED_SMALL_CONTENT_DP = 15F
        private const val VIEW_HEIGHT_FOLDED_MEDIUM_FRAME_DP = 28F
        private const val VIEW_HEIGHT_FOLDED_MEDIUM_CONTENT_DP = 22F
        private const val VIEW_HEIGHT_FOLDED_LARGE_FRAME_DP = 34F
        private const val VIEW_HEIGHT_FOLDED_LARGE_CONTENT_DP = 26F

        private const val END_MARGIN_FOLDED_LARGE_DP = -0.5F

        private const val ICON_HEIGHT = 12F
        private const val ICON_BOTTOM_MARGIN = 1.2F

        private const val ICON_START_PADDING = 4F

        private const val PER_CHARACTER_LEN_RIBBON_FLAT = 15
        private const val PER_CHARACTER_LEN_RIBBON_FLAT_NOTCH = 15
    }

    /**
     * The XML flag values 0 to 4 handled in setDefaultRibbonShape follow this declaration order,
     * and flag 0 gives RIBBON_FLAT_NOTCH.
     */
    enum class RibbonShape {
        RIBBON_FLAT_NOTCH, RIBBON_FLAT, RIBBON_FOLDED_SMALL, RIBBON_FOLDED_MEDIUM, RIBBON_FOLDED_LARGE
    }

    /**
     * The four colors are gradient stops across the three pieces: the left piece runs color1 to
     * color2, the middle color2 to color3 and the right color3 to color4, so the tint continues
     * from piece to piece.
     */
    enum class RibbonColor(@ColorRes val color1: Int, @ColorRes val color2: Int, @ColorRes val color3: Int, @ColorRes val color4: Int) {
        BLUE(R.color.asphalt_ribbon_blue_1, R.color.asphalt_ribbon_blue_2, R.color.asphalt_ribbon_blue_3, R.color.asphalt_ribbon_blue_4),
        YELLOW(R.color.asphalt_ribbon_yellow_1, R.color.asphalt_ribbon_yellow_2, R.color.asphalt_ribbon_yellow_3, R.color.asphalt_ribbon_yellow_4),
        RED(R.color.asphalt_ribbon_red_1, R.color.asphalt_ribbon_red_2, R.color.asphalt_ribbon_red_3, R.color.asphalt_ribbon_red_4),
    }

    /**
     * The XML flag values 0 and 1 handled in setDefaultIconPosition follow this order, so the
     * default flag 0 puts the icon on the right.
     */
    enum class RibbonIconDrawablePosition {
        RIGHT, LEFT
    }

    /**
     * These defaults hold when no AttributeSet is given or an attribute is absent; showRibbonBadge
     * may overwrite them later.
     */
    private var defaultRibbonShape = RibbonShape.RIBBON_FLAT_NOTCH
    private var defaultRibbonColor = RibbonColor.BLUE
    private var defaultRibbonIconPosition = RibbonIconDrawablePosition.RIGHT

    /**
     * showShimmer is assigned only in updateShimmerParameters, which runs only when XML attributes
     * are present, so a badge built from code alone never creates the animator or draws the
     * shimmer.
     */
    private var showShimmer = false
    private var shimmerAutoStart = true
    private var shimmerDuration: Long = 2000
    private var shimmerRepeatCount: Int = ValueAnimator.INFINITE
    private var shimmerRepeatDelay: Long = 0

    /**
     * Stays null until initialize runs with shimmer on. updateShimmerValueAnimator then replaces
     * it each time initialize is called again.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * A single listener instance is kept so it can be attached to each rebuilt animator; every
     * animation frame schedules a redraw, which reaches dispatchDraw.
     */
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { postInvalidate() }

    /**
     * Used only for the shimmer; its shader is set in updateShimmerShader and its SRC_ATOP mode in
     * initialize. The bitmap tinting uses its own Paint.
     */
    private val paint = Paint()
    /**
     * Set in onLayout to six times the view's width and height, so it still covers the whole view
     * after drawCanvas shifts the canvas by up to one width either way.
     */
    private val drawRect = RectF()
    /**
     * Holds the icon view that was added last, so that a new icon can remove it from the content
     * row first.
     */
    private var iconView: ImageView? = null

    init {
        // The layout is attached to this view, so the findViewById calls below can find its
        // children; it must be inflated before any setter runs.
        LayoutInflater.from(context).inflate(R.layout.asphalt_ribbon_badge, this, true)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.RibbonBadge, 0, 0
            )

            // The order matters: the shape must be set before setText picks its ellipsis length,
            // and setText must run before the icon is added, because the icon padding depends on
            // whether the text is visible. Missing attributes read as 0, which gives flat notch,
            // blue and right.
            setDefaultRibbonShape(a.getInt(R.styleable.RibbonBadge_ribbon_shape, 0))
            setDefaultRibbonColor(a.getInt(R.styleable.RibbonBadge_ribbon_color, 0))
            setDefaultIconPosition(a.getInt(R.styleable.RibbonBadge_ribbon_icon_drawable_position, 0))
            setText(a.getString(R.styleable.RibbonBadge_ribbon_text).orEmpty())
            // The default of -1 is the value setDefaultIconDrawable(Int) treats as "no icon".
            setDefaultIconDrawable(a.getResourceId(R.styleable.RibbonBadge_ribbon_icon_drawable, -1))

            updateShimmerParameters(a)

            a.recycle()
        }

        // Runs whether or not attributes were given, so the ribbon bitmaps are always built with
        // the current shape and color.
        initialize()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first, so the shimmer band is painted over them.
        super.dispatchDraw(canvas)

        if (showShimmer) {
            drawCanvas(canvas)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // maybeStart starts the animator only when auto start is set and it is not already
        // running.
        withShimmer { maybeStart() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        withShimmer { stop() }
    }

    /**
     * The shimmer shader and rectangle depend on the view size, so they are rebuilt on every
     * layout. This is also where the shader first gets set, because size is still zero when
     * initialize runs from init.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        withShimmer {
            val width = width
            val height = height

            // Example: a 100 by 20 view gets a rectangle from (-200, -40) to (400, 80).
            drawRect.set((-width * 2).toFloat(), (-height * 2).toFloat(),
                (width * 4).toFloat(), (height * 4).toFloat()
            )

            updateShimmerShader()
            maybeStart()
        }
    }

    /**
     * Can run more than once (from init and from every showRibbonBadge), so each step replaces
     * state instead of adding to it.
     */
    private fun initialize() {
        createAndColorShape()

        withShimmer {
            paint.isAntiAlias = true
            // SRC_ATOP draws the shimmer only where the view has already drawn pixels, so the band
            // follows the ribbon's outline. The hardware layer makes that blending happen against
            // this view's own pixels.
            setLayerType(LAYER_TYPE_HARDWARE, null)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            // Does nothing while width or height is 0; onLayout sets the shader later.
            updateShimmerShader()
            updateShimmerValueAnimator()
            postInvalidate()
        }
    }

    /**
     * Only the left piece has its own drawable for the flat notch shape. The middle and right
     * functions below fall back to the flat drawables for both flat shapes.
     */
    private fun getLeftBitmap(): Bitmap {
        val bitmap = when(defaultRibbonShape) {
            RibbonShape.RIBBON_FLAT -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_flat_left))
            RibbonShape.RIBBON_FLAT_NOTCH -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_flat_notch_left))
            RibbonShape.RIBBON_FOLDED_SMALL -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_small_left))
            RibbonShape.RIBBON_FOLDED_MEDIUM -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_medium_left))
            RibbonShape.RIBBON_FOLDED_LARGE -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_large_left))
        }

        // The gradient spans this bitmap's own width, starting at color1 and ending at color2.
        return addGradient(bitmap, getGradient(bitmap.width.toFloat(), defaultRibbonColor.color1, defaultRibbonColor.color2))
    }

    private fun getMiddleBitmap(): Bitmap {
        val bitmap = when(defaultRibbonShape) {
            RibbonShape.RIBBON_FOLDED_SMALL -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_small_middle))
            RibbonShape.RIBBON_FOLDED_MEDIUM -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_medium_middle))
            RibbonShape.RIBBON_FOLDED_LARGE -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_large_middle))
            else -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_flat_middle))
        }

        return addGradient(bitmap, getGradient(bitmap.width.toFloat(), defaultRibbonColor.color2, defaultRibbonColor.color3))
    }

    private fun getRightBitmap(): Bitmap {
        val bitmap = when(defaultRibbonShape) {
            RibbonShape.RIBBON_FOLDED_SMALL -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_small_right))
            RibbonShape.RIBBON_FOLDED_MEDIUM -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_medium_right))
            RibbonShape.RIBBON_FOLDED_LARGE -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_folded_large_right))
            else -> toBitmap(getDrawable(R.drawable.asphalt_ribbon_flat_right))
        }

        return addGradient(bitmap, getGradient(bitmap.width.toFloat(), defaultRibbonColor.color3, defaultRibbonColor.color4))
    }

    /**
     * The drawable must have a positive intrinsic width and height; Bitmap.createBitmap throws for
     * zero or negative sizes, which drawables without an intrinsic size report.
     */
    private fun toBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        drawable.apply {
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }

        return bitmap
    }

    /**
     * Returns a new bitmap and does not modify the one passed in.
     */
    private fun addGradient(originalBitmap: Bitmap, gradient: LinearGradient): Bitmap {
        val updatedBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
        updateBitmapWithShader(originalBitmap, updatedBitmap, gradient)
        return updatedBitmap
    }

    /**
     * A horizontal gradient from x=0 to widthPx; CLAMP repeats the end colors beyond that range.
     * The color arguments are resource ids, resolved through getColor.
     */
    private fun getGradient(widthPx: Float, @ColorRes startColor: Int, @ColorRes endColor: Int): LinearGradient {
        return LinearGradient(0F,
            0F,
            widthPx,
            0F,
            getColor(startColor),
            getColor(endColor),
            Shader.TileMode.CLAMP)
    }

    private fun updateBitmapWithShader(originalBitmap: Bitmap, updatedBitmap: Bitmap, gradient: LinearGradient) {
        val widthPx = originalBitmap.width.toFloat()
        val canvas = Canvas(updatedBitmap)
        canvas.drawBitmap(originalBitmap, 0F, 0F, null)

        val paint = Paint()
        paint.shader = gradient
        // MULTIPLY combines the gradient with the drawable's pixels, so the drawable's shading
        // stays and takes on the gradient colors.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        canvas.drawRect(0F, 0F, widthPx, originalBitmap.height.toFloat(), paint)
    }

    /**
     * Reads only the shimmer attributes; the defaults match the field initializers, so a missing
     * attribute changes nothing.
     */
    private fun updateShimmerParameters(a: TypedArray) {
        showShimmer = a.getBoolean(R.styleable.RibbonBadge_show_ribbon_shimmer, false)
        shimmerRepeatCount = a.getInt(R.styleable.RibbonBadge_ribbon_shimmer_repeat_count, ValueAnimator.INFINITE)
        shimmerAutoStart = a.getBoolean(R.styleable.RibbonBadge_ribbon_shimmer_auto_start, true)
        shimmerDuration = a.getInt(R.styleable.RibbonBadge_ribbon_shimmer_duration, 2000).toLong()
        shimmerRepeatDelay = a.getInt(R.styleable.RibbonBadge_ribbon_shimmer_repeat_delay, 0).toLong()
    }

    private fun updateShimmerShader() {
        if (width != 0 && height != 0) {
            // The stops place one narrow band, between 0.49 and 0.5 of the width, that fades out
            // to transparent at 0.25 and 0.75. drawCanvas then moves this gradient sideways.
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f,
                intArrayOf(Color.TRANSPARENT, 0x7CFFFFFF, 0x7CFFFFFF, Color.TRANSPARENT),
                floatArrayOf(0.25f, 0.49f, 0.5f, 0.75f),
                Shader.TileMode.CLAMP)
        }
    }

    /**
     * The running state of the previous animator is carried over, so calling showRibbonBadge
     * during a shimmer keeps it going with the new settings.
     */
    private fun updateShimmerValueAnimator() {
        var started = false

        valueAnimator?.run {
            started = isStarted
            cancel()
            removeAllUpdateListeners()
        }

        // The delay is added to the duration, so each cycle lasts duration plus delay. Both are
        // Longs, so the division truncates: delay 1000 and duration 2000 give an end value of 1.
        // Drawing reads animatedFraction, which always runs from 0 to 1.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f + (shimmerRepeatDelay / shimmerDuration)).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = shimmerRepeatCount
            duration = shimmerDuration + shimmerRepeatDelay
            addUpdateListener(animatorUpdateListener)
            if (started) {
                start()
            }
        }
    }

    /**
     * These three views come from the inflated layout. The middle bitmap is set as the content
     * row's background, so it stretches to the row's size.
     */
    private fun createAndColorShape() {
        val ivLeftShape = findViewById<ImageView>(R.id.iv_left_shape)
        val llRibbonContent = findViewById<LinearLayout>(R.id.ll_ribbon_badge_content_root)
        val ivRightShape = findViewById<ImageView>(R.id.iv_right_shape)

        ivLeftShape.setImageDrawable(BitmapDrawable(resources, getLeftBitmap()))
        llRibbonContent.background = BitmapDrawable(resources, getMiddleBitmap())
        ivRightShape.setImageDrawable(BitmapDrawable(resources, getRightBitmap()))
    }

    private fun createIconImageView(drawable: Drawable): ImageView {
        return AppCompatImageView(this.context).apply {
            // The icon height is fixed at ICON_HEIGHT, and its width follows the drawable; CENTER
            // scaling draws the drawable unscaled and centred.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ICON_HEIGHT.toDpInt(context)).apply {
                gravity = Gravity.CENTER_VERTICAL
                bottomMargin = ICON_BOTTOM_MARGIN.toDpInt(context)
            }
            setImageDrawable(drawable)
            scaleType = ImageView.ScaleType.CENTER
        }
    }

    private fun ellipsize(text: String, len: Int) : String {
        // Only text longer than len is cut. With len 12, a 13-character text becomes its first 12
        // characters plus "...".
        return if (text.length <= len) text else text.substring(0, len) + "..."
    }

    /**
     * Moves the shimmer gradient from -width to +width over a cycle. With width 100: at fraction 0
     * the canvas shifts by -100 and the band sits near x=-50, off the view; at 0.5 it sits near
     * x=50; at 1 near x=150.
     */
    private fun drawCanvas(canvas: Canvas) {
        val width = width.toFloat()
        val left = offset(-width, width, valueAnimator?.animatedFraction ?: 0f)
        // save and restoreToCount keep the translation from affecting anything drawn after this.
        val count = canvas.save()
        canvas.translate(left, 0f)
        canvas.drawRect(drawRect, paint)
        canvas.restoreToCount(count)
    }

    /**
     * Returns false when shimmer is off, because no animator exists then.
     */
    fun isShimmerAnimationStarted(): Boolean {
        return valueAnimator?.isStarted ?: false
    }

    private fun withShimmer(w: () -> Unit) {
        if (showShimmer) w.invoke()
    }

    /**
     * Used by the lifecycle callbacks. Unlike start(), it respects shimmerAutoStart.
     */
    private fun maybeStart() {
        valueAnimator?.run {
            if (!isStarted && shimmerAutoStart) start()
        }
    }

    /**
     * Linear interpolation: start -100, end 100 and percent 0.25 give -50.
     */
    private fun offset(start: Float, end: Float, percent: Float): Float {
        return start + (end - start) * percent
    }

    /**
     * Starts the shimmer even when auto start is off. Does nothing when shimmer is off, since
     * there is no animator.
     */
    fun start() {
        valueAnimator?.run {
            if (!isStarted) start()
        }
    }

    fun stop() {
        valueAnimator?.run {
            if (isStarted) cancel()
        }
    }

    /**
     * Each call replaces the listener set on the root row before.
     */
    fun setBadgeClickListener(listener: () -> Unit) {
        findViewById<LinearLayout>(R.id.ll_ribbon_badge_root).setOnClickListener {
            listener.invoke()
        }
    }

    /**
     * The !! throws NullPointerException if the resource resolves to null.
     */
    private fun getDrawable(@DrawableRes drawableRes: Int): Drawable = ContextCompat.getDrawable(this.context, drawableRes)!!

    private fun getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(this.context, colorRes)

    /**
     * A 20-character text on a flat ribbon becomes its first 15 characters plus "...". Any other
     * shape cuts at 12.
     */
    private fun setText(text: String) {
        if (text.isEmpty()) {
            findViewById<TextView>(R.id.tv_text).makeGone()
        } else {
            findViewById<TextView>(R.id.tv_text).makeVisible()
            when(defaultRibbonShape) {
                RibbonShape.RIBBON_FLAT -> findViewById<TextView>(R.id.tv_text).text = ellipsize(text, PER_CHARACTER_LEN_RIBBON_FLAT)
                RibbonShape.RIBBON_FLAT_NOTCH -> findViewById<TextView>(R.id.tv_text).text = ellipsize(text, PER_CHARACTER_LEN_RIBBON_FLAT_NOTCH)
                else -> findViewById<TextView>(R.id.tv_text).text = ellipsize(text, 12)
            }
        }
    }

    /**
     * Flags outside 0 to 4 leave the shape and all layout values as they were. Only the folded
     * shapes change heights and text size; the flat shapes set only the text padding.
     */
    private fun setDefaultRibbonShape(defaultRibbonShapeFlag: Int) {
        when (defaultRibbonShapeFlag) {
            0 -> {
                defaultRibbonShape = RibbonShape.RIBBON_FLAT_NOTCH
                findViewById<TextView>(R.id.tv_text).apply {
                    setPadding(ICON_START_PADDING.toDpInt(context), 0, TEXT_END_PADDING_SMALL_DP_RIBBON_FLAT_NOTCH.toDpInt(context), 0)
                }
            }
            1 -> {
                defaultRibbonShape = RibbonShape.RIBBON_FLAT
                findViewById<TextView>(R.id.tv_text).apply {
                    setPadding(ICON_START_PADDING.toDpInt(context), 0, TEXT_END_PADDING_SMALL_DP_RIBBON_FLAT.toDpInt(context), 0)
                }
            }
            2 -> {
                defaultRibbonShape = RibbonShape.RIBBON_FOLDED_SMALL
                findViewById<LinearLayout>(R.id.ll_ribbon_badge_root).layoutParams.height = VIEW_HEIGHT_FOLDED_SMALL_FRAME_DP.toDpInt(context)
                findViewById<LinearLayout>(R.id.ll_ribbon_badge_content_root).layoutParams.height = VIEW_HEIGHT_FOLDED_SMALL_CONTENT_DP.toDpInt(context)
                findViewById<TextView>(R.id.tv_text).apply {
                    setPadding(ICON_START_PADDING.toDpInt(context), 0, TEXT_END_PADDING_SMALL_DP_RIBBON_FOLDED_SMALL.toDpInt(context), 0)
                    textSize = 9F
                }
            }
            3 -> {
                defaultRibbonShape = RibbonShape.RIBBON_FOLDED_MEDIUM
                findViewById<LinearLayout>(R.id.ll_ribbon_badge_root).layoutParams.height = VIEW_HEIGHT_FOLDED_MEDIUM_FRAME_DP.toDpInt(context)
                findViewById<LinearLayout>(R.id.ll_ribbon_badge_content_root).layoutParams.height = VIEW_HEIGHT_FOLDED_MEDIUM_CONTENT_DP.toDpInt(context)
                findViewById<TextView>(R.id.tv_text).apply {
                    setPadding(ICON_START_PADDING.toDpInt(context), 3F.toDpInt(context), TEXT_END_PADDING_SMALL_DP_RIBBON_FOLDED_MEDIUM.toDpInt(context), 6F.toDpInt(context))
                    textSize = 12F
                }
            }
            4 -> {
                defaultRibbonShape = RibbonShape.RIBBON_FOLDED_LARGE
                findViewById<LinearLayout>(R.id.ll_ribbon_badge_root).layoutParams.height = VIEW_HEIGHT_FOLDED_LARGE_FRAME_DP.toDpInt(context)
                findViewById<LinearLayout>(R.id.ll_ribbon_badge_content_root).layoutParams.height = VIEW_HEIGHT_FOLDED_LARGE_CONTENT_DP.toDpInt(context)
                // The parameters are replaced by a copy, which keeps the width and the height set
                // just above, and then the negative right margin is applied.
                findViewById<LinearLayout>(R.id.ll_ribbon_badge_content_root)
                    .apply {
                        layoutParams = LinearLayout.LayoutParams(layoutParams).apply {
                            rightMargin = END_MARGIN_FOLDED_LARGE_DP.toDpInt(context)
                        }
                    }
                findViewById<TextView>(R.id.tv_text).apply {
                    setPadding(ICON_START_PADDING.toDpInt(context), 4F.toDpInt(context), TEXT_END_PADDING_SMALL_DP_RIBBON_FOLDED_LARGE.toDpInt(context), 8F.toDpInt(context))
                    textSize = 13F
                }
            }
        }
    }

    /**
     * An unknown flag keeps the current color.
     */
    private fun setDefaultRibbonColor(defaultRibbonColor: Int) {
        when (defaultRibbonColor) {
            0 -> this.defaultRibbonColor = RibbonColor.BLUE

            1 -> this.defaultRibbonColor = RibbonColor.YELLOW

            2 -> this.defaultRibbonColor = RibbonColor.RED
        }
    }

    /**
     * A null argument keeps the current value for that setting.
     */
    fun showRibbonBadge(
        text: String,
        defaultRibbonShape: RibbonShape? = null,
        defaultRibbonColor: RibbonColor? = null,
        iconDrawable: Drawable? = null,
        defaultRibbonIconPosition: RibbonIconDrawablePosition? = null,
    ) {
        // setText runs after the new shape is stored. Heights, paddings and text size come only
        // from the XML flag path, so a shape passed here changes the bitmaps. Each non-null
        // iconDrawable replaces the previously added icon ImageView.
        defaultRibbonShape?.let { this.defaultRibbonShape = it }
        setText(text)
        // Color and position are stored before the icon is added and before initialize, so both
        // apply in this call.
        defaultRibbonColor?.let { this.defaultRibbonColor = it }
        defaultRibbonIconPosition?.let { this.defaultRibbonIconPosition = it }
        // A null drawable leaves any icon that is already shown in place.
        setDefaultIconDrawable(iconDrawable)
        // Rebuilds the three tinted bitmaps and, when shimmer is on, the shader and animator.
        initialize()
    }

    private fun setDefaultIconDrawable(resourceId: Int) {
        // -1 is the default from init's getResourceId, meaning no icon was given.
        if (resourceId == -1) return else {
            val drawable = this.context.getDrawableCompat(resourceId)
            setDefaultIconDrawable(drawable)
        }
    }

    /**
     * Text visibility is read here, so setText must run first. RIGHT appends the icon after the
     * text and LEFT inserts it at index 0. With visible text, the icon gets ICON_PADDING_DP only
     * on its outer side; without text, it gets it on both sides.
     */
    private fun setDefaultIconDrawable(drawable: Drawable?) {
        if (drawable != null) {
            iconView?.let { findViewById<LinearLayout>(R.id.ll_ribbon_badge_content_root).removeView(it) }
            val icon = createIconImageView(drawable)
            iconView = icon
            if (defaultRibbonIconPosition == RibbonIconDrawablePosition.RIGHT) {
                val contentRoot = findViewById<LinearLayout>(R.id.ll_ribbon_badge_content_root)
                contentRoot.addView(icon)

                val text = findViewById<TextView>(R.id.tv_text)
                if (text.isVisible()) {
                    icon.setPadding(0,0, ICON_PADDING_DP.toDpInt(context), 0)
                } else {
                    icon.setPadding(ICON_PADDING_DP.toDpInt(context),
                        0,
                        ICON_PADDING_DP.toDpInt(context),
                        0
                    )
                }
            } else {

                val contentRoot = findViewById<LinearLayout>(R.id.ll_ribbon_badge_content_root)
                contentRoot.addView(icon, 0)

                val text = findViewById<TextView>(R.id.tv_text)
                if (text.isVisible()) {
                    icon.setPadding(ICON_PADDING_DP.toDpInt(context),
                        0,
                        0,
                        0
                    )
                } else {
                    icon.setPadding(ICON_PADDING_DP.toDpInt(context),
                        0,
                        ICON_PADDING_DP.toDpInt(context),
                        0
                    )
                }
            }
        }
    }

    /**
     * An unknown flag keeps the current position.
     */
    private fun setDefaultIconPosition(defaultIconPositionFlag: Int) {
        when (defaultIconPositionFlag) {
            0 -> defaultRibbonIconPosition = RibbonIconDrawablePosition.RIGHT
            1 -> defaultRibbonIconPosition = RibbonIconDrawablePosition.LEFT
        }
    }
}
