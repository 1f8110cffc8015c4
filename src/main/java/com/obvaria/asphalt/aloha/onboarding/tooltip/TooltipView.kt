/*
 * Builds and lays out a tooltip popup from TooltipData. init picks a floating or full-width
 * component by tooltip type, builds the notched background from the target's screen position, then
 * lets the component fill this view and measures the view to the component's size. onMeasure and
 * onLayout read that component and drawable, so init must run first; until then onMeasure just
 * takes the sizes its specs offer and no background is set.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.AbsTooltipViewComponent
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.FloatingTooltipViewComponent
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.FullWidthTooltipViewComponent
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable.AbsTooltipBgDrawable

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup

internal class TooltipView(context: Context) : ViewGroup(context) {

    private var notchDirection = TooltipNotchDirection.UP
    private var viewComponent: AbsTooltipViewComponent? = null
    private var bgDrawable: AbsTooltipBgDrawable? = null

    init {
        // Swallow clicks on the tooltip itself
        setOnClickListener {}
    }

    /**
     * Turns the target's on-screen x and width into a Rect; only left and right are set and top
     * and bottom stay 0, so x 40 with width 100 gives left 40, right 140.
     */
    private fun getViewPositionRect(target: TooltipTarget): Rect {
        val result = IntArray(2)
        target.view.getLocationOnScreen(result)

        return Rect().apply {
            left = result[0]
            right = left + target.view.width
        }
    }

    /**
     * The component fills this view first so its measured sizes are ready; they are then forced as
     * EXACTLY specs, falling back to 0 when there is no component.
     */
    private fun populate(data: TooltipData, action: (TooltipData) -> Unit) {
        viewComponent?.populateData(this, data, action)
        measure(
            MeasureSpec.makeMeasureSpec(viewComponent?.getMeasuredWidth() ?: 0, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(viewComponent?.getMeasuredHeight() ?: 0, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Order matters: the component must exist before getBackground and populate, which both go
     * through it.
     */
    fun init(data: TooltipData, action: (TooltipData) -> Unit) {
        notchDirection = data.tooltipType.notchDirection
        viewComponent = when (data.tooltipType) {
            is Floating -> FloatingTooltipViewComponent(context)
            is EdgeToEdge -> FullWidthTooltipViewComponent(context)
        }
        bgDrawable = viewComponent?.getBackground(
            data.tooltipType.notchDirection,
            data.tooltipType.notchPosition,
            getViewPositionRect(data.target)
        )

        populate(data, action)
    }

    /**
     * Reports the component's size when one exists, otherwise whatever size the parent's specs
     * offer.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            viewComponent?.getMeasuredWidth() ?: MeasureSpec.getSize(widthMeasureSpec),
            viewComponent?.getMeasuredHeight() ?: MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    /**
     * On each layout pass the drawable gets this view's left position before being set as
     * background, and only then does the component position its children.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        bgDrawable?.viewLeft = left
        background = bgDrawable
        viewComponent?.layout()
    }
}
