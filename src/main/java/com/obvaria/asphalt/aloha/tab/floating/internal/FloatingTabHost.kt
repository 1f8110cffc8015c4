/*
 * Lays out tabs in a horizontal row and draws a rounded selection pill behind the selected tab.
 * Tabs are measured once when added. onMeasure and onLayout place them side by side, with
 * paddingLeft as the gap between neighbours. On the first layout the pill is placed under the tab
 * at selectionIndex. After that, clicks and the public selectTab(position) both go through
 * updateTabSelection, which notifies the listener and animates the pill edges and the tab colors.
 * selectionRectF, selectionIndex and the active and inactive colors are shared between layout,
 * animation and drawing.
 */
package com.obvaria.asphalt.aloha.tab.floating.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.tab.floating.OnTabChangeListener
import com.obvaria.asphalt.aloha.tab.floating.TabData
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.DebounceClickListener
import com.obvaria.asphalt.aloha.utils.getMeasureSpecModeValue
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec
import com.obvaria.asphalt.aloha.utils.safeCancel
import kotlin.math.max

private const val TAG = "FloatingTabHost"

/**
 * Duration in ms of the animation that moves each edge of the pill.
 */
private const val TRANSLATE_ANIM_DURATION = 200L

/**
 * Duration of each color fade. With the 117 ms start delay used in animateTabChange, the fades end
 * at 117 + 83 = 200 ms, the same moment the pill stops moving.
 */
private const val TAB_COLOR_ANIM_DURATION = 83L

internal class FloatingTabHost(context: Context) : ViewGroup(context) {

    var onTabChangeListener: OnTabChangeListener? = null

    private var tabs: MutableList<TabData>
    private var animator: Animator? = null

    /**
     * Starts as white. selectTab() replaces it with the selected tab's text color once the
     * static-white typography has been applied.
     */
    private var activeColor: Int = Color.WHITE
    /**
     * White means "not captured yet". initColors keeps trying each newly added tab until one has a
     * non-white text color.
     */
    private var inactiveColor: Int = Color.WHITE

