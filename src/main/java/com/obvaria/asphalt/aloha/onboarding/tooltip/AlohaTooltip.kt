/*
 * Shows a chain of onboarding tooltips over the activity's content view, one at a time, following
 * each TooltipData's nextTip link. show starts again from the head of the chain. showNext hides
 * the current tip and, once the hide completes, walks forward one more link. dismiss only hides.
 * Showing waits until the target has a non-zero width, locates it relative to the content root,
 * builds a TooltipView, computes bounds from the tooltip type and notch position, may add a modal
 * overlay around the target, and then attaches the single shared TooltipViewGroup.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.accessibility.RequireTalkBackCheck
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.TooltipViewGroup
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.TooltipShadowPropertyProvider
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.getHorizontalShadowOffset
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.doOnDebug
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import kotlin.math.max
import kotlin.math.min

private const val TAG = "AlohaTooltip"

class AlohaTooltip(private val activity: Activity, private val data: TooltipData) {

    /**
     * Number of nextTip hops from data to the tip being shown, so 0 means data itself.
     */
    private var currentDataIndex = 0
    /**
     * One container reused for every tip. It fills the content root, whose coordinates all
     * computed bounds use.
     */
    private val tooltipViewGroup = TooltipViewGroup(activity).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * May be null; it is passed as is to getHorizontalShadowOffset.
     */
    private val shadowProperties = TooltipShadowPropertyProvider.instance(activity)?.properties

    @RequireTalkBackCheck
    fun show() {
        // With TalkBack on, nothing is shown; on debug builds the call throws instead of returning
        // quietly.
        if (activity.isTalkBackOn()) {
            doOnDebug { throw Exception("Should not use tooltip when TalkBack is on") }
            return
        }
        // Every show restarts from the head of the chain.
        currentDataIndex = 0
        val dataToShow = getTooltipData()
        dataToShow?.let { showTooltip(it) }
    }

    fun dismiss() {
        dismissInternal()
    }

    /**
     * A tooltip that is still attached but fading out counts as not showing.
     */
    fun isShowing(): Boolean{
        return tooltipViewGroup.parent != null && !tooltipViewGroup.isHiding()
    }

    /**
     * The index moves only after the hide finishes. Once it passes the end of the chain,
     * getTooltipData returns null and nothing is shown.
     */
    fun showNext() {
        dismissInternal {
            currentDataIndex++
            val nextTooltip = getTooltipData()
            nextTooltip?.let { showTooltip(it) }
        }
    }

    private fun addTooltip(
        rootView: View,
        tooltipView: TooltipView,
        viewLocation: IntArray,
        data: TooltipData
    ) {
        tooltipViewGroup.show(
            tooltipView,
            getLocationOfTooltip(viewLocation, tooltipView, data),
            true
        )
        // The overlay cutout always spans the target's height. A Floating tip cuts out only the
        // target's width, while EdgeToEdge spans the whole display width. Example: a target at
        // x=40 with width 100 gives 40..140 for Floating, or 0..widthPixels for EdgeToEdge.
        if (data.modal) {
            val overlayEnd = if (data.tooltipType is Floating)
                viewLocation[0] + data.target.view.width
            else
                activity.resources.displayMetrics.widthPixels
            val overlayStart = if (data.tooltipType is Floating) viewLocation[0] else 0
            val location = Rect(
                overlayStart,
                viewLocation[1],
                overlayEnd,
                viewLocation[1] + data.target.view.height
            )

            // Clicks on the overlay call the tip's action with the tip, if an action is set.
            tooltipViewGroup.showOverlay(
                rootView.width,
                rootView.height,
                location,
                if (data.tooltipType is Floating)
                    data.target.cornerRadius
                else
                    0f,
                isAnimated = true,
                isTargetClickable = data.target.targetInteractionEnabled,
                clickListener = {
                    data.action?.invoke(data)
                }
            )
        }
    }

    /**
     * An UP notch puts the tooltip below the target; any other direction puts it above. Example:
     * viewTop 300, target height 50, tooltip height 120 gives 350..470 for UP, otherwise 180..300.
     */
    private fun addVerticalBounds(viewTop: Int, tooltipHeight: Int, rect: Rect, data: TooltipData): Rect {
        if (data.tooltipType.notchDirection == TooltipNotchDirection.UP) {
            rect.top = viewTop + data.target.view.height
            rect.bottom = rect.top + tooltipHeight
        } else {
            rect.bottom = viewTop
            rect.top = viewTop - tooltipHeight
        }
        return rect
    }

    /**
     * Children are cleared and the container is detached only after the hide animation ends.
     * onComplete runs after that, so a following tip is built only once the previous one is gone.
     */
    private fun dismissInternal(onComplete: () -> Unit = {}) {
        AlohaLogging.d(TAG, "dismissInternal triggered")
        tooltipViewGroup.hide(true) {
            tooltipViewGroup.removeAllViews()
            (tooltipViewGroup.parent as? ViewGroup)?.removeView(tooltipViewGroup)
            onComplete()
        }
    }

    /**
     * Centres the tooltip on the target, where screenWidth is the display width minus
     * paddingMargin. On the side with more room it pushes the opposite edge outward by any
     * overflow. It then clamps both edges to paddingMargin..screenWidth and widens each edge by
     * the shadow offset. Example: padding 32, display 1080, target start 0 width 100, tooltip 400
     * gives left -150 and right 250. Right grows by 182 to 432, so the result is 32..432 before
     * the shadow.
     */
    private fun getCentreTooltipBounds(viewStart: Int, tooltipWidth: Int, targetView: View): Rect {
        val paddingMargin = AlohaAttributeManager.getDimensionFromAttribute(
            activity,
            R.attr.spacing_4x
        ).toInt()
        val screenWidth = activity.resources.displayMetrics.widthPixels - paddingMargin
        val centreOfTarget = viewStart + targetView.width / 2
        var tooltipLeft = centreOfTarget - tooltipWidth / 2
        var tooltipRight = centreOfTarget + tooltipWidth / 2

        // Compares the room right of the target's centre with the room left of it.
        if (screenWidth - centreOfTarget > centreOfTarget - paddingMargin) {
            if (tooltipLeft < paddingMargin) {
                tooltipRight += paddingMargin - tooltipLeft
            }
        } else {
            if (tooltipRight > screenWidth) {
                tooltipLeft -= tooltipRight - screenWidth
            }
        }
        val shadowOffset = shadowProperties.getHorizontalShadowOffset().toInt()
        // Only the horizontal edges are set here; addVerticalBounds fills in top and bottom.
        return Rect().apply {
            left = max(paddingMargin, tooltipLeft) - shadowOffset
            right = min(screenWidth, tooltipRight) + shadowOffset
        }
    }

    private fun getEdgeToEdgeTooltipLocation(
        viewLocation: IntArray,
        tooltip: View,
        data: TooltipData
    ): Rect {
        val rect = Rect().apply {
            left = 0
            right = tooltip.resources.displayMetrics.widthPixels
        }
        return addVerticalBounds(viewLocation[1], tooltip.measuredHeight, rect, data)
    }

    private fun getFloatingTooltipLocation(
        viewLocation: IntArray,
        tooltip: View,
        data: TooltipData
    ): Rect {
        val rect = getHorizontalBounds(viewLocation[0], tooltip.measuredWidth, data)
        return addVerticalBounds(viewLocation[1], tooltip.measuredHeight, rect, data)
    }

    private fun getHorizontalBounds(
        viewStart: Int,
        tooltipWidth: Int,
        data: TooltipData
    ): Rect {
        return when (data.tooltipType.notchPosition) {
            is Left -> {
                getLeftTooltipBounds(viewStart, tooltipWidth)
            }
            Center -> getCentreTooltipBounds(viewStart, tooltipWidth, data.target.view)
            is Right -> {
                getRightTooltipBounds(viewStart, tooltipWidth, data.target.view)
            }
        }
    }

    /**
     * The left edge sits at the target's start but never inside paddingMargin, then moves out by
     * the shadow. The right edge adds the width plus twice the shadow. Example: viewStart 10,
     * padding 32, shadow 4 gives left 28 and right 36 + tooltipWidth.
     */
    private fun getLeftTooltipBounds(viewStart: Int, tooltipWidth: Int): Rect {
        val paddingMargin = AlohaAttributeManager.getDimensionFromAttribute(
            activity,
            R.attr.spacing_4x
        ).toInt()

        val shadowOffset = shadowProperties.getHorizontalShadowOffset().toInt()

        // the tooltip should start from view start only if its margin+padding will be < view start
        val tooltipLeft = max(viewStart, paddingMargin) - shadowOffset
        return Rect().apply {
            left = tooltipLeft
            right = left + tooltipWidth + (shadowOffset*2)
        }
    }

    /**
     * Subtracts the root's screen position so the result is relative to the root. Example: a
     * target at (50, 400) on screen with the root at (0, 80) gives (50, 320).
     */
    private fun getLocationOfTargetView(rootView: View, targetView: View): IntArray {
        val targetLocation = IntArray(2)
        val parentLocation = IntArray(2)
        rootView.getLocationOnScreen(parentLocation)
        targetView.getLocationOnScreen(targetLocation)
        targetLocation[1] -= parentLocation[1]
        targetLocation[0] -= parentLocation[0]
        return targetLocation
    }

    private fun getLocationOfTooltip(
        viewLocation: IntArray,
        tooltip: View,
        data: TooltipData
    ): Rect {
        return when (data.tooltipType) {
            is Floating -> getFloatingTooltipLocation(viewLocation, tooltip, data)
            is EdgeToEdge -> getEdgeToEdgeTooltipLocation(viewLocation, tooltip, data)
        }
    }

    /**
     * The right edge follows the target's right edge, capped at the display width minus padding,
     * then moves out by the shadow. The left edge is the right edge minus width and shadow.
     * Example: right edge 500, shadow 4, width 200 gives 300..504.
     */
    private fun getRightTooltipBounds(viewStart: Int, tooltipWidth: Int, targetView: View): Rect {
        val targetViewRight = viewStart + targetView.width
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val paddingMargin = AlohaAttributeManager.getDimensionFromAttribute(
            activity,
            R.attr.spacing_4x
        ).toInt()
        val tooltipRight = min(targetViewRight, screenWidth - paddingMargin)

        val shadowOffset = shadowProperties.getHorizontalShadowOffset().toInt()

        return Rect().apply {
            right = tooltipRight + shadowOffset
            left = right - tooltipWidth - shadowOffset
        }
    }

    /**
     * Follows nextTip currentDataIndex times from data; returns null if the chain is shorter than
     * that.
     */
    private fun getTooltipData(): TooltipData? {
        var nextTooltip: TooltipData? = data
        repeat(currentDataIndex) {
            nextTooltip = nextTooltip?.nextTip
        }
        return nextTooltip
    }

    private fun showTooltip(tooltipData: TooltipData) {
        // A zero width is taken to mean the target is not laid out yet.
        if (tooltipData.target.view.width > 0) {
            AlohaLogging.d(TAG, "target view has non zero width")
            showTooltipAfterMeasure(tooltipData)
        } else {
            AlohaLogging.d(TAG, "target view width is zero, going to wait for layout")
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on its first callback. If the width is still 0
                    // at that point, the tip is dropped with a warning and not retried.
                    view.removeOnLayoutChangeListener(this)

                    if (view.width > 0) {
                        showTooltipAfterMeasure(tooltipData)
                    } else {
                        AlohaLogging.w(TAG, "Tooltip cannot be shown, because the target view width is 0")
                    }

                }
            }
            val view = tooltipData.target.view
            // A view that is laid out with no pending layout will get no layout callback, so its
            // width is checked immediately instead.
            if (!view.isLaidOut || view.isLayoutRequested) {
                view.addOnLayoutChangeListener(listener)
            } else {
                if (view.width > 0) {
                    showTooltipAfterMeasure(tooltipData)
                } else {
                    AlohaLogging.w(TAG, "Tooltip cannot be shown, because the target view width is 0")
                }
            }
        }
    }

    private fun showTooltipAfterMeasure(data: TooltipData) {
        // The content root is both the reference for coordinates and the parent of the container.
        val parentView = activity.findViewById<ViewGroup>(android.R.id.content)

        val targetViewLocation = getLocationOfTargetView(parentView, data.target.view)
        AlohaLogging.d(TAG, "target view location identified, x = ${targetViewLocation[0]}, y =${targetViewLocation[1]}")

        val tooltipView = TooltipView(activity).apply {
            // Without an action, the tooltip's own action falls back to dismissing.
            init(data, data.action ?: { dismiss() })
        }
        AlohaLogging.d(TAG, "tooltip view initialised")

        addTooltip(
            parentView,
            tooltipView,
            targetViewLocation,
            data
        )
        // The container is attached only after the tooltip and any overlay have been placed in it.
        parentView.addView(tooltipViewGroup)
        AlohaLogging.d(TAG, "tooltip view added to hierarchy")

    }
}
