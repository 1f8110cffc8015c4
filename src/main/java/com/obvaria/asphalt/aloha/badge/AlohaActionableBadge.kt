/*
 * Draws a fixed-size circular badge that shows either an add action or a remove action. On
 * construction, XML attributes choose the action type, defaulting to ADD, and an optional content
 * description. The type picks both the oval's fill colour and its icon. setActionableBadgeType
 * repeats that choice, so the type can change after inflation.
 */
package com.obvaria.asphalt.aloha.badge

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.getEnum
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

class AlohaActionableBadge @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0,
) : AppCompatImageView(context, attributeSet, defStyleRes) {

    init {
        initAttributes(attributeSet)
        // CENTER_INSIDE centres the icon and only scales it down, so it stays within the fixed
        // badge bounds set in onMeasure.
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * Builds a new oval each call, outlined by a stroke of 1 passed through toPxInt and coloured
     * with border_static_white.
     */
    private fun getBackgroundDrawable(@ColorInt color: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        setStroke(
            1f.toPxInt(context),
            AlohaAttributeManager.getColorFromAttribute(context, R.attr.border_static_white)
        )
    }

    private fun initActionableBadge(actionType: ActionableBadgeType) {
        // The colour and the icon come from two separate whens, so a new ActionableBadgeType must
        // be added to both.
        val backgroundColor = AlohaAttributeManager.getColorFromAttribute(
            context, when (actionType) {
                ActionableBadgeType.ADD -> R.attr.fill_active_primary
                ActionableBadgeType.REMOVE -> R.attr.fill_error_primary
            }
        )

        background = getBackgroundDrawable(backgroundColor)

        setImageResource(
            when (actionType) {
                ActionableBadgeType.ADD -> R.drawable.asphalt_aloha_ic_add
                ActionableBadgeType.REMOVE -> R.drawable.asphalt_aloha_ic_remove
            }
        )
    }

    private fun initAttributes(attributeSet: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.AlohaActionableBadge,
            0, 0
        ).run {
            // Falls back to ADD when action_type is not set.
            val alohaBadgeType: ActionableBadgeType = getEnum(
                R.styleable.AlohaActionableBadge_action_type,
                ActionableBadgeType.values(), ActionableBadgeType.ADD
            )

            getStringViaResources(
                R.styleable.AlohaActionableBadge_accessibility_description
            )?.let { if (!it.isBlank()) setAccessibilityDescription(it) }

            initActionableBadge(alohaBadgeType)

            // Releases the typed array once the type and description have been read.
            recycle()
        }
    }

    @SuppressWarnings("MagicNumber")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both measure specs are ignored, so the badge is always a square of toPxInt(16) on each
        // side, whatever the layout params say.
        val size: Int = (16f).toPxInt(context)
        setMeasuredDimension(size, size)
    }

    fun setAccessibilityDescription(description: String) {
        contentDescription = description
    }

    /**
     * Rebuilds both the background and the icon for the new type.
     */
    fun setActionableBadgeType(actionableBadgeType: ActionableBadgeType) {
        initActionableBadge(actionableBadgeType)
    }

    enum class ActionableBadgeType {
        ADD, REMOVE
    }
}
