package com.telvazo.live.legacy.features.livestream.customview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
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

    @JvmField var mainIconAction: (() -> Unit)? = null
    private var onLockedClick: (() -> Unit)? = null
    private var lockedTooltip: CustomAlohaTooltip? = null

    private val mainIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_virtual_gift_no_bg)
        setOnClickListener { mainIconAction?.invoke() }
    }
    private val lockIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_label_16_blocked)
        setOnClickListener(ClickHandler3(this@VirtualGiftWidget, 9))
    }

    /** The views the hosts reach: the badge that flags new gifts (hidden until a host shows it). */
    class Binding(val vgBadge: View)
    val binding = Binding(View(context).apply { setBackgroundColor(Color.RED); visibility = GONE })

    init {
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(mainIcon, LayoutParams(size, size))
        addView(lockIcon, LayoutParams(size / 2, size / 2, Gravity.END or Gravity.BOTTOM))
        addView(binding.vgBadge, LayoutParams(size / 4, size / 4, Gravity.END or Gravity.TOP))
    }

    /** As the tip meter's: a locked widget dims its icon and shows the lock. */
    fun setLocked(locked: Boolean) {
        mainIcon.alpha = if (locked) 0.3f else 1f
        lockIcon.visibility = if (locked) VISIBLE else GONE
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
