/*
 * Draws a ribbon-shaped badge with optional text, an icon, side folds and a diagonal shimmer
 * sweep. Settings come from XML attributes in the init block or from the public init overloads.
 * Both paths write into the default* fields, and initialize() then builds the gradient background
 * through createAndColorShape. When shimmer is on, initialize() also prepares the paint and
 * ValueAnimator. Each animator frame invalidates the view, dispatchDraw paints a rotated, moving
 * gradient over the children, and attach, layout and detach start or stop the sweep, all gated by
 * withShimmer on showShimmer.
 */
package com.obvaria.asphalt.aloha.badge

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaRibbonBadgeBinding
import com.obvaria.asphalt.aloha.extensions.getDrawableCompat
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.motion.AlohaMotionInterpolator
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * The inflated binding layout is attached to this FrameLayout, so every visible part is a child
 * view; this class only draws the shimmer itself.
 */
class AlohaRibbonBadge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: AsphaltAlohaRibbonBadgeBinding
    /**
     * Stays null until initializeShimmer runs, so every shimmer call checks it for null first.
     */
    private var valueAnimator: ValueAnimator? = null
    private var defaultRibbonShape = RibbonShape.RIBBON_PATCH_WITH_LOGO
    private var defaultRibbonStartColor: Int = AlohaAttributeManager.getColorFromAttribute(context,
        R.attr.fill_active_primary
    )
    private var defaultRibbonEndColor: Int = AlohaAttributeManager.getColorFromAttribute(
        context, R.attr.fill_active_primary
    )
    private var defaultRibbonIconPosition: RibbonIconDrawablePosition = RibbonIconDrawablePosition.RIGHT
    private var defaultRibbonFoldPosition: RibbonFoldPosition = RibbonFoldPosition.LEFT
    /**
     * Each animation frame only schedules a redraw; the sweep position is read from the animator's
     * animatedFraction inside drawCanvas.
     */
    private val updateListener: ValueAnimator.AnimatorUpdateListener = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(
            animation: ValueAnimator
        ) {
            postInvalidate()
        }
    }
    private val paint: Paint = Paint()
    private val drawRect: RectF = RectF()
    /**
     * Counts finished shimmer runs and is compared with repeatCount in onAnimationEnd to decide
     * whether to restart.
     */
    private var shimmerCount: Int = 0
    private var shimmerProperties = ShimmerProperties()
    /**
     * Degrees the shimmer band is rotated around the view centre, which turns the horizontal sweep
     * into a diagonal one.
     */
    private val shimmerAngle: Float = 27f

    init {
        binding = AsphaltAlohaRibbonBadgeBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.AlohaRibbonBadge, 0, 0)
                .apply {
                    // The fold position is read before the shape because shapes 2 to 4 call
                    // setRibbonFoldVisibility, which reads defaultRibbonFoldPosition.
                    setDefaultFoldPosition(getInt(R.styleable.AlohaRibbonBadge_ribbon_badge_fold_position, 0))
                    setDefaultRibbonShape(getInt(R.styleable.AlohaRibbonBadge_ribbon_badge_shape, 0))
                    // Colors are read with -1 as the "unset" marker, which setDefaultRibbonColor
                    // uses to choose between a single color, a gradient or the theme color.
                    setDefaultRibbonColor(
                        getColor(R.styleable.AlohaRibbonBadge_ribbon_badge_color, -1),
                        getInt(R.styleable.AlohaRibbonBadge_ribbon_badge_gradient_start_color, -1),
                        getInt(R.styleable.AlohaRibbonBadge_ribbon_badge_gradient_end_color, -1)
                    )
                    // The icon position must be set before the icon drawable, because
                    // setDefaultIconDrawable reads defaultRibbonIconPosition to pick the left or
                    // right image view.
                    setDefaultIconPosition(getInt(R.styleable.AlohaRibbonBadge_ribbon_badge_icon_position, 0))
                    setDefaultIconDrawable(getResourceId(R.styleable.AlohaRibbonBadge_ribbon_badge_icon, -1))
                    val text: String = getStringViaResources(R.styleable.AlohaRibbonBadge_text) ?: ""
                    setText(text)
                    val accessibilityDescriptionText = getStringViaResources(R.styleable.AlohaRibbonBadge_accessibility_description)
                    // When no separate description is given, the visible text is used as the
                    // content description.
                    if (accessibilityDescriptionText.isNullOrBlank()) {
                        setAccessibilityDescription(text)
                    } else {
                        setAccessibilityDescription(accessibilityDescriptionText)
                    }
                    // Values missing from XML fall back to the current shimmerProperties, which
                    // are the data class defaults at this point.
                    updateShimmerParameters(this)
                    recycle()
                }
        }
        // Runs even without attributes, so a badge created in code still gets the default shape
        // and theme color.
        initialize()
    }

    /**
     * Picks a drawable for the current shape and recolors it with a left-to-right gradient from
     * the start to the end color; a single color gives a flat fill because both ends are equal.
     */
    private fun createAndColorShape() {
        val shapeDrawable: GradientDrawable = when (defaultRibbonShape) {
            RibbonShape.RIBBON_PATCH_WITH_LOGO -> context.getDrawableCompat(R.drawable.asphalt_aloha_ribbon_with_icon) as GradientDrawable
            RibbonShape.RIBBON_PATCH_WITHOUT_LOGO -> context.getDrawableCompat(R.drawable.asphalt_aloha_ribbon_badge) as GradientDrawable
            RibbonShape.RIBBON_FOLD_SMALL -> {
                // Fold shapes use the right-fold drawable only for RibbonFoldPosition.RIGHT; any
                // other value gets the left-fold drawable.
                val foldDrawable = (if (defaultRibbonFoldPosition == RibbonFoldPosition.RIGHT) context.getDrawableCompat(R.drawable.asphalt_aloha_ribbon_with_right_fold)
                else context.getDrawableCompat(R.drawable.asphalt_aloha_ribbon_with_fold)) as GradientDrawable
                setRibbonFoldVisibility()
                foldDrawable
            }
            RibbonShape.RIBBON_FOLD_MEDIUM -> {
                val foldDrawable = (if (defaultRibbonFoldPosition == RibbonFoldPosition.RIGHT) context.getDrawableCompat(R.drawable.asphalt_aloha_ribbon_with_right_fold)
                else context.getDrawableCompat(R.drawable.asphalt_aloha_ribbon_with_fold)) as GradientDrawable
                binding.tvText.setTypographyStyle(TypographyStyle.TITLE_TINY_DEMI_STATIC_WHITE)
                setRibbonFoldVisibility()
                foldDrawable
            }
            RibbonShape.RIBBON_FOLD_LARGE -> {
                val foldDrawable = (if (defaultRibbonFoldPosition == RibbonFoldPosition.RIGHT) context.getDrawableCompat(R.drawable.asphalt_aloha_ribbon_with_right_fold)
                else context.getDrawableCompat(R.drawable.asphalt_aloha_ribbon_with_fold)) as GradientDrawable
                binding.tvText.setTypographyStyle(TypographyStyle.TITLE_TINY_BOLD_STATIC_WHITE)
                setRibbonFoldVisibility()
                foldDrawable
            }
            else -> GradientDrawable()
        }
        val colors = intArrayOf(defaultRibbonStartColor, defaultRibbonEndColor)
        // mutate() keeps setColors from changing the drawable state shared with other users of the
        // same resource.
        shapeDrawable.mutate()
        shapeDrawable.setColors(colors)
        shapeDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        binding.llContentRibbonBadgeRoot.background = shapeDrawable
        // The left fold is tinted with the start color and the right fold with the end color, so
        // each fold matches the gradient edge next to it.
        binding.ivRibbonFoldLeft.setColorFilter(defaultRibbonStartColor)
        binding.ivRibbonFoldRight.setColorFilter(defaultRibbonEndColor)
    }

    /**
     * The band's x offset runs from -width to +width as the fraction goes from 0 to 1. With width
     * 200, a fraction of 0 gives -200, 0.5 gives 0 and 1 gives 200. The canvas is rotated about
     * its centre before translating, so the band moves along the tilted axis.
     */
    private fun drawCanvas(canvas: Canvas) {
        val width = width.toFloat()
        val dx = offset(-width, width, valueAnimator?.animatedFraction ?: 0.0f)
        val saveCount = canvas.save()
        canvas.rotate(shimmerAngle, (canvas.width / 2.0f), (canvas.height / 2.0f))
        canvas.translate(dx, 0.0f)
        canvas.drawRect(drawRect, paint)
        canvas.restoreToCount(saveCount)
    }

    private fun initialize() = with(binding) {
        createAndColorShape()
        if (shimmerProperties.showShimmer) {
            initializeShimmer()
        }
    }

    /**
     * The hardware layer plus SRC_ATOP makes the shimmer show only where children have already
     * drawn pixels, so it never paints outside the ribbon shape.
     */
    private fun initializeShimmer() = with(paint) {
        isAntiAlias = true
        setLayerType(LAYER_TYPE_HARDWARE, null)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        updateShimmerShader()
        updateShimmerValueAnimator()
        postInvalidate()
    }

    private fun setDefaultFoldPosition(actionInt: Int) {
        when (actionInt) {
            // Attribute value 0 means LEFT and 1 means RIGHT; any other value keeps the current
            // fold position.
            0 -> defaultRibbonFoldPosition = RibbonFoldPosition.LEFT
            1 -> defaultRibbonFoldPosition = RibbonFoldPosition.RIGHT
        }
    }

    private fun setDefaultIconDrawable(resId: Int) {
        // -1 is the default returned when the attribute is absent, and it skips the icon.
        if (resId != -1) {
            setDefaultIconDrawable(context.getDrawableCompat(resId))
        }
    }

    private fun setDefaultIconPosition(actionInt: Int) {
        when (actionInt) {
            // Unlike the fold mapping, 0 means RIGHT and 1 means LEFT here.
            0 -> defaultRibbonIconPosition = RibbonIconDrawablePosition.RIGHT
            1 -> defaultRibbonIconPosition = RibbonIconDrawablePosition.LEFT
        }
    }

    private fun setDefaultRibbonColor(
        ribbonColor: Int, GradientStartColor: Int, GradientEndColor: Int
    ) {
        // A single ribbon color takes precedence; a gradient is used only when both ends are
        // given, and otherwise both ends take the theme's fill_active_primary.
        if (ribbonColor != -1) {
            defaultRibbonStartColor = ribbonColor
            defaultRibbonEndColor = ribbonColor
        } else if (GradientStartColor != -1 && GradientEndColor != -1) {
            defaultRibbonStartColor = GradientStartColor
            defaultRibbonEndColor = GradientEndColor
        } else {
            defaultRibbonStartColor = AlohaAttributeManager.getColorFromAttribute(context,
                R.attr.fill_active_primary
            )
            defaultRibbonEndColor = AlohaAttributeManager.getColorFromAttribute(context,
                R.attr.fill_active_primary
            )
        }
    }

    private fun setDefaultRibbonShape(actionInt: Int) {
        when (actionInt) {
            // Values 0 to 4 follow the order of RibbonShape; fold shapes also show the fold views
            // and the medium and large folds set their text style now.
            0 -> defaultRibbonShape = RibbonShape.RIBBON_PATCH_WITH_LOGO
            1 -> defaultRibbonShape = RibbonShape.RIBBON_PATCH_WITHOUT_LOGO
            2 -> {
                defaultRibbonShape = RibbonShape.RIBBON_FOLD_SMALL
                setRibbonFoldVisibility()
            }
            3 -> {
                defaultRibbonShape = RibbonShape.RIBBON_FOLD_MEDIUM
                binding.tvText.setTypographyStyle(TypographyStyle.TITLE_TINY_DEMI_STATIC_WHITE)
                setRibbonFoldVisibility()
            }
            4 -> {
                defaultRibbonShape = RibbonShape.RIBBON_FOLD_LARGE
                binding.tvText.setTypographyStyle(TypographyStyle.TITLE_TINY_BOLD_STATIC_WHITE)
                setRibbonFoldVisibility()
            }
        }
    }

    /**
     * Rebuilds the background right away and may start the shimmer if it is set up, enabled to
     * autostart and not yet running.
     */
    fun setRibbonBadgeColor(color: Int) {
        defaultRibbonStartColor = color
        defaultRibbonEndColor = color
        createAndColorShape()
        startIfRequired()
    }

    fun setRibbonBadgeGradientColors(startColor: Int, endColor: Int) {
        defaultRibbonStartColor = startColor
        defaultRibbonEndColor = endColor
        createAndColorShape()
        startIfRequired()
    }

    /**
     * Only makes the fold views on one side visible; the other side's views are left as they are.
     */
    private fun setRibbonFoldVisibility() {
        if (defaultRibbonFoldPosition == RibbonFoldPosition.LEFT) {
            binding.ivRibbonFoldLeft.makeVisible()
            binding.ivRibbonFoldOverlayLeft.makeVisible()
        } else {
            binding.ivRibbonFoldRight.makeVisible()
            binding.ivRibbonFoldOverlayRight.makeVisible()
        }
    }

    /**
     * Fold ribbons put the icon on the side opposite the fold: a LEFT fold puts the icon on the
     * RIGHT.
     */
    private fun setRibbonIconPosition() {
        defaultRibbonIconPosition =
            if (defaultRibbonFoldPosition == RibbonFoldPosition.LEFT) RibbonIconDrawablePosition.RIGHT else RibbonIconDrawablePosition.LEFT
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first so the SRC_ATOP shimmer has pixels to blend onto.
        super.dispatchDraw(canvas)
        withShimmer {
            drawCanvas(canvas)
        }
    }

    fun init(
        text: String,
        ribbonShape: RibbonShape? = null,
        ribbonColor: Int? = null,
        ribbonGradientColors: IntArray? = null,
        ribbonIconDrawable: Drawable? = null,
        ribbonIconDrawablePosition: RibbonIconDrawablePosition? = null,
        ribbonFoldPosition: RibbonFoldPosition? = null
    ) {
        // Passes null shimmer properties, so the current shimmer settings are kept.
        init(
            text,
            ribbonShape,
            ribbonColor,
            ribbonGradientColors,
            ribbonIconDrawable,
            ribbonIconDrawablePosition,
            ribbonFoldPosition,
            null
        )
    }

    /**
     * Each null argument keeps the current value. The gradient array is applied after ribbonColor,
     * so it wins when both are given, and it must hold at least two entries.
     */
    fun init(
        text: String,
        ribbonShape: RibbonShape? = null,
        ribbonColor: Int? = null,
        ribbonGradientColors: IntArray? = null,
        ribbonIconDrawable: Drawable? = null,
        ribbonIconDrawablePosition: RibbonIconDrawablePosition? = null,
        ribbonFoldPosition: RibbonFoldPosition? = null,
        shimmerProperties: ShimmerProperties?
    ) {
        setText(text)
        setAccessibilityDescription(text)
        ribbonShape?.also {
            defaultRibbonShape = ribbonShape
        }
        ribbonColor?.also {
            defaultRibbonStartColor = ribbonColor
            defaultRibbonEndColor = ribbonColor
        }
        ribbonGradientColors?.also {
            defaultRibbonStartColor = ribbonGradientColors[0]
            defaultRibbonEndColor = ribbonGradientColors[1]
        }
        ribbonIconDrawablePosition?.also {
            defaultRibbonIconPosition = ribbonIconDrawablePosition
        }
        ribbonFoldPosition?.also {
            defaultRibbonFoldPosition = ribbonFoldPosition
        }
        shimmerProperties?.also {
            this.shimmerProperties = shimmerProperties
        }
        // Applied after the shape and the positions because it reads both to decide where the icon
        // goes.
        setDefaultIconDrawable(ribbonIconDrawable)
        initialize()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        withShimmer {
            // Attaching resumes the sweep only when autoStart is set and the animator exists.
            startIfRequired()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        withShimmer {
            // Detaching cancels the sweep; onAnimationEnd also refuses to restart without a parent
            // and window token.
            stopShimmerAnimation()
        }
    }

    public override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        withShimmer {
            // The shimmer rectangle extends well past the view so it still covers it after rotation
            drawRect.set(
                (-width * 2).toFloat(),
                (-height * 2).toFloat(),
                (width * 4).toFloat(),
                (height * 4).toFloat()
            )
            // The gradient width depends on the view width, so it is rebuilt after each layout.
            updateShimmerShader()
            startIfRequired()
        }
    }

    /**
     * Linear interpolation: with start -100, end 100 and percent 0.25 it returns -50.
     */
    private fun offset(start: Float, end: Float, percent: Float): Float {
        return (end - start) * percent + start
    }

    fun setAccessibilityDescription(description: String) {
        binding.rlRibbonBadgeRoot.contentDescription = description
    }

    /**
     * Null drawables and the patch-without-logo shape show no icon. Fold shapes override the icon
     * side from the fold position, while the patch-with-logo shape keeps the configured side.
     */
    private fun setDefaultIconDrawable(drawable: Drawable?) {
        if (drawable != null && defaultRibbonShape != RibbonShape.RIBBON_PATCH_WITHOUT_LOGO) {
            if  (defaultRibbonShape != RibbonShape.RIBBON_PATCH_WITH_LOGO)
                setRibbonIconPosition()
            if (defaultRibbonIconPosition == RibbonIconDrawablePosition.RIGHT) {
                binding.ivRibbonIconRight.makeVisible()
                binding.ivRibbonIconRight.setImageDrawable(drawable)
            } else {
                binding.ivRibbonIconLeft.makeVisible()
                binding.ivRibbonIconLeft.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Used by the automatic paths; startShimmerAnimation ignores autoStart so callers can start
     * the sweep by hand.
     */
    private fun startIfRequired() {
        val animator = valueAnimator
        if (animator != null && !animator.isStarted && shimmerProperties.autoStart) {
            animator.start()
        }
    }

    private fun setText(text: String) {
        // Empty text hides the text view with GONE so it takes no space.
        if (text.isEmpty()) binding.tvText.makeGone() else {
            binding.tvText.makeVisible()
            binding.tvText.text = text
        }
    }
    fun isShimmerAnimationStarted(): Boolean {
        // A ValueAnimator counts as started during its start delay too, so this is true while
        // waiting for repeatDelay.
        return valueAnimator?.isStarted ?: false
    }
    /**
     * duration and repeatDelay are in milliseconds, and repeatCount -1 equals
     * ValueAnimator.INFINITE, meaning endless repeats.
     */
    data class ShimmerProperties(val showShimmer: Boolean = false,
                                 val repeatCount: Int = ValueAnimator.INFINITE,
        val autoStart: Boolean = true, val duration: Int = 1000,val repeatDelay: Int = 1000)


    private fun updateShimmerParameters(
        attributes: TypedArray  ) {
        shimmerProperties = ShimmerProperties(
        showShimmer = attributes.getBoolean(
            R.styleable.AlohaRibbonBadge_show_ribbon_shimmer, shimmerProperties.showShimmer ), repeatCount= attributes.getInt(
            R.styleable.AlohaRibbonBadge_shimmer_repeat_count,
            shimmerProperties.repeatCount), autoStart = attributes.getBoolean(
            R.styleable.AlohaRibbonBadge_shimmer_auto_start,
            shimmerProperties.autoStart), duration = attributes.getInt(
            R.styleable.AlohaRibbonBadge_shimmer_duration,
            shimmerProperties.duration),
            repeatDelay = attributes.getInt(
                R.styleable.AlohaRibbonBadge_shimmer_repeat_delay,
                shimmerProperties.repeatDelay)
    )
    }

    private fun updateShimmerShader() {
        // A zero size gives a degenerate gradient, so the previous shader is kept until a real
        // layout arrives.
        if (width == 0 || height == 0) {
            return
        }
        // Transparent outside 0.25 to 0.75 of the width, with the band color peaking between
        // positions 0.49 and 0.5.
        val colors = intArrayOf(0, 0x7CFFFFFF, 0x7CFFFFFF, 0)
        val positions = floatArrayOf(0.25f, 0.49f, 0.5f, 0.75f)
        val shader = LinearGradient(0.0f, 0.0f, width.toFloat(), 0.0f, colors, positions, Shader.TileMode.CLAMP)
        paint.shader = shader
    }

    /**
     * Inline so the lambdas add no allocation on the draw and layout paths.
     */
    private inline fun withShimmer(block: () -> Unit) {
        if (shimmerProperties.showShimmer) {
            block()
        }
    }

    fun startShimmerAnimation() {
        valueAnimator?.run {
            if (!isStarted) {
                start()
            }
        }
    }

    fun stopShimmerAnimation() {
        valueAnimator?.run {
            if (isStarted) {
                // Listeners are removed before cancel because cancel fires onAnimationEnd, which
                // would otherwise schedule another run. They are added back afterwards.
                val savedListeners = listeners?.toList()
                removeAllListeners()
                cancel()
                savedListeners?.forEach { addListener(it) }
            }
        }
    }

    private fun updateShimmerValueAnimator() {
        // Captures whether the old animator was running, then detaches its listeners before
        // cancelling so its end callback cannot restart it.
        val started = valueAnimator?.let { previous ->
            previous.isStarted.also {
                previous.removeAllListeners()
                previous.cancel()
                previous.removeAllUpdateListeners()
            }
        } ?: false
        // The 0 to 10 value range is never read; only animatedFraction, from 0 to 1, moves the
        // band.
        ValueAnimator.ofFloat(0f, 10f).also { animator ->
            animator.apply {
                duration = shimmerProperties.duration.toLong()
                // Every start, including each restart from onAnimationEnd, waits repeatDelay
                // before sweeping, which creates the pause between sweeps.
                startDelay = shimmerProperties.repeatDelay.toLong()
                interpolator = AlohaMotionInterpolator.MOVE_IN
                addUpdateListener(updateListener)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // No-op
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (parent != null && windowToken != null) {
                            // Repeats are done by restarting here, not by the animator's own
                            // repeat count. With repeatCount 3, the counts 1 and 2 restart and 3
                            // stops, giving three sweeps.
                            shimmerCount++
                            if (shimmerCount < shimmerProperties.repeatCount || shimmerProperties.repeatCount == -1) {
                                start()
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // No-op
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // No-op
                    }
                })

                // Keeps the shimmer running across a rebuild if the previous animator was running.
                if (started) {
                    start()
                }
            }
            valueAnimator = animator
        }
    }
    fun setBadgeClickListener(listener: () -> Unit) {
        // Sets the click listener on the root container, replacing any listener set before.
        binding.rlRibbonBadgeRoot.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.invoke()
                }
            })
    }

    /**
     * The declaration order matches the XML shape values 0 to 4 read in setDefaultRibbonShape.
     */
    enum class RibbonShape {
        RIBBON_PATCH_WITH_LOGO,
        RIBBON_PATCH_WITHOUT_LOGO,
        RIBBON_FOLD_SMALL,
        RIBBON_FOLD_MEDIUM,
        RIBBON_FOLD_LARGE
    }

    enum class RibbonIconDrawablePosition {
        RIGHT,
        LEFT
    }

    /**
     * The XML fold values map 0 to LEFT and 1 to RIGHT, the reverse of this declaration order.
     */
    enum class RibbonFoldPosition {
        RIGHT,
        LEFT
    }

}
