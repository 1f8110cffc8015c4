/*
 * Draws a row of page indicators: the current page as a wide rounded pill and every other visible
 * page as a circle, with at most ten shown. Swipe progress arrives through onPageScrolled and
 * programmatic changes through setCurrentPage, which runs a 150 ms animator. Both feed a fraction
 * into onMoveToNextPage or onMoveToPrevPage, which shift the pill's edges, blend colours and, from
 * page 7 of a longer list, shrink or fade the leading dots. Committing the new current page is
 * held in a Runnable until the animation ends or the swipe offset returns to zero; onDraw then
 * lays out from the reset state.
 */
package com.obvaria.asphalt.aloha.indicator.pagecontrol.internal

import app.support.CubicBezierInterpolator
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.getAlphaInt
import kotlin.math.min

/**
 * Length of the setCurrentPage animation in milliseconds.
 */
private const val ANIM_DURATION = 150L

/**
 * The view declares only a Context constructor, so it can be created in code but not inflated from
 * layout XML.
 */
@SuppressLint("ViewConstructor")
internal class IndicatorDotView(context: Context) : View(context), PageControl {

    /**
     * Diameter of an ordinary dot and height of the whole view: 6 dp converted to whole pixels.
     */
    private val regularDimen = 6f.toPxInt(context)
    private val regularRadius = regularDimen / 2f
    /**
     * Diameter of the shrunken dot used at the edges of the window when there are more than ten
     * pages.
     */
    private val smallDimen = 4f.toPxInt(context)
    private val smallRadius = smallDimen / 2f
    /**
     * Amount a dot's radius changes when it shrinks to small size or grows back.
     */
    private val radiusDiff = regularRadius - smallRadius
    private val selectedPageIndicatorCornerRadius = smallDimen.toFloat()
    private val spacing =
        AlohaAttributeManager.getDimensionFromAttribute(getContext(), R.attr.spacing_2x).toInt()
    /**
     * Width of the current-page pill; a transition moves the surplus over a dot, about 18 dp, from
     * one slot to the other.
     */
    private val selectedPageIndicatorLength = 24f.toPxInt(context)

