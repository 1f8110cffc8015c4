/*
 * Draws a pill-shaped button as a custom ViewGroup with three children: an icon view, a text view,
 * and a spinner that is created on first use. The constructor reads the AlohaPillButton styled
 * attributes and passes them through the public setters. onMeasure adds padding, the optional icon
 * plus its spacing, and the text width, never going below a minimum width. onLayout places the
 * icon at the start edge. The text goes after the icon, or is centred when there is no icon, and
 * the spinner is centred. In the loading state, text and icon are hidden, touches are swallowed
 * and the content description switches to the loading text.
 */
package com.obvaria.asphalt.aloha.button

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.button.internal.PillButtonActiveBg
import com.obvaria.asphalt.aloha.button.internal.PillButtonPressedBg
import com.obvaria.asphalt.aloha.exception.ColorTokenException
import com.obvaria.asphalt.aloha.extensions.getEnum
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.icon.IconData
import com.obvaria.asphalt.aloha.indicator.AlohaSpinner
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import kotlin.math.max

private const val TAG = "AlohaPillButton"

class AlohaPillButton : ViewGroup {

    /**
     * REGULAR uses the body-small typography; HIGHLIGHTED uses the bold title-tiny typography, in
     * both enabled and inactive forms.
     */
    enum class Type {
        REGULAR, HIGHLIGHTED
    }

    /**
     * minWidth is 68 dp in pixels and acts as a floor in onMeasure. iconViewSize is the fixed
     * square side used for the icon in both measuring and layout.
     */
    private val minWidth: Int = 68f.toPxInt(context)
    private val iconViewSize: Int = 16f.toPxInt(context)

    private val iconView: AlohaIconView
    private val textView: AlohaTextView

    private var pillButtonType: Type = Type.REGULAR
    /**
     * Two descriptions are kept so the content description can swap between them as loading starts
     * and stops; the setters write only the one that matches the current isLoading.
     */
    private var accessibilityDescription: String? = null
    private var loadingStateAccessibilityDescription: String? = null
    private var iconData: IconData? = null
    /**
     * Null until the first showLoader call, and reused after that.
     */
    private var spinner: AlohaSpinner? = null
    /**
     * A plain property: assigning it directly only changes touch handling and which description
     * the setters apply. showLoader and hideLoader also swap the visible children.
     */
    var isLoading: Boolean = false

