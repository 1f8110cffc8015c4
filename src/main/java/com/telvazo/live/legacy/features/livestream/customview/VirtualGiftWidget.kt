package com.telvazo.live.legacy.features.livestream.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.support.ClickHandler3
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Left
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.telvazo.common.tooltip.CustomAlohaTooltip
import com.telvazo.live.legacy.R

/**
 * The stream header's gift widget: its icon opens the gift leaderboard, and a tap on its lock
 * toggles the tooltip that tells the leaderboard is locked (as the tip meter's lock does).
 */
class VirtualGiftWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var mainIconAction: (() -> Unit)? = null
    private var onLockedClick: (() -> Unit)? = null
    private var lockedTooltip: CustomAlohaTooltip? = null

    init {
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_virtual_gift_no_bg)
            setOnClickListener { mainIconAction?.invoke() }
        }, LayoutParams(size, size))
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_label_16_blocked)
            setOnClickListener(ClickHandler3(this@VirtualGiftWidget, 9))
        }, LayoutParams(size / 2, size / 2, Gravity.END or Gravity.BOTTOM))
    }

    fun setupActionOnClickingMainIcon(action: () -> Unit) {
        mainIconAction = action
    }

    fun setupActionOnClickingLockIcon(action: () -> Unit) {
        onLockedClick = action
    }

    /** onLockedClick runs on both the showing and the dismissing tap. */
    fun toggleLockedLeaderboardTooltip() {
        onLockedClick?.invoke()
        if (lockedTooltip != null) {
            lockedTooltip?.dismissInternal()
            lockedTooltip = null
            return
        }
        lockedTooltip = CustomAlohaTooltip(
            context as Activity,
            TooltipData(
                Floating(TooltipNotchDirection.UP, Left()),
                TooltipTarget(this),
                false,
                "",
                context.getString(R.string.lock_leaderboard_message),
                { lockedTooltip = null }
            )
        )
        lockedTooltip?.show()
    }
}
