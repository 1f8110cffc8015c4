package app.support

import android.graphics.Rect
import android.view.View
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchPosition
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.AbsTooltipViewComponent
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable.AbsTooltipBgDrawable

/**
 * The body of the custom tooltip (CustomTooltipView, TwoButtonTooltipView): asphalt's tooltip view
 * component for the tooltip type measures it and gives its notched background. This holds the
 * views the custom tooltip creates (title, description and action icon, or the two-button content
 * in the description's place) and lays them out where the component measured them.
 */
class TooltipLayout internal constructor(private val component: AbsTooltipViewComponent) {
    var titleView: View? = null
    var descriptionView: View? = null
    val actionIconView = AlohaIconView(component.context).apply { id = R.id.aloha_tooltip_action }

    val width: Int get() = component.getMeasuredWidth()
    val height: Int get() = component.getMeasuredHeight()

    fun computeNotch(
        direction: TooltipNotchDirection,
        position: TooltipNotchPosition,
        targetRect: Rect
    ): AbsTooltipBgDrawable = component.getBackground(direction, position, targetRect)

    fun layoutContent(titleView: View?, descriptionView: View?, icon: View, data: TooltipData) {
        component.measure(titleView, descriptionView, icon, data)
    }

    /** The two-button body: content takes the description's place, with no action icon. */
    fun bindLayout(content: View, data: TooltipData) {
        descriptionView = content
        actionIconView.visibility = View.GONE
        component.measure(null, content, actionIconView, data.copy(hideActionIcon = true))
    }

    /** Lays each view out at the bounds that layoutContent or bindLayout gave it. */
    fun layout() {
        listOfNotNull(titleView, descriptionView, actionIconView).forEach { it.layout(it.left, it.top, it.right, it.bottom) }
    }
}