    @JvmOverloads
    @Throws(ColorTokenException::class)
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleRes: Int = 0
    ) : super(context, attributeSet, defStyleRes) {
        // The icon starts gone, so it takes no space until setIcon makes it visible.
        iconView = AlohaIconView(context).apply {
            makeGone()
        }.also(::addView)

        textView = AlohaTextView(context).apply {
            setTypographyStyle(TypographyStyle.BODY_SMALL_DEFAULT)
        }.also(::addView)

        pillButtonType = Type.REGULAR
        val verticalPadding =
            AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x)
                .toInt()
        val horizontalPadding =
            AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_3x)
                .toInt()
        // Padding is read from theme spacing attributes: the 3x spacing horizontally and the 2x
        // spacing vertically.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // Built here and not in the XML, so the pressed and resting looks come from the pill
        // background drawables.
        background = getBackgroundSelector()
        isFocusable = true

        val typedArray =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.AlohaPillButton, 0, 0)

        // set type
        setType(typedArray.getEnum(R.styleable.AlohaPillButton_pill_button_type, Type.values(), Type.REGULAR))

        // set text
        setText(typedArray.getStringViaResources(R.styleable.AlohaPillButton_text) ?: "")

        // set icon
        val iconNameInt = typedArray.getInt(R.styleable.AlohaPillButton_icon_name, -1)
        // The icon_name attribute is an enum ordinal; -1 means no icon. A value outside the Icon
        // range would fail at the array index.
        if (iconNameInt != -1) {
            val iconName: Icon = Icon.values()[iconNameInt]
            val iconColorToken = typedArray.getInt(R.styleable.AlohaPillButton_icon_color_token, 0)
            // An icon without a colour token is rejected outright instead of being drawn in a
            // default colour.
            if (iconColorToken == 0) throw ColorTokenException(iconName.name + " in AlohaPillButton")
            setIcon(IconData(iconName, iconColorToken))
        }

        // show loader if set
        if (typedArray.getBoolean(R.styleable.AlohaPillButton_loading, false)) {
            showLoader()
        }

        // set enable/disable
        isEnabled = typedArray.getBoolean(R.styleable.AlohaPillButton_enabled, true)

        // set accessibilityDescription
        setAccessibilityDescription(typedArray.getStringViaResources(R.styleable.AlohaPillButton_accessibility_description) ?: "")

        // Without an explicit loading description, the library's generic button-loading string is
        // used.
        setLoadingStateContentDescription(
            typedArray.getStringViaResources(R.styleable.AlohaPillButton_loading_state_content_description)
                ?: resources.getString(R.string.accessibilityButtonLoadingText)
        )

        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle()
    }

    /**
     * StateListDrawable picks the first entry whose states match, and the empty state set matches
     * everything. The pressed entry must therefore come first, or it would never show.
     */
    private fun getBackgroundSelector(): StateListDrawable {
        val states = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), PillButtonPressedBg(context))
            addState(intArrayOf(), PillButtonActiveBg(context))
        }
        return states
    }

    private fun getInactiveTypographyStyle(): TypographyStyle {
        return if (pillButtonType == Type.REGULAR) {
            TypographyStyle.BODY_SMALL_INACTIVE
        } else {
            TypographyStyle.TITLE_TINY_BOLD_INACTIVE
        }
    }

    private fun getTypographyStyle(): TypographyStyle {
        return if (pillButtonType == Type.REGULAR) {
            TypographyStyle.BODY_SMALL_DEFAULT
        } else {
            TypographyStyle.TITLE_TINY_BOLD_DEFAULT
        }
    }

    /**
     * UNSPECIFIED specs let the child report its natural size, so the text is never clipped to a
     * width passed in by the parent.
     */
    private fun measureView(view: View) {
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * remove loading animation and setContentDescription()
     */
    fun hideLoader() {
        // hideLoader reverses showLoader, but shows the icon again only if it actually holds a
        // drawable.
        isLoading = false
        spinner?.makeGone()

        textView.makeVisible()
        if (iconView.drawable != null) {
            iconView.makeVisible()
        }

        contentDescription = accessibilityDescription
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val actualWidth = r - l
        val actualHeight = b - t
        AlohaLogging.d(TAG, "Actual Width = $actualWidth, Height = $actualHeight")

        // layout iconView
        val iconTopPlacement = (actualHeight / 2) - (iconViewSize / 2)

        // The icon is vertically centred using its fixed size, not its measured size.
        var leftPlacement = paddingStart
        if (iconView.visibility == VISIBLE) {
            iconView.layout(
                leftPlacement,
                iconTopPlacement,
                (leftPlacement + iconViewSize),
                (iconTopPlacement + iconViewSize)
            )
            leftPlacement = iconView.right

            AlohaLogging.d(
                TAG,
                "IconView placement. left = $paddingStart, top = $iconTopPlacement, right = ${iconView.right}, bottom = ${iconView.bottom}"
            )
        }

        // layout textView
        leftPlacement = if (iconView.visibility == VISIBLE) {
            // if icon view is visible
            leftPlacement + AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
        } else {
            // if icon view is gone
            (width - textView.measuredWidth) / 2
        }
        // With no icon, the text is centred horizontally. For example, a 68 px wide button with 30
        // px of text gets a left edge of (68 - 30) / 2 = 19.
        var topPlacement = (actualHeight / 2) - (textView.measuredHeight / 2)
        textView.layout(
            leftPlacement,
            topPlacement,
            (leftPlacement + textView.measuredWidth),
            (topPlacement + textView.measuredHeight)
        )
        AlohaLogging.d(
            TAG,
            "TextView placement. left = $leftPlacement, top = $topPlacement, right = ${textView.right}, bottom = ${textView.bottom}, "
        )

        // The spinner is centred in both directions using its measured width as its side length.
        // It is laid out even while hidden.
        spinner?.run {
            leftPlacement = (actualWidth / 2) - (measuredWidth / 2)
            topPlacement = (actualHeight / 2) - (measuredWidth / 2)

            layout(
                leftPlacement,
                topPlacement,
                (leftPlacement + measuredWidth),
                (topPlacement + measuredWidth)
            )
        }
    }

    /**
     * Width example: padding 12 + 12, icon 16, spacing 8 and text 30 give 78. Text alone gives 24
     * + 30 = 54, which is then raised to minWidth. Both incoming measure specs are ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureView(textView)
        AlohaLogging.d(
            TAG,
            "TextView measured width = ${textView.measuredWidth}, height = ${textView.measuredHeight}"
        )

        var finalWidth = paddingStart + paddingEnd
        if (iconView.visibility == VISIBLE) {
            // icon size + spacing between icon and text
            finalWidth += (iconViewSize + AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt())
        }
        if (textView.visibility == VISIBLE) {
            finalWidth += textView.measuredWidth
        }
        // The floor keeps short or empty labels, and the loading state where both children are
        // gone, at the pill's minimum width.
        if (finalWidth < minWidth) {
            AlohaLogging.d(TAG, "Measured width less than min width")
            finalWidth = minWidth
        }

        // The height uses the text height even when the text is gone, so the button keeps its
        // height while loading.
        val finalHeight = paddingTop + paddingBottom + max(iconViewSize, textView.measuredHeight)
        AlohaLogging.d(TAG, "Measured Width = $finalWidth, Height = $finalHeight")
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While loading, every touch is consumed without reaching View's handling, so no press
        // state or click happens.
        return if (isLoading) true else super.onTouchEvent(event)
    }

    fun setAccessibilityDescription(description: String) {
        accessibilityDescription = description
        // While loading, the new description is only stored; hideLoader applies it later.
        if(!isLoading) {
            contentDescription = description
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Typography and icon tint follow the enabled state. The stored iconData keeps the
        // original colour token, so re-enabling restores it.
        if (enabled) {
            textView.setTypographyStyle(getTypographyStyle())
            iconData?.let { iconView.setIcon(it.iconName, it.iconColorToken) }
        } else {
            textView.setTypographyStyle(getInactiveTypographyStyle())
            iconData?.let {
                iconView.setIcon(
                    it.iconName,
                    AlohaAttributeManager.getColorFromAttribute(
                        context,
                        R.attr.icon_static_inactive
                    )
                )
            }
        }

    }

    /**
     * Keeps the icon data so setEnabled can re-tint it. Layout is requested because the icon adds
     * width.
     */
    fun setIcon(iconData: IconData) {
        this.iconData = iconData
        iconView.makeVisible()
        iconView.setIcon(iconData.iconName, iconData.iconColorToken)
        requestLayout()
    }

    fun setLoadingStateContentDescription(description: String) {
        loadingStateAccessibilityDescription = description
        // Applied at once only while loading; otherwise showLoader applies it later.
        if (isLoading) {
            contentDescription = loadingStateAccessibilityDescription
        }
    }

    fun setText(text: String) {
        textView.text = text
        requestLayout()
    }

    /**
     * Picks the enabled or inactive variant of the type's typography, so the current state is
     * preserved.
     */
    fun setType(type: Type) {
        pillButtonType = type
        val style = if (isEnabled) {
            getTypographyStyle()
        } else {
            getInactiveTypographyStyle()
        }
        textView.setTypographyStyle(style)
        requestLayout()
    }

    /**
     * Text and icon are set to gone, so they no longer count in measure and layout.
     */
    fun showLoader() {
        isLoading = true
        textView.makeGone()
        iconView.makeGone()


        // An existing spinner is just shown again. When none exists yet, a small spinner is
        // created, tinted, measured at its natural size, added as a child and a layout is
        // requested.
        spinner?.run {
            makeVisible()
        } ?: AlohaSpinner(context).apply {
            setType(AlohaSpinner.SpinnerType.SMALL)
            setTint(
                AlohaAttributeManager.getColorFromAttribute(
                    context,
                    R.attr.fill_background_tertiary
                )
            )
            measureView(this)
        }.also {
            spinner = it
            addView(it)
            requestLayout()
        }

        // The spinner is not focusable, so focus stays on the button, which carries the loading
        // description.
        spinner?.setFocusable(false)
        contentDescription = loadingStateAccessibilityDescription
    }


}
