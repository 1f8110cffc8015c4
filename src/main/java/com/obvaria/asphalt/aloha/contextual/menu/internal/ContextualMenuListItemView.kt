/*
 * Draws one contextual menu row: an optional check icon, a text label and a trailing icon laid out
 * horizontally, with a full-row press highlight painted beneath them. Children are created on the
 * first measure, and showData then binds an item's name, icon, enabled state and selection state.
 * Subclasses supply the content description, the minimum width and the text margin. Touch down on
 * an enabled row starts a quick highlight fade-in with a text shrink, and up or cancel reverses
 * both through one shared AnimOrchestrator, which is cancelled on detach.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem
import com.obvaria.asphalt.utils.makeInvisible
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.AnimOrchestrator
import com.obvaria.asphalt.aloha.utils.getAlphaInt
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec
import com.obvaria.asphalt.aloha.utils.setScale
import kotlin.math.max

private const val TAG = "ContextualMenuListItemView"

@SuppressLint("ClickableViewAccessibility")
internal abstract class ContextualMenuListItemView(context: Context) : LinearLayout(context) {
    private val textView = AlohaTextView(context).apply {
        setTypographyStyle(TypographyStyle.BODY_SMALL_DEFAULT)
    }
    private val iconView = AlohaIconView(context)
    /**
     * Null unless showSelectionIcon has been called; it is added as a child only if it is non-null
     * when the first measure runs.
     */
    private var selectionIconView: AlohaIconView? = null
    /**
     * Press highlight paint; both selection animators start from its current alpha.
     */
    private val selectionPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_pressed)
        }
    private val animOrchestrator = AnimOrchestrator(100L)

    init {
        isFocusable = true
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Starts transparent so dispatchDraw skips the fill until a touch raises the alpha.
        selectionPaint.alpha = 0
    }

    /**
     * Adds children in the order check icon, text, trailing icon. Both icons are measured here at
     * fixed sizes (16 and 24 dp) because measureWidth and measureHeight read their measured sizes
     * without measuring them again.
     */
    private fun addViews() {
        if (selectionIconView != null) {
            val selectionIconSizeMeasureSpec =
                MeasureSpec.makeMeasureSpec(
                    16f.toPxInt(context),
                    MeasureSpec.EXACTLY
                )
            selectionIconView?.measure(selectionIconSizeMeasureSpec, selectionIconSizeMeasureSpec)
            addView(selectionIconView)
        }

        val textViewLayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Subclass-defined gap; measureWidth counts it in the content width.
                marginStart = getTextViewMargin()
            }
        textView.layoutParams = textViewLayoutParams
        addView(textView)
        val iconSize = 24f.toPxInt(context)
        val iconMeasureSpec = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
        iconView.measure(iconMeasureSpec, iconMeasureSpec)
        val iconLayoutParams =
            LayoutParams(iconSize, iconSize).apply {
                marginStart = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_3x).toInt()
                gravity = Gravity.END
            }
        addView(iconView, iconLayoutParams)
    }

    abstract fun getContentDescription(item: ContextualMenuItem): String

    /**
     * Reads isEnabled, so showData must set isEnabled before calling this.
     */
    private fun getIconColor(): Int {
        return if (isEnabled) {
            AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_default)
        } else {
            AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_inactive)
        }
    }

    abstract fun getMinWidth(): Int

    /**
     * Each animation frame writes the animated alpha into selectionPaint and requests a redraw,
     * which dispatchDraw then paints.
     */
    private fun getSelectionAnimation(
        endAlphaValue: Int,
        animDuration: Long
    ): Animator {
        val selectionAnimation = getSelectionAnimator(endAlphaValue, animDuration)
        selectionAnimation.addUpdateListener { animator ->
            selectionPaint.alpha = animator.animatedValue as Int
            postInvalidate()
        }
        return selectionAnimation
    }

    private fun getSelectionAnimator(
        endAlphaValue: Int,
        animDuration: Long
    ): ValueAnimator {
        // Starting from the current alpha lets a new animation pick up from the visible value if
        // the previous one was interrupted.
        return ValueAnimator.ofInt(selectionPaint.alpha, endAlphaValue).apply {
            duration = animDuration
            interpolator = LinearInterpolator()
        }
    }

    abstract fun getTextViewMargin(): Int

    private fun getTextAnimation(
        fromScale: Float,
        toScale: Float,
        animDuration: Long
    ): ValueAnimator {
        return ValueAnimator.ofFloat(fromScale, toScale).apply {
            duration = animDuration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                textView.setScale(scale)
            }
        }
    }

    /**
     * Height is the vertical padding plus the tallest of the text, trailing icon and check icon;
     * for example, padding 12+12 with text 20 and icon 24 gives 48.
     */
    private fun measureHeight(): Int {
        if (textView.measuredHeight == 0) {
            val measureSpec = getUnspecifiedMeasureSpec()
            textView.measure(measureSpec, measureSpec)
        }
        val verticalPadding = paddingBottom + paddingTop
        val textHeight = max(textView.measuredHeight, iconView.measuredHeight)
        return verticalPadding + max(textHeight, selectionIconView?.measuredHeight ?: 0)
    }

    /**
     * The text is measured again on every call because showData can change it. The casts assume
     * addViews has set margin layout params, which onMeasure ensures by calling addViews first.
     */
    private fun measureWidth(): Int {
        val measureSpec = getUnspecifiedMeasureSpec()
        textView.measure(measureSpec, measureSpec)
        val textViewMeasuredWidth =
            paddingEnd +
                paddingStart +
                textView.measuredWidth +
                (textView.layoutParams as ViewGroup.MarginLayoutParams).marginStart +
                iconView.measuredWidth +
                (iconView.layoutParams as ViewGroup.MarginLayoutParams).marginStart +
                (selectionIconView?.measuredWidth ?: 0)
        return textViewMeasuredWidth
    }

    /**
     * Fades the highlight back to 0 and restores the text scale from 0.95 to 1 over 150 ms.
     */
    private fun startDeSelectionAnimation() {
        val selectionAnimation = getSelectionAnimation(0, 150L)
        val textScaleAnimation = getTextAnimation(0.95f, 1f, 150L)
        val animation =
            AnimatorSet().apply {
                playTogether(selectionAnimation, textScaleAnimation)
            }
        animOrchestrator.runAfterInterval(animation)
    }

    /**
     * Fades the highlight to 10% alpha and shrinks the text to 0.95 in 33 ms, both played
     * together.
     */
    private fun startSelectionAnimation() {
        val selectionAnimation =
            getSelectionAnimation(
                getAlphaInt(0.1f),
                33L
            )
        val textScaleAnimation =
            getTextAnimation(
                1f,
                0.95f,
                33L
            )
        val animation =
            AnimatorSet().apply {
                playTogether(selectionAnimation, textScaleAnimation)
            }
        animOrchestrator.runAnimation(animation)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Fills the whole canvas before the children are drawn, so the highlight sits behind the
        // text and icons.
        if (selectionPaint.alpha > 0) {
            canvas?.drawPaint(selectionPaint)
        }
        super.dispatchDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        // Stops pending animations so they no longer update the paint or request redraws after
        // detach.
        animOrchestrator.cancelAll()
        super.onDetachedFromWindow()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // After LinearLayout places the children, the icon is moved so its right edge lands at
        // right minus paddingEnd.
        super.onLayout(changed, left, top, right, bottom)
        // Pin the icon to the end and let the text end a spacing before it.
        iconView.layout(
            right - paddingEnd - iconView.measuredWidth,
            iconView.top,
            right - paddingEnd,
            iconView.bottom
        )
        // The text's right edge is set spacing_3x before the icon's left edge, so long text stops
        // short of the icon.
        textView.layout(
            textView.left,
            textView.top,
            iconView.left - AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_3x).toInt(),
            textView.bottom
        )
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // The childCount check makes addViews run only on the first measure.
        if (childCount == 0) {
            addViews()
        }
        // A bounded spec is used as given. Otherwise the content width is used, raised to at least
        // getMinWidth; for example, content 180 with a minimum of 200 gives 200.
        val measuredWidth =
            when (MeasureSpec.getMode(widthMeasureSpec)) {
                MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
                else -> max(getMinWidth(), measureWidth())
            }
        val measuredHeight =
            when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
                else -> measureHeight()
            }
        AlohaLogging.d(TAG, "measured width = $measuredWidth")
        AlohaLogging.d(TAG, "text is ${textView.text}")
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Only enabled rows animate. The super result is always returned, so normal click handling
     * still runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> startSelectionAnimation()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startDeSelectionAnimation()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Vertical padding uses spacing_3x and horizontal padding uses spacing_4x.
     */
    internal fun setPadding() {
        val verticalPadding =
            AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_3x).toInt()
        val horizontalPadding =
            AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_4x).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * Binds the item in the unselected state.
     */
    internal fun showData(item: ContextualMenuItem) {
        showData(item, false)
    }

    internal fun showData(
        item: ContextualMenuItem,
        isSelected: Boolean
    ) {
        // Turns on the view's own draw pass.
        setWillNotDraw(false)
        // Set first because both the typography choice and getIconColor below depend on it.
        isEnabled = item.isActive
        textView.text = item.name
        textView.setTypographyStyle(
            if (isEnabled) {
                TypographyStyle.BODY_SMALL_DEFAULT
            } else {
                TypographyStyle.BODY_SMALL_INACTIVE
            }
        )
        iconView.setIcon(item.icon, getIconColor())

        // A selected row shows the check icon with the same tint as the trailing icon; this does
        // nothing if showSelectionIcon was never called.
        if (isSelected) {
            selectionIconView?.let {
                it.makeVisible()
                it.setIcon(Icon.LABEL_16_CORRECT, getIconColor())
            }
        } else {
            selectionIconView?.makeInvisible()
        }

        // The wording comes from the subclass implementation.
        contentDescription = getContentDescription(item)
    }

    /**
     * Must run before the first measure, because addViews only attaches this view then.
     */
    internal fun showSelectionIcon() {
        selectionIconView = AlohaIconView(context)
    }
}
