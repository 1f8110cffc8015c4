/*
 * Lays out one tab of a tab bar as a single-line title with an optional notification badge placed
 * right after it. Tab state comes in through setTabTitle, showBadge, hideBadge and the selection
 * calls. onMeasure then sizes the title, and the badge when it is shown, at their natural size and
 * fixes the tab height. onLayout centres the pair when it fits, or pins it to the start and
 * shrinks the title when it does not. Badge visibility is the shared switch: measuring, layout and
 * the content description read or place the badge only while it is visible.
 */
package com.obvaria.asphalt.aloha.tab.internal

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.badge.AlohaNotificationBadge
import androidx.core.view.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec
import kotlin.math.max

/**
 * TabView for the tabbarhost to handle the specific view layouts
 */
internal class AlohaTabView(context: Context) : ViewGroup(context) {
    /**
     * Title child; its measured width drives both the tab's natural width and the x position where
     * the badge starts.
     */
    private val textView: AlohaTextView = AlohaTextView(context)
    private val badge: AlohaNotificationBadge = AlohaNotificationBadge(context)
    /**
     * Spoken after the title in the content description, but only while the badge is visible;
     * hideBadge leaves this value unchanged.
     */
    private var badgeA11yDescription: String = ""

    init {
        // Padding is horizontal only; the vertical centring in getTextTopBottom uses the full
        // height and ignores padding.
        val padding = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
        setPadding(padding, 0, padding, 0)
        addViews()
    }

    private fun addViews() {
        with(textView) {
            // Tabs start in the inactive style, and tabSelected and tabUnselected switch it later.
            // END ellipsizing shows the cut when layout gives the title less than its measured
            // width.
            typographyStyle = TypographyStyle.TITLE_TINY_DEMI_INACTIVE
            ellipsize = TextUtils.TruncateAt.END
            // Neither child is focusable; the tab's own getContentDescription covers both the
            // title and the badge.
            isFocusable = false
            addView(this@AlohaTabView.textView)
        }
        with(badge) {
            // The badge starts gone and is neither measured nor laid out until showBadge makes it
            // visible.
            makeGone()
            showStroke()
            isFocusable = false
            this@AlohaTabView.addView(this@AlohaTabView.badge)
        }
    }

    /**
     * Centres the title vertically in the tab's own height; child coordinates are relative to this
     * view, so only bottom minus top matters. For a 132 px tab and a 40 px title: top = 66 - 20 =
     * 46 and bottom = 86. Integer division can drop a pixel for odd sizes.
     */
    private fun getTextTopBottom(top: Int, bottom: Int): Pair<Int, Int> {
        val text_top = (bottom - top) / 2 - textView.measuredHeight / 2
        val text_bottom = text_top + textView.measuredHeight
        return text_top to text_bottom
    }