    private val iconActiveColor: Int =
            AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_static_white)

    private val iconInactiveColor: Int =
            AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_inactive)

    /**
     * Set to half the selected tab's measured height, so the pill's short ends are semicircles.
     */
    private var selectionCornerRadius: Float = 0f

    /**
     * Stays at zero width until the first layout places it. onLayout uses that zero width to
     * decide whether to place the pill.
     */
    private val selectionRectF: RectF = RectF()

    private val selectionPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_active_primary)
    }

    init {
        // The selection pill is drawn in dispatchDraw
        setWillNotDraw(false)
        tabs = ArrayList()
    }

    /**
     * Each edge animates from the pill's current position, not from currentTab's bounds, so the
     * pill starts from wherever it is drawn. Every update invalidates this view so dispatchDraw
     * repaints the pill.
     */
    private fun animateTabChange(currentTab: FloatingTab, nextTab: FloatingTab) {
        val leftAnimator =
                getAnimator(selectionRectF.left, nextTab.left.toFloat()) { value ->
                    selectionRectF.left = value
                    invalidate()
                }.apply {
                    duration = TRANSLATE_ANIM_DURATION
                }

        val rightAnimator =
                getAnimator(selectionRectF.right, nextTab.right.toFloat()) { value ->
                    selectionRectF.right = value
                    invalidate()
                }.apply {
                    duration = TRANSLATE_ANIM_DURATION
                }

        val currentTabTextColorAnim = getColorAnimator(activeColor, inactiveColor) {
            currentTab.textView.setTextColor(it)
        }.apply {
            // The color change waits until the pill is well under way, then runs in the last 83
            // ms.
            startDelay = 117
        }

        val nextTabTextColorAnim = getColorAnimator(inactiveColor, activeColor) {
            nextTab.textView.setTextColor(it)
        }.apply {
            startDelay = 117
        }

        val currentTabIconColorAnim = getColorAnimator(iconActiveColor, iconInactiveColor) {
            currentTab.iconView?.setColorFilter(it)
        }.apply {
            startDelay = 117
        }

        val nextTabIconColorAnim = getColorAnimator(iconInactiveColor, iconActiveColor) {
            nextTab.iconView?.setColorFilter(it)
        }.apply {
            startDelay = 117
        }

        // Kept in a field so onDetachedFromWindow can cancel it.
        animator = AnimatorSet().apply {
            playTogether(
                leftAnimator,
                rightAnimator,
                currentTabTextColorAnim,
                nextTabTextColorAnim,
                currentTabIconColorAnim,
                nextTabIconColorAnim
            )
            start()
        }
    }

    private fun getAnimator(
        from: Float,
        to: Float,
        updates: (Float) -> Unit
    ): Animator =
            ValueAnimator.ofFloat(from, to).apply {
                // Cubic Bezier easing that starts fast and settles gently at the end.
                interpolator = PathInterpolator(0.3f, 0.28f, 0.61f, 1f)
                addUpdateListener {
                    updates((it.animatedValue as Float))
                }
            }

    private fun getColorAnimator(
        fromColor: Int,
        toColor: Int,
        updates: (Int) -> Unit
    ): Animator =
            ValueAnimator.ofArgb(fromColor, toColor).apply {
                interpolator = LinearInterpolator()
                duration = TAB_COLOR_ANIM_DURATION
                addUpdateListener {
                    updates((it.animatedValue as Int))
                }
            }

    private fun initColors(tab: FloatingTab) {
        if (Color.WHITE == inactiveColor) {
            inactiveColor = tab.textView.currentTextColor
        }
    }

    /**
     * Child index of the selected tab. It starts at 0, so the first added tab gets the pill on the
     * first layout.
     */
    private var selectionIndex = 0

    fun addTab(data: TabData) {
        tabs.add(data)
        val tabView = FloatingTab(context).apply { tabData = data }
        initColors(tabView)
        val unspecifiedSpec = getUnspecifiedMeasureSpec()
        // Children are measured only here, with unspecified specs. onMeasure reads measuredWidth
        // and measuredHeight without measuring again, so a tab's size is fixed at the time it is
        // added.
        tabView.measure(unspecifiedSpec, unspecifiedSpec)
        addView(tabView)
        requestLayout()

        tabView.setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                // Tabs are appended in order, so the child index matches the order in which addTab
                // was called.
                updateTabSelection(indexOfChild(v))
            }
        })
    }

    /**
     * onTabUnselected receives the old index before selectionIndex changes, and onTabSelected
     * fires after the animation starts. Choosing the already selected index sends only
     * onTabReselected and does not animate.
     */
    private fun updateTabSelection(index: Int) {
        AlohaLogging.i(TAG, "tab selected. Selected tab index = $index, current = $selectionIndex")
        if (selectionIndex != index) {
            val oldTab = getChildAt(selectionIndex) as FloatingTab
            val newTab = getChildAt(index) as FloatingTab
            onTabChangeListener?.onTabUnselected(selectionIndex)
            selectionIndex = index
            animateTabChange(oldTab, newTab)
            onTabChangeListener?.onTabSelected(index)
        } else {
            onTabChangeListener?.onTabReselected(index)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AlohaLogging.i(
            TAG, "onMeasure. " +
                    "widthMeasureSpec =" + getMeasureSpecModeValue(widthMeasureSpec) + ","
                    + "heightMeasureSpec = " + getMeasureSpecModeValue(heightMeasureSpec)
        )

        var width = 0
        var height = 0

        // Incoming measure specs are ignored. Width is the start and end padding, plus the sum of
        // the tab widths, plus (n - 1) gaps of paddingLeft. For example, tabs 100, 120 and 80 wide
        // with 8 px padding give 8 + 8 + 300 + 16 = 332. Height is the vertical padding plus the
        // tallest tab.
        if (0 < childCount) {
            var contentWidth = 0
            width = contentWidth + paddingStart + paddingEnd
            var contentHeight = 0
            height = contentHeight + paddingTop + paddingBottom

            var childHeight = 0
            for (index in 0 until childCount) {
                val childView = getChildAt(index)
                contentWidth += childView.measuredWidth
                childHeight = max(childHeight, childView.measuredHeight)
            }
            contentHeight += childHeight
            width += contentWidth
            height += contentHeight

            // Tabs are separated from each other by paddingLeft
            val dividersWidth = paddingLeft * childCount.dec()
            width += dividersWidth
        }

        AlohaLogging.i(TAG, "Measured values. Width = $width, height = $height")
        setMeasuredDimension(width, height)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        AlohaLogging.i(
            TAG,
            "onLayout, changed = $changed," +
                    " l = $l, t = $t, r = $r, b = $b"
        )
        if (0 < childCount) {
            val height = b - t
            val contentStart = paddingLeft
            val contentTop = paddingTop

            var childView: View

            // Each tab starts one measured width plus paddingLeft after the previous one, matching
            // the gap counted in onMeasure. Every tab spans from the top padding down to the
            // bottom padding, whatever its own height.
            var tempStart = contentStart
            for (index in 0 until childCount) {
                childView = getChildAt(index)
                val childStart = tempStart
                childView.layout(
                    childStart,
                    contentTop,
                    childStart + childView.measuredWidth,
                    height - paddingBottom
                )
                tempStart += childView.measuredWidth + paddingLeft
            }
        }
        // This runs only while the pill has no width. Later layouts leave the pill where the
        // animations put it.
        if (0 < childCount && 0f == selectionRectF.width()) {
            selectTab()
        }
    }

    /**
     * Copies the selected tab's bounds into the pill. The typography is applied first, so the text
     * color read afterwards becomes activeColor for later animations.
     */
    private fun selectTab() {
        val tab = getChildAt(selectionIndex) as FloatingTab
        selectionCornerRadius = tab.measuredHeight / 2f
        selectionRectF.apply {
            left = tab.left.toFloat()
            top = tab.top.toFloat()
            right = tab.right.toFloat()
            bottom = tab.bottom.toFloat()
        }
        tab.textView.setTypographyStyle(
            TypographyStyle.TITLE_TINY_DEMI_STATIC_WHITE
        )
        tab.iconView?.setColorFilter(activeColor)
        activeColor = tab.textView.currentTextColor
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.safeCancel()
    }

    /**
     * The pill is drawn before the children, so tab text and icons appear on top of it.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            selectionRectF,
            selectionCornerRadius,
            selectionCornerRadius,
            selectionPaint
        )
        super.dispatchDraw(canvas)
    }

    /**
     * Takes the same path as a tap, so the listener callbacks and the animation also run for
     * programmatic selection.
     */
    fun selectTab(position: Int) {
        AlohaLogging.i(TAG, "selectTab api triggered. Position = $position")
        updateTabSelection(position)
    }
}
