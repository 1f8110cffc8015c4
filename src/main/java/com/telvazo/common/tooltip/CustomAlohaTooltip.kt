/*
 * Shows an onboarding tooltip over a target view, then removes it on request. show checks TalkBack
 * and the target's width, waiting for layout if needed, before showTooltipAfterMeasure runs. That
 * method builds and measures one of two tooltip views, depending on tooltipLayoutType. It turns
 * the measured size and the target's position into a Rect, using the notch position and direction.
 * The tooltip goes into the single tooltipContainer, which shows a cutout overlay for modal
 * tooltips and is then added to the root. dismissInternal detaches that same container, and
 * isShowing reads its state.
 */
package com.telvazo.common.tooltip

import app.support.LogHub
import app.support.TooltipLayout
import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.doOnLayout
import com.obvaria.asphalt.aloha.accessibility.RequireTalkBackCheck
import com.obvaria.asphalt.aloha.onboarding.tooltip.Center
import com.obvaria.asphalt.aloha.onboarding.tooltip.EdgeToEdge
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Left
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.FloatingTooltipViewComponent
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.FullWidthTooltipViewComponent
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import com.telvazo.common.R
import com.telvazo.common.databinding.TipMeterTooltipBinding
import com.telvazo.common.tooltip.enums.TooltipLayoutType
import kotlin.math.max
import kotlin.math.min

/**
 * A null tooltipData makes show return without drawing anything. onPositiveClick and
 * onNegativeClick are only read in the WITH_TWO_BUTTONS branch.
 */