    /**
     * Places the title and badge in one row using sizes from the latest onMeasure, so it must run
     * after measuring. The width of the title plus the visible badge picks one of three cases:
     * filling the space exactly, fitting with room to spare, or being too wide.
     */
    private fun layoutChildren(left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val logging = AlohaLogging

        val displayWidth = width - paddingStart - paddingEnd
        var textCarouselWidth = textView.measuredWidth
        logging.d(TAG, "textView width = $textCarouselWidth")
        if (badge.isVisible) {
            textCarouselWidth += badge.measuredWidth
            logging.d(TAG, "Badge is visible")
        }

        logging.d(TAG, "Total width = $textCarouselWidth")

        val textStart: Int
        var textEnd: Int
        val startX: Int

        when {
            // Exact fit: start at the start padding and keep the title at its measured width.
            displayWidth == textCarouselWidth -> {
                logging.d(TAG, "SCROLL MODE")
                startX = paddingStart
                textStart = startX
                // strictly for calculation
                textEnd = textStart + textView.measuredWidth
            }
            displayWidth > textCarouselWidth -> {
                logging.d(TAG, "FIXED MODE")
                logging.d(TAG, "Enough Space to place content")
                // Centred in the whole width, but never left of the start padding. With width 200,
                // padding 16 on each side, a 100 px title and a 20 px badge, the total of 120 fits
                // in 168, so startX = max(16, 40) = 40. The title then spans 40 to 140 and the
                // badge 140 to 160.
                startX = max(paddingStart, (width - textCarouselWidth) / 2)
                textStart = startX
                textEnd = textStart + textView.measuredWidth
            }
            else -> {
                logging.d(TAG, "FIXED MODE")

                // Too wide: the title is pinned to the start and shrunk so the badge still ends at
                // the end padding. With width 200, padding 16, a 160 px title and a 20 px badge,
                // the title spans 16 to 164 and is ellipsized, and the badge spans 164 to 184.
                startX = paddingStart
                textStart = startX
                textEnd = width - paddingEnd
                if (badge.isVisible) {
                    textEnd -= badge.measuredWidth
                }
            }
        }

        logging.d(TAG, "Text start = $textStart, textEnd = $textEnd")

        val (textTop, textBottom) = getTextTopBottom(top, bottom)
        textView.layout(textStart, textTop, textEnd, textBottom)
        if (badge.isVisible) {
            // The badge's bottom sits spacing_4x above the tab's bottom and its left edge at the
            // title's end, so it follows the title in every case.
            val badge_bottom = (bottom - top) - AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_4x).toInt()
            val badge_top = badge_bottom - badge.measuredHeight
            this.badge.layout((textEnd), badge_top, (textEnd) + this.badge.measuredWidth, badge_bottom)
        }
    }

    /**
     * Joins the title with a space and the badge description while the badge is visible, for
     * example "Inbox" and "3 new" give "Inbox 3 new".
     */
    override fun getContentDescription(): CharSequence = buildString {
        append(textView.text.toString())
        if (badge.isVisible) {
            append(" ")
            append(badgeA11yDescription)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both children are measured without limits so they report their natural size; layout then
        // decides how much of it the title actually gets. The badge is measured only while
        // visible, matching every later read of its width.
        val measureSpec = getUnspecifiedMeasureSpec()
        textView.measure(measureSpec, measureSpec)
        if (badge.isVisible) badge.measure(measureSpec, measureSpec)

        // An exact width from the parent is used as given. Any other mode uses padding plus title
        // plus visible badge, for example 16 + 100 + 20 + 16 = 152. The height spec is ignored.
        val measuredWidth: Int = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            var widthTarget = paddingStart + paddingEnd + textView.measuredWidth
            if (badge.isVisible) {
                widthTarget += badge.measuredWidth
            }
            widthTarget
        }
        // fixed tab height in dp
        setMeasuredDimension(measuredWidth, 44f.toPxInt(context))
    }

    fun showBadge(text: String, a11yDesc: String) {
        badge.apply {
            setBadgeText(text)
            makeVisible()
        }
        badgeA11yDescription = a11yDesc
    }

    /**
     * The check skips reapplying a style that is already set, so repeated selection calls do no
     * restyling.
     */
    fun tabSelected() {
        if (textView.typographyStyle != TypographyStyle.TITLE_TINY_BOLD_DEFAULT) textView.typographyStyle = TypographyStyle.TITLE_TINY_BOLD_DEFAULT
    }

    fun tabUnselected() {
        if (textView.typographyStyle != TypographyStyle.TITLE_TINY_DEMI_INACTIVE)
            textView.typographyStyle = TypographyStyle.TITLE_TINY_DEMI_INACTIVE
    }

    /**
     * Hides the badge without clearing its stored description, which is not read while the badge
     * is gone.
     */
    fun hideBadge() = badge.makeGone()

    /**
     * All placement happens in layoutChildren; the changed flag is ignored, so the children are
     * placed on every layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) =
            layoutChildren(left, top, right, bottom)

    /**
     * Sets the text that onMeasure sizes and the content description reads.
     */
    fun setTabTitle(title: String) {
        textView.text = title
    }
}
