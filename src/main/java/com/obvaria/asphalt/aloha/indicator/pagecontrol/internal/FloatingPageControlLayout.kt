/*
 * A pill-shaped page indicator that lays out a back arrow, the current page number, a " / total"
 * label and a forward arrow in one row over a rounded background. setTotalPages stores the page
 * count. setCurrentPage uses that count to dim and disable the arrows at either end, then requests
 * layout. onMeasure adds up the children's natural widths plus fixed spacing, and onLayout places
 * them left to right with the same spacing. onLayout also sizes the background that dispatchDraw
 * paints beneath the children. Call setTotalPages before setCurrentPage, because the last-page
 * check reads the stored count.
 */
package com.obvaria.asphalt.aloha.indicator.pagecontrol.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec
import kotlin.math.max

internal class FloatingPageControlLayout(context: Context) : ViewGroup(context), PageControl {
    /**
     * Starts at 0 until setTotalPages runs. Measure and layout read it to reserve extra space, and
     * setCurrentPage reads it to detect the last page.
     */
    private var totalPages = 0
    /**
     * Set in onLayout to half the height, so the full-size rectangle is drawn as a pill.
     */
    private var cornerRadius = 0f
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_background_secondary)
    }

    private val totalPagesView: AlohaTextView = AlohaTextView(context).apply {
        typographyStyle = TypographyStyle.CAPTION_MODERATE_BOOK_DEFAULT
    }
    private val currentPageView: AlohaTextView = AlohaTextView(context).apply {
        typographyStyle = TypographyStyle.CAPTION_MODERATE_DEMI_ACTIVE
        gravity = Gravity.END
    }
    private val previousIconView: AlohaIconView = AlohaIconView(context).apply {
        setIcon(
            iconName = Icon.NAVIGATION_24_BACK_IOS,
            iconColor = AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_inactive)
        )
        // The listener is looked up at click time, so it can be assigned after construction. While
        // it is null, a tap does nothing.
        setOnClickListener { prevClickListener?.invoke() }
    }
    private val nextIconView = AlohaIconView(context).apply {
        setIcon(
            iconName = Icon.NAVIGATION_24_NEXT_IOS,
            iconColor = AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_inactive)
        )
        setOnClickListener { nextClickListener?.invoke() }
    }

    private val bgRectF = RectF()

    init {
        // Horizontal padding uses spacing_x and vertical padding uses spacing_2x; onMeasure and
        // onLayout read spacing_x again for their gaps.
        val px = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt()
        val py = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
        setPadding(px, py, px, py)
        setWillNotDraw(false)
        addViews()
    }


    /**
     * The order children are added here is also their drawing order.
     */
    private fun addViews() {
        addView(previousIconView)
        addView(currentPageView)
        addView(totalPagesView)
        addView(nextIconView)
    }

    private fun measureView(view: View) {
        // An unspecified spec lets each label take its natural text size whatever the parent
        // offers.
        val paramSize = getUnspecifiedMeasureSpec()
        view.measure(paramSize, paramSize)
    }

    /**
     * Centers the view vertically on centerY. Integer halving can drop a pixel: height 17 at
     * centerY 20 gives top 12 and bottom 28, so the view is 16 tall.
     */
    private fun positionView(view: View, left: Int, centerY: Int) {
        view.layout(
            left,
            centerY - view.measuredHeight / 2,
            left + view.measuredWidth,
            centerY + view.measuredHeight / 2
        )
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A measured height of 0 means the icons have not been sized yet, so they are measured
        // once as an exact 24dp square.
        if (previousIconView.measuredHeight == 0) {
            val width =
                View.MeasureSpec.makeMeasureSpec(24f.toPxInt(context), View.MeasureSpec.EXACTLY)
            previousIconView.measure(width, width)
            nextIconView.measure(width, width)
        }
        measureView(totalPagesView)
        measureView(currentPageView)
        val px = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt()
        // The incoming specs are ignored. The two px terms are the gaps after the back arrow and
        // after the total label.
        var measuredWidth =
            currentPageView.measuredWidth + previousIconView.measuredWidth + totalPagesView.measuredWidth + nextIconView.measuredWidth +
                    paddingStart + paddingEnd + px * 2
        // With more than nine pages and a one-character current page, one px is added on each
        // side. For example, totalPages 12 and text "3" adds 2*px; onLayout must add the same
        // amounts.
        if (totalPages > 9 && currentPageView.text.length == 1) {
            measuredWidth += 2 * px
        }

        // The height is the taller of the arrow icon and the page text, plus vertical padding and
        // another 2*px.
        val measuredHeight = max(
            previousIconView.measuredHeight,
            currentPageView.measuredHeight
        ) + paddingTop + paddingBottom + px + px
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The rectangle is in local coordinates and covers the whole view.
        bgRectF.set(0f, 0f, (right - left).toFloat(), (bottom - top).toFloat())
        // For example, a height of 48 gives a radius of 24, a full semicircle at each end.
        cornerRadius = bgRectF.height() / 2

        val centerY = (bottom - top) / 2
        val px = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt()
        var left = paddingStart
        positionView(previousIconView, left, centerY)

        left = previousIconView.right + px

        // This must match the condition in onMeasure, or the forward arrow would be placed outside
        // the measured width.
        val twoDigitPage = totalPages > 9 && currentPageView.text.length == 1
        if(twoDigitPage){
            left += px
        }

        positionView(currentPageView, left, centerY)

        // There is no gap here; the total label's text itself begins with a space.
        left = currentPageView.right

        positionView(totalPagesView, left, centerY)

        left = totalPagesView.right + px

        if(twoDigitPage){
            left += px
        }

        positionView(nextIconView, left, centerY)

    }

    var prevClickListener: (() -> Unit)? = null
    var nextClickListener: (() -> Unit)? = null

    override fun setColors(primaryColor: Int, secondaryColor: Int) {
        // No-op
    }

    /**
     * page is zero-based, so 0 is shown as "1". A disabled arrow does not run its click listener.
     */
    override fun setCurrentPage(page: Int) {
        currentPageView.text = (page + 1).toString()
        if (page == 0) {
            previousIconView.setIcon(
                Icon.NAVIGATION_24_BACK_IOS,
                AlohaAttributeManager.getColorFromAttribute(previousIconView.context, R.attr.icon_dynamic_inactive)
            )
            previousIconView.isEnabled = false
        } else {
            previousIconView.setIcon(
                Icon.NAVIGATION_24_BACK_IOS,
                AlohaAttributeManager.getColorFromAttribute(previousIconView.context, R.attr.icon_dynamic_default)
            )
            previousIconView.isEnabled = true
        }

        // If totalPages is still 0, no page matches, and the forward arrow stays enabled. With one
        // page, both arrows are disabled.
        if (page == totalPages - 1) {
            nextIconView.setIcon(
                Icon.NAVIGATION_24_NEXT_IOS,
                AlohaAttributeManager.getColorFromAttribute(nextIconView.context, R.attr.icon_dynamic_inactive)
            )
            nextIconView.isEnabled = false
        } else {
            nextIconView.setIcon(
                Icon.NAVIGATION_24_NEXT_IOS,
                AlohaAttributeManager.getColorFromAttribute(nextIconView.context, R.attr.icon_dynamic_default)
            )
            nextIconView.isEnabled = true
        }
        // Layout is requested because the number's width can change, for example from "9" to "10".
        requestLayout()
    }

    override fun setTotalPages(totalPages: Int) {
        this.totalPages = totalPages
        totalPagesView.text = " / $totalPages"
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        // no-op
    }

    /**
     * The background is painted first, so the arrows and text appear on top of it.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRoundRect(bgRectF, cornerRadius, cornerRadius, bgPaint)
        super.dispatchDraw(canvas)
    }
}