class CustomAlohaTooltip(
    val activity: Activity,
    val tooltipData: TooltipData?,
    val tooltipLayoutType: TooltipLayoutType = TooltipLayoutType.DEFAULT,
    val onPositiveClick: ((TooltipData) -> Unit)? = null,// optional for TWO_BUTTON mode
    val onNegativeClick: ((TooltipData) -> Unit)? = null// optional for TWO_BUTTON mode
) {
    // attrs
    private val shadowBlur: Float = AlohaAttributeManager.getDimensionFromAttribute(
        activity,
        R.attr.shadow_high_blur
    )
    /**
     * Only shadowBlur and shadowOffsetX feed the placement math below. Their sum, truncated to
     * Int, is the shadow margin added on each side of a floating tooltip.
     */
    private val shadowOffsetX: Float = AlohaAttributeManager.getDimensionFromAttribute(
        activity,
        R.attr.shadow_high_x
    )
    private val shadowOffsetY: Float = AlohaAttributeManager.getDimensionFromAttribute(
        activity,
        R.attr.shadow_high_y
    )
    private val shadowColor: Int =
        AlohaAttributeManager.getColorFromAttribute(
            activity,
            R.attr.shadow_high_color
        )

    /**
     * One container is created per instance and reused by every show. It fills its parent, so the
     * Rect handed to addTooltip is in the root container's coordinates.
     */
    private val tooltipContainer = CustomTooltipViewGroup(activity).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Java-friendly overload that requires non-null data and uses the DEFAULT layout with no
     * button callbacks.
     */
    constructor(
        activity: Activity,
        tooltipData: TooltipData
    ) : this(
        activity = activity,
        tooltipData = tooltipData,
        tooltipLayoutType = TooltipLayoutType.DEFAULT
    )


    /**
     * @param rootView rootView to draw tooltip on. If null, the activity's content view is used.
     * @param animate Animate if true.
     */
    @RequireTalkBackCheck
    fun show(rootView: ViewGroup? = null, animate: Boolean = true) {
        // Returns before any view is built, so nothing is added or measured while TalkBack is
        // active.
        if (activity.isTalkBackOn()) {
            // Do not show the tooltip.
            return
        }
        val data = tooltipData ?: return

        // Placement reads the target's width, so a target that has not been laid out yet is
        // deferred until its layout pass.
        if (data.target.view.width > 0) {
            LogHub.verbose("target view has non zero width")
            showTooltipAfterMeasure(data, rootView, animate)
        } else {
            LogHub.verbose("target view width is zero, going to wait for layout")
            // The block runs once. If the target still has zero width after layout, the tooltip is
            // abandoned rather than retried.
            data.target.view.doOnLayout {
                if (it.width > 0) {
                    showTooltipAfterMeasure(data, rootView, animate)
                } else {
                    LogHub.wtf("Tooltip cannot be shown, because the target view width is 0")
                }
            }
        }
    }

    private fun showTooltipAfterMeasure(
        data: TooltipData,
        rootView: ViewGroup?,
        animate: Boolean
    ) {
        // Falls back to the activity's content view, so the tooltip covers the content area.
        val rootContainer: ViewGroup =
            rootView ?: activity.findViewById<ViewGroup>(android.R.id.content)
        // Set only in the WITH_TWO_BUTTONS branch. It later replaces data.action as the overlay's
        // dismiss handler.
        var overrideDismiss: (() -> Unit)? = null
        val targetView = data.target.view
        val position = IntArray(2)
        val rootViewPosition = IntArray(2)

        rootContainer.getLocationOnScreen(rootViewPosition)
        targetView.getLocationOnScreen(position)
        // Converts the target's screen coordinates into root-relative ones. Example: target at
        // screen (200, 500) and root at (0, 80) gives position (200, 420).
        position[0] -= rootViewPosition[0]
        position[1] -= rootViewPosition[1]

        val tooltipView: ViewGroup = when (tooltipLayoutType) {
            TooltipLayoutType.DEFAULT -> {
                // With no action supplied, tapping the action icon just dismisses the tooltip.
                val actualAction: (TooltipData) -> Unit = data.action ?: {
                    dismissInternal()
                }
                CustomTooltipView(activity).apply tooltipView@{
                    // This when is an expression, so Floating and EdgeToEdge must cover every
                    // tooltipType. Each picks the layout component that sizes the tooltip.
                    val layout = when (data.tooltipType) {
                        is Floating -> TooltipLayout(FloatingTooltipViewComponent(this.context))
                        is EdgeToEdge -> TooltipLayout(FullWidthTooltipViewComponent(this.context))
                    }
                    tooltipLayout = layout
                    val targetLocation = IntArray(2)
                    data.target.view.getLocationOnScreen(targetLocation)
                    // Only the horizontal span is set, in screen coordinates, and top and bottom
                    // stay 0. The notch is placed along the x axis only.
                    val targetRect = Rect().apply {
                        left = targetLocation[0]
                        right = left + data.target.view.width
                    }
                    notch = layout.computeNotch(
                        data.tooltipType.notchDirection,
                        data.tooltipType.notchPosition,
                        targetRect
                    )

                    tooltipLayout?.apply {
                        // A null or blank title adds no title view, and only the description and
                        // icon are added.
                        data.title?.takeIf { it.isNotBlank() }?.let {
                            val title = AlohaTextView(context).apply {
                                setTypographyStyle(TypographyStyle.TITLE_SMALL_BOLD_INVERTED)
                                text = data.title
                                ellipsize = TextUtils.TruncateAt.END
                                id = com.obvaria.asphalt.aloha.R.id.aloha_tooltip_title
                            }
                            this.titleView = title
                            this@tooltipView.addView(title)
                        }

                        val description = AlohaTextView(context).apply {
                            setTypographyStyle(TypographyStyle.BODY_SMALL_INVERTED)
                            text = data.description
                            ellipsize = TextUtils.TruncateAt.END
                            // Makes links in the description text clickable.
                            movementMethod = LinkMovementMethod.getInstance()
                            id = com.obvaria.asphalt.aloha.R.id.aloha_tooltip_description
                        }
                        this.descriptionView = description
                        this@tooltipView.addView(description)

                        this.actionIconView.apply {
                            // A hidden icon is still added to the view and passed to
                            // layoutContent, just with GONE visibility.
                            if (data.hideActionIcon) {
                                visibility = View.GONE
                            } else {
                                scaleType = ImageView.ScaleType.CENTER
                                setIcon(
                                    data.actionIcon,
                                    AlohaAttributeManager.getColorFromAttribute(
                                        context,
                                        com.obvaria.asphalt.aloha.R.attr.icon_dynamic_inverted
                                    )
                                )
                                setOnClickListener { actualAction(data) }
                            }
                        }
                        this@tooltipView.addView(actionIconView)

                        // layoutContent runs after the child views are added. The width and height
                        // it leaves on tooltipLayout are read by the measure step below.
                        this.layoutContent(
                            titleView,
                            descriptionView,
                            actionIconView,
                            data
                        )
                    }
                }.apply {
                    // The view is measured with exact sizes from tooltipLayout. measuredWidth and
                    // measuredHeight are read later to build the placement Rect, so this must run
                    // before the rect is computed.
                    val widthSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            tooltipLayout?.width ?: 0,
                            View.MeasureSpec.EXACTLY
                        )
                    val heightSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            tooltipLayout?.height ?: 0,
                            View.MeasureSpec.EXACTLY
                        )
                    measure(widthSpec, heightSpec)
                }
            }
            TooltipLayoutType.WITH_TWO_BUTTONS -> {
                // Dismissing through the overlay behaves like the negative button: the tooltip is
                // removed, then onNegativeClick runs.
                overrideDismiss = {
                    dismissInternal()
                    onNegativeClick?.invoke(data)
                }
                TwoButtonTooltipView(activity).apply tooltipView@{
                    // Dismisses first, then calls onPositiveClick, then data.action, in that
                    // order.
                    val onPositive: (TooltipData) -> Unit = {
                        dismissInternal()
                        onPositiveClick?.invoke(data)
                        data.action?.invoke(data)
                    }
                    val onNegative: (TooltipData) -> Unit = {
                        dismissInternal()
                        onNegativeClick?.invoke(data)
                    }
                    val layout = when (data.tooltipType) {
                        is Floating -> TooltipLayout(FloatingTooltipViewComponent(this.context))
                        is EdgeToEdge -> TooltipLayout(FullWidthTooltipViewComponent(this.context))
                    }
                    tooltipLayout = layout
                    val targetLocation = IntArray(2)
                    data.target.view.getLocationOnScreen(targetLocation)
                    val targetRect = Rect().apply {
                        left = targetLocation[0]
                        right = left + data.target.view.width
                    }
                    notch = layout.computeNotch(
                        data.tooltipType.notchDirection,
                        data.tooltipType.notchPosition,
                        targetRect
                    )

                    // The binding is inflated with attachToParent false, so its root gets added
                    // explicitly inside the tooltipLayout block.
                    val binding = TipMeterTooltipBinding.inflate(
                        LayoutInflater.from(this.context),
                        this@tooltipView,
                        false
                    )
                    binding.tipMeterTooltipMessage.text = data.description
                    binding.tipMeterPositiveButton.setOnClickListener { onPositive(data) }
                    binding.tipMeterNegativeButton.setOnClickListener { onNegative(data) }

                    tooltipLayout?.apply {
                        this@tooltipView.addView(binding.root)
                        // bindLayout receives the inflated root, and the width and height it sets
                        // on tooltipLayout are used for the exact measure below.
                        bindLayout(
                            binding.root,
                            data
                        )
                    }

                    val widthSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            tooltipLayout?.width ?: 0,
                            View.MeasureSpec.EXACTLY
                        )
                    val heightSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            tooltipLayout?.height ?: 0,
                            View.MeasureSpec.EXACTLY
                        )
                    measure(widthSpec, heightSpec)
                }
            }
        }

        // True only for the two-button layout. Its negation is the third argument to
        // showWithCutout.
        val isInlineOverlay =
            tooltipLayoutType == TooltipLayoutType.WITH_TWO_BUTTONS

        // in future, please add cases for new types of tooltip.
        val rect = when (data.tooltipType) {
            is Floating -> {
                val targetViewX = position[0]
                val tooltipViewWidth = tooltipView.measuredWidth
                val tooltipStart: Int
                val tooltipEnd: Int
                when (data.tooltipType.notchPosition) {
                    is Left -> {
                        // Example: target x 10, spacing 16, shadow 8, width 300 gives start
                        // max(10, 16) - 8 = 8 and end 8 + 300 + 16 = 324.
                        val tooltipShadow = (shadowBlur + shadowOffsetX).toInt()
                        tooltipStart =
                            max(
                                targetViewX,
                                AlohaAttributeManager.getDimensionFromAttribute(
                                    activity,
                                    com.obvaria.asphalt.aloha.R.attr.spacing_4x
                                ).toInt()
                            ) - tooltipShadow
                        // The rect is the measured width plus one shadow margin on each side.
                        tooltipEnd = tooltipStart + tooltipViewWidth + 2 * tooltipShadow
                    }
                    is Right -> {
                        val targetViewXEnd = targetViewX + data.target.view.width
                        val screenWidth = activity.resources.displayMetrics.widthPixels
                        val screenEnd =
                            screenWidth - AlohaAttributeManager.getDimensionFromAttribute(
                                activity,
                                com.obvaria.asphalt.aloha.R.attr.spacing_4x
                            ).toInt()
                        val tooltipShadow = (shadowBlur + shadowOffsetX).toInt()
                        // Example: display 1080 and spacing 16 give screenEnd 1064. A target
                        // ending at 1070 is clamped to 1064, plus a shadow of 8 gives 1072. A
                        // 300-wide tooltip then starts at 756.
                        tooltipEnd = min(targetViewXEnd, screenEnd) + tooltipShadow
                        // Works back from the clamped end, so the tooltip's right edge lines up
                        // with the target's right edge or the screen margin, whichever comes
                        // first.
                        tooltipStart = tooltipEnd - tooltipViewWidth - 2 * tooltipShadow
                    }
                    is Center -> {
                        val targetView = data.target.view
                        val spacing4x = AlohaAttributeManager.getDimensionFromAttribute(
                            activity,
                            com.obvaria.asphalt.aloha.R.attr.spacing_4x
                        ).toInt()
                        val screenStart = spacing4x
                        val screenEnd = activity.resources.displayMetrics.widthPixels - spacing4x
                        // Integer division is used here. An odd width such as 301 gives a span of
                        // 300 around the center.
                        val xOfViewCenter = (targetViewX + targetView.width / 2)
                        val halfTooltipWidth = (tooltipViewWidth / 2)
                        var centeredStart = xOfViewCenter - halfTooltipWidth
                        var centeredEnd = xOfViewCenter + halfTooltipWidth
                        // Only the side with less room is corrected. Example: screen 1080, spacing
                        // 16, target x 0 width 40, tooltip 300. The center is 20 and the span is
                        // -130..170. More room is on the right, so it shifts by 146 to 16..316.
                        if (screenEnd - xOfViewCenter > xOfViewCenter - screenStart) {
                            // More room to the right of the target center
                            if (centeredStart < screenStart) {
                                // Tooltip is overshooting the left edge
                                // Shift it to the right
                                val diff = screenStart - centeredStart
                                centeredStart += diff
                                centeredEnd += diff
                            }
                        } else {
                            if (centeredEnd > screenEnd) {
                                // Tooltip is overshooting the right edge, shift it to the left
                                val diff = centeredEnd - screenEnd
                                centeredStart -= diff
                                centeredEnd -= diff
                            }
                        }
                        val tooltipShadow = (shadowBlur + shadowOffsetX).toInt()
                        // The clamp is applied again after shifting. A tooltip wider than the
                        // margins is cut at both edges before the shadow margins are added.
                        tooltipStart =
                            max(screenStart, centeredStart) - tooltipShadow
                        tooltipEnd = min(
                            screenEnd,
                            centeredEnd
                        ) + tooltipShadow
                    }
                }
                // The horizontal edges come from the notch-position case. The vertical edges come
                // from setRectForNotch, using the root-relative target y.
                Rect().apply {
                    left = tooltipStart
                    right = tooltipEnd
                    setRectForNotch(
                        targetViewY = position[1],
                        tooltipHeight = tooltipView.measuredHeight,
                        rect = this,
                        data = data
                    )
                }
            }
            is EdgeToEdge -> {
                Rect().apply {
                    left = 0
                    // EdgeToEdge spans the full display width from 0 with no shadow margin.
                    right = tooltipView.resources.displayMetrics.widthPixels
                    setRectForNotch(
                        targetViewY = position[1],
                        tooltipHeight = tooltipView.measuredHeight,
                        rect = this,
                        data = data
                    )
                }
            }
        }

        // The tooltip is placed in the container before the overlay is configured and before the
        // container is attached to the root.
        tooltipContainer.addTooltip(tooltipView, rect)

        // Only modal tooltips get the cutout overlay and the dismiss callback. Non-modal ones show
        // just the tooltip.
        if (data.modal) {
            val topY = if (data.tooltipType is Floating) {
                position[0]
            } else {
                0
            }
            val bottomY = position[1]
            val rightX = if (data.tooltipType is Floating) {
                targetView.width + position[0]
            } else {
                activity.resources.displayMetrics.widthPixels
            }
            val leftY = position[1] + data.target.view.height
            // Arguments are in Rect's left, top, right, bottom order. The cutout covers the
            // target's root-relative bounds. For EdgeToEdge it spans from 0 to the display width,
            // across the target's vertical range.
            val cutoutRect = Rect(topY, bottomY, rightX, leftY)
            tooltipContainer.showWithCutout(
                rootContainer.width,
                rootContainer.height,
                !isInlineOverlay,
                cutoutRect,
                if (data.tooltipType is Floating) data.target.cornerRadius else 0f,
                data.target.targetInteractionEnabled,
                animate
            ) {
                // When overrideDismiss is set, its invoke returns Unit, which is non-null, so
                // data.action is skipped. data.action runs only when overrideDismiss is null, and
                // nothing runs if both are null.
                overrideDismiss?.invoke() ?: data.action?.invoke(data)
            }
        }
        // Attaching the container is what makes isShowing true. Since the container is shared,
        // show should not run again while it still has a parent.
        rootContainer.addView(tooltipContainer)
        LogHub.verbose("tooltip view added to hierarchy")
    }

    private fun setRectForNotch(
        targetViewY: Int,
        tooltipHeight: Int,
        rect: Rect,
        data: TooltipData
    ) {
        // UP places the tooltip directly below the target, otherwise directly above. Example:
        // target y 420, height 48, tooltip 120. UP gives 468..588, and the other direction gives
        // 300..420.
        if (data.tooltipType.notchDirection == TooltipNotchDirection.UP) {
            rect.top = targetViewY +
                    data.target.view.height
            rect.bottom = rect.top + tooltipHeight
        } else {
            rect.bottom = targetViewY
            rect.top = rect.bottom - tooltipHeight
        }
    }

    fun dismissInternal() {
        LogHub.verbose("dismissInternal triggered")
        // Cleanup runs in the callback given to dismiss. The tooltip stays in place until the
        // container calls it, and clearing children and detaching then lets a later show reuse the
        // container.
        tooltipContainer.dismiss {
            // Remove currently added view
            tooltipContainer.removeAllViews()
            // Detach from its parent (if any).
            (tooltipContainer.parent as? ViewGroup)?.removeView(tooltipContainer)
        }
    }

    /**
     * Reports false while a dismiss is in progress, even though the container is still attached.
     */
    fun isShowing(): Boolean = tooltipContainer.parent != null && !tooltipContainer.isDismissing
}
