/*
 * A LinearLayout badge that inflates its own layout, then styles an inner text view and picks a
 * background drawable from the badge type and a stroke flag. showBadge is the entry that sets both
 * the text appearance and the background, and both the XML attributes and callers in code go
 * through it. setNotificationText reveals the text, which otherwise keeps the visibility its
 * layout gives it. A white stroke is painted onto the chosen background only after that background
 * has been set.
 */
package com.obvaria.asphalt.badge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt
import android.widget.TextView

/**
 * Stroke width before the toDpInt conversion.
 */
private const val STROKE_WIDTH = 2f

class NotificationBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    init {
        setGravity(Gravity.CENTER)

        // Inflation must come first, because showBadge below looks up tv_notification_text inside
        // the inflated layout.
        LayoutInflater.from(context)
            .inflate(R.layout.asphalt_notification_badge, this, true)

        // Default look, applied even without XML attributes. The attribute branch below can
        // replace it.
        showBadge(BadgeType.SMALL)

        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.NotificationBadge
            )

            styledAttributes.getString(R.styleable.NotificationBadge_notification_text)?.also {
                setNotificationText(it)
            }

            // 0 maps to SMALL and 1 maps to REGULAR. Any other value leaves the default small
            // badge with no stroke.
            when (styledAttributes.getInt(R.styleable.NotificationBadge_badge_type, 0)) {
                0 -> showBadge(
                    BadgeType.SMALL,
                    styledAttributes.getBoolean(R.styleable.NotificationBadge_show_stroke, false)
                )
                1 -> showBadge(
                    BadgeType.REGULAR,
                    styledAttributes.getBoolean(R.styleable.NotificationBadge_show_stroke, false)
                )
            }

            // The typed array is recycled only after all of its values have been read.
            styledAttributes.recycle()

            invalidate()
        }
    }

    private fun setNotificationBadgeType(type: BadgeType) {
        if (type == BadgeType.REGULAR) {
            TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.tv_notification_text), R.style.AsphaltNotificationBadge_Regular)
        } else {
            TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.tv_notification_text), R.style.AsphaltNotificationBadge_Small)
        }
    }

    private fun setStrokeColor(color: Int) {
        val borderColor = color
        val borderWidth = STROKE_WIDTH.toDpInt(context)
        // mutate() gives this view its own drawable state, so changing the stroke does not alter
        // other users of the same drawable resource. It depends on setContainerBackground having
        // run first.
        val backgroundDrawable: GradientDrawable? = background.mutate() as GradientDrawable
        backgroundDrawable?.setStroke(borderWidth, borderColor)
    }

    private fun showNotificationBadgeStroke(withStroke: Boolean, type: BadgeType) {
        // The four branches cover every combination of the flag and both enum values.
        when {
            withStroke && type == BadgeType.REGULAR -> {
                setContainerBackground(R.drawable.asphalt_notification_badge_background_with_stroke_regular)
                setStrokeColor(ContextCompat.getColor(context, R.color.asphalt_white))
            }

            !withStroke && type == BadgeType.REGULAR -> {
                setContainerBackground(R.drawable.asphalt_notification_badge_background_regular)
            }

            withStroke && type == BadgeType.SMALL -> {
                setContainerBackground(R.drawable.asphalt_notification_badge_background_with_stroke_small)
                setStrokeColor(ContextCompat.getColor(context, R.color.asphalt_white))
            }

            !withStroke && type == BadgeType.SMALL -> {
                setContainerBackground(R.drawable.asphalt_notification_badge_background_small)
            }
        }
    }

    fun setNotificationText(notificationText: String) {
        findViewById<TextView>(R.id.tv_notification_text).makeVisible()
        findViewById<TextView>(R.id.tv_notification_text).text = notificationText
    }

    /**
     * Each call replaces both the text appearance and the background, so it can restyle the badge
     * at any time.
     */
    fun showBadge(
        badgeType: BadgeType = BadgeType.SMALL,
        withStroke: Boolean = false
    ) {
        setNotificationBadgeType(badgeType)
        showNotificationBadgeStroke(withStroke, badgeType)
    }

    private fun setContainerBackground(resource: Int) {
        background = ContextCompat.getDrawable(context, resource)
    }

    enum class BadgeType {
        REGULAR,
        SMALL
    }
}