    private var activeColor = AlohaAttributeManager.getColorFromAttribute(getContext(), R.attr.fill_active_primary)
    private var inactiveColor = AlohaAttributeManager.getColorFromAttribute(getContext(), R.attr.fill_inactive_primary)

    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = inactiveColor
    }

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = activeColor
    }

    /**
     * Offset from the last onPageScrolled call; while it is non-zero a swipe is in progress, so
     * setCurrentPage defers instead of animating.
     */
    private var prevPageOffset = 0f

    /**
     * Added to the pill's left and right edges; onMoveToNextPage pulls the right edge in and
     * onMoveToPrevPage pushes the left edge out.
     */
    private var currentPageStartOffset = 0f
    private var currentPageEndOffset = 0f

    /**
     * Paint for the slot being moved to, blended from inactive toward active during a transition.
     */
    private val nextPagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = inactiveColor
    }

    /**
     * Added to the target slot's edges so it widens by exactly what the pill loses.
     */
    private var nextPageStartOffset = 0f
    private var nextPageEndOffset = 0f

    private var totalPages = 0

    private var current = 0
    /**
     * Left padding before the first indicator; it shrinks while a window of more than ten pages
     * scrolls forward and is restored on commit.
     */
    private var startOffset = spacing * 1f
    /**
     * Page being moved toward, or -1 when no transition is in progress.
     */
    private var nextPage = -1

    /**
     * Size and opacity of the first two dots, animated so the leading dot fades out and the second
     * takes its small size as the window scrolls.
     */
    private var firstItemRadius = regularRadius
    private var firstItemAlpha = 255
    private var secondItemRadius = regularRadius

    /**
     * Running x cursor that onDraw advances past each indicator.
     */
    private var currentPosition = 0f
    private var cy = 0f

    /**
     * Pending commit of a new current page, built by updateCurrentPage and run at most once by
     * runPageUpdate.
     */
    private var pageChangeUpdate: Runnable? = null

    public override fun onDraw(canvas: Canvas) {
        currentPosition = startOffset

        // Slots, not page numbers, are compared with the loop index.
        val interpolatedValue = getInterpolatedValue(current)
        val interpolatedNextValue = getInterpolatedNextValue(interpolatedValue)

        // At most ten indicators are drawn; longer lists scroll through this window
        val maxCount = min(10, totalPages)

        for (i in 0 until maxCount) {
            when (i) {
                interpolatedNextValue -> {
                    // Starts as a dot-wide rounded rect; a negative nextPageStartOffset during a
                    // forward move stretches it leftward into the space the pill gives up.
                    canvas.drawRoundRect(
                        currentPosition + nextPageStartOffset,
                        0f,
                        currentPosition + regularDimen + nextPageEndOffset,
                        regularDimen.toFloat(),
                        selectedPageIndicatorCornerRadius,
                        selectedPageIndicatorCornerRadius,
                        nextPagePaint
                    )
                    currentPosition += (regularDimen + spacing).toFloat()
                }
                interpolatedValue -> {
                    // Halfway through a forward move the right edge sits about 9 dp in, so the
                    // pill is about 15 dp wide and the target slot matches it.
                    canvas.drawRoundRect(
                        currentPosition + currentPageStartOffset,
                        0f,
                        currentPosition + selectedPageIndicatorLength + currentPageEndOffset,
                        regularDimen.toFloat(),
                        selectedPageIndicatorCornerRadius,
                        selectedPageIndicatorCornerRadius,
                        activePaint
                    )
                    currentPosition += (selectedPageIndicatorLength + spacing).toFloat()
                }
                else -> {
                    when (i) {
                        0 -> {
                            // The leading dot may be partly faded during a window scroll; alpha is
                            // restored because the same paint draws every other dot.
                            inactivePaint.alpha = firstItemAlpha
                            canvas.drawCircle(
                                currentPosition + firstItemRadius,
                                cy,
                                firstItemRadius,
                                inactivePaint
                            )
                            inactivePaint.alpha = 255
                            currentPosition += firstItemRadius * 2 + spacing
                        }
                        1 -> {
                            canvas.drawCircle(
                                currentPosition + secondItemRadius,
                                cy,
                                secondItemRadius,
                                inactivePaint
                            )
                            currentPosition += secondItemRadius * 2 + spacing
                        }
                        // No advance follows slot 9 because nothing is drawn after it.
                        9 -> {
                            // The last visible dot is drawn small while more pages follow
                            if ((current == totalPages - 2) || totalPages <= 10) {
                                canvas.drawCircle(
                                    currentPosition + regularRadius,
                                    cy,
                                    regularRadius,
                                    inactivePaint
                                )
                            } else {
                                canvas.drawCircle(
                                    currentPosition + (smallDimen / 2f),
                                    cy,
                                    smallDimen / 2f,
                                    inactivePaint
                                )
                            }
                        }
                        else -> {
                            canvas.drawCircle(
                                currentPosition + regularRadius,
                                cy,
                                regularRadius,
                                inactivePaint
                            )
                            currentPosition += (regularDimen + spacing).toFloat()
                        }
                    }
                }
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Covers both outer spacings, one pill and up to nine dots with gaps; with five pages that
        // is two spacings plus 24 dp plus four times spacing plus 6 dp. The measure specs are not
        // consulted.
        val width =
            spacing * 2 + selectedPageIndicatorLength +
            (spacing + regularDimen) * min(9, totalPages - 1)

        // Vertical centre for the circles, matching the measured height.
        cy = regularDimen / 2f

        setMeasuredDimension(width, regularDimen)
    }

    override fun setColors(activeColor: Int, inactiveColor: Int) {
        this.activeColor = activeColor
        this.inactiveColor = inactiveColor

        activePaint.color = activeColor
        inactivePaint.color = inactiveColor
        nextPagePaint.color = inactiveColor
        // A running transition recomputes its blended paints from these new colours on its next
        // frame.
        invalidate()
    }

    override fun onPageScrolled(nextPage: Int, prevPageOffset: Float) {
        // Offset zero while still on the current page means the pager is at rest, so nothing
        // changes.
        if (nextPage != current || 0f != prevPageOffset) {
            // Same index with a non-zero offset is a forward swipe toward current + 1; a lower
            // index is a backward swipe, where offset 1 means no progress yet.
            if (nextPage == current) {
                this.nextPage = nextPage + 1
                onMoveToNextPage(prevPageOffset)
            } else if (nextPage < current) {
                this.nextPage = nextPage
                onMoveToPrevPage(prevPageOffset)
            }
            this.prevPageOffset = prevPageOffset
            invalidate()
            // Offset zero ends the swipe, so a page change deferred by setCurrentPage is committed
            // now.
            if (prevPageOffset == 0f && pageChangeUpdate != null) {
                runPageUpdate()
            }
        }
    }

    override fun setCurrentPage(page: Int) {
        if (page == current) return

        // Animate only when no swipe is under way; mid-swipe the commit waits until onPageScrolled
        // sees offset zero.
        if (0f == prevPageOffset) {
            nextPage = page
            val animator =
                if (page > current) {
                    // Forward runs the fraction from the stored offset, zero here, up to 1;
                    // backward runs it from 1 down to 0, the same direction swipes deliver.
                    animateToPageSelected(1f, false)
                } else {
                    animateToPageSelected(0f, true)
                }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Building and running the commit back to back applies the new page right
                    // after the last frame.
                    updateCurrentPage(page)
                    runPageUpdate()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        } else {
            updateCurrentPage(page)
        }
    }

    private fun runPageUpdate() {
        pageChangeUpdate?.run()
        pageChangeUpdate = null
    }

    private fun updateCurrentPage(page: Int) {
        pageChangeUpdate = Runnable {
            current = page
            nextPage = -1
            prevPageOffset = 0f
            activePaint.color = activeColor
            currentPageStartOffset = 0f
            currentPageEndOffset = 0f
            nextPageEndOffset = 0f
            nextPageStartOffset = 0f

            // A first radius near zero means the window just scrolled forward, so the leading dots
            // return to resting size and padding.
            if (totalPages > 10 && firstItemRadius <= .1f) {
                firstItemRadius = smallRadius
                secondItemRadius = regularRadius
                firstItemAlpha = 255
                startOffset = (spacing).toFloat()
            }

            invalidate()
        }
    }

    private fun animateToPageSelected(to: Float, isGoingToPrevPage: Boolean): Animator {
        val valueAnimator =
            ValueAnimator.ofFloat(if (isGoingToPrevPage) 1f else prevPageOffset, to)

        valueAnimator.interpolator = CubicBezierInterpolator.create(0.34f, 0f, 0.2f, 0.99f)
        valueAnimator.duration = ANIM_DURATION
        valueAnimator.addUpdateListener { animation ->
            if (isGoingToPrevPage) {
                onMoveToPrevPage(
                    animation.animatedValue as Float
                )
            } else {
                onMoveToNextPage(
                    animation.animatedValue as Float
                )
            }
            invalidate()
        }

        return valueAnimator
    }

    override fun setTotalPages(totalPages: Int) {
        this.totalPages = totalPages
        requestLayout()
    }

    /**
     * ArgbEvaluator blends each channel: percentage 0 gives from, 1 gives to.
     */
    private fun getColorValue(from: Int, to: Int, percentage: Float): Int =
        ArgbEvaluator().evaluate(percentage, from, to) as Int

    private fun onMoveToNextPage(fraction: Float) {
        currentPageStartOffset = 0f
        // At fraction 0 the pill is full width; at 1 it is dot-wide and the target slot holds the
        // full width.
        currentPageEndOffset = -fraction * (selectedPageIndicatorLength - regularDimen)
        nextPageStartOffset = currentPageEndOffset
        nextPageEndOffset = 0f

        activePaint.color = getColorValue(activeColor, inactiveColor, fraction)
        nextPagePaint.color = getColorValue(inactiveColor, activeColor, fraction)

        // Only a list of more than ten pages scrolls its window, and only once the current page is
        // 7 or later.
        if (current >= 7 && totalPages > 10) {
            // Page 7 to 8 only shrinks the first dot to small size; later forward moves fade it to
            // nothing while the second dot shrinks, unless the target is the last page, which has
            // its own slot 9.
            if (shouldFirstIndicatorBecomeSmall()) {
                firstItemRadius = regularRadius - radiusDiff * fraction
            } else if (nextPage != (totalPages - 1)) {
                startOffset = ((spacing).toFloat() * (1 - fraction))
                firstItemRadius = smallRadius * (1 - fraction)
                firstItemAlpha = getAlphaInt(1 - fraction)

                secondItemRadius = regularRadius - radiusDiff * fraction
            }
        }
    }

    /**
     * -1 matches no slot. Below page 9 the target page number is its slot; from page 9 on the
     * current slot is fixed, so the target is the neighbouring slot.
     */
    private fun getInterpolatedNextValue(currentValue: Int) =
        when {
            -1 == nextPage -> nextPage
            current < 9 -> nextPage
            current < nextPage -> currentValue + 1
            else -> currentValue - 1
        }

    private fun onMoveToPrevPage(fraction: Float) {
        currentPageEndOffset = 0f
        val fractionInverse = 1 - fraction
        // Nothing moves at fraction 1; at fraction 0 the left edge has moved right by the full
        // surplus and the target slot to its left has widened to match.
        currentPageStartOffset =
            fractionInverse * (selectedPageIndicatorLength - regularDimen)

        nextPageStartOffset = 0f
        nextPageEndOffset = currentPageStartOffset

        activePaint.color = getColorValue(activeColor, inactiveColor, fractionInverse)
        nextPagePaint.color = getColorValue(inactiveColor, activeColor, fractionInverse)

        // Mirror of the forward window scroll: 8 to 7 grows the first dot back to regular, later
        // backward moves fade it in from nothing while the second dot grows.
        if (current >= 8 && totalPages > 10) {
            if (shouldFirstIndicatorBecomeRegular()) {
                firstItemRadius = smallRadius + radiusDiff * fractionInverse
            } else if (current != (totalPages - 1)) {
                firstItemRadius = smallRadius * fractionInverse
                secondItemRadius = (smallRadius + radiusDiff * fractionInverse)

                // At fraction 1 this gives one dot diameter of padding and at fraction 0 one
                // spacing, offsetting the changing first and second radii.
                startOffset = (spacing * fractionInverse +
                        2 * (smallRadius - firstItemRadius) + 2 * (regularRadius - secondItemRadius))

                firstItemAlpha = getAlphaInt(fractionInverse)
            }
        }
    }

    private fun shouldFirstIndicatorBecomeSmall() =
        current == 7 && nextPage == 8

    private fun shouldFirstIndicatorBecomeRegular() =
        current == 8 && nextPage == 7

    // Maps a page index to its slot among the ten visible indicators
    private fun getInterpolatedValue(value: Int): Int =
        if (totalPages <= 10) {
            value
        } else {
            // With 15 pages, pages 0 to 8 keep their own slots, 9 to 13 all use slot 8, and 14
            // uses slot 9.
            if (value <= 8) {
                value
            } else {
                if (value == (totalPages - 1)) {
                    9
                } else {
                    8
                }
            }
        }
}
