/*
 * Wraps an inflated layout that holds a text view, a loading bar and two icons. It hides the bar
 * and both icons at start and takes android:text from XML. init(type, text) applies a ButtonType's
 * typography and fill. The text setter keeps contentDescription equal to the text until an
 * explicit accessibility description is set; after that, the description wins. showLoader and
 * hideLoader flip isLoading and swap the text for the spinner.
 */
package com.obvaria.asphalt.aloha.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaButtonBinding
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeInvisible
import com.obvaria.asphalt.utils.makeVisible

/**
 * The design system's text button, with a loading state that swaps the text for a spinner.
 */
class AlohaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = AsphaltAlohaButtonBinding.inflate(LayoutInflater.from(context), this)

    private var accessibilityDescription: String? = null

    var isLoading: Boolean = false
        private set

    var text: String
        get() = binding.tvText.text.toString()
        /**
         * The Java name is changed so this setter does not clash with the setText(String) member
         * declared below.
         */
        @JvmName("assignText") set(value) {
            binding.tvText.text = value
            // After setAccessibilityDescription has run, text changes no longer overwrite
            // contentDescription.
            if (accessibilityDescription == null) contentDescription = value
        }

    init {
        isClickable = true
        isFocusable = true
        binding.asLoadingBar.makeGone()
        binding.iconLeft.makeGone()
        binding.iconRight.makeGone()
        attrs?.let {
            // Only android:text is read, so index 0 of the typed array is that attribute.
            val typedArray = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text))
            typedArray.getString(0)?.let { value -> text = value }
            typedArray.recycle()
        }
    }

    /**
     * Styles the button as [type] (text style and fill; a tertiary button has no fill) and sets
     * its text.
     */
    fun init(type: ButtonType, text: String) {
        binding.tvText.typographyStyle = type.typographyStyle
        if (type.fillAttr != null) {
            setBackgroundColor(AlohaAttributeManager.getColorFromAttribute(context, type.fillAttr))
        } else {
            // With no fill attribute the background is removed entirely, not made transparent.
            background = null
        }
        this.text = text
    }

    fun setText(text: String) {
        this.text = text
    }

    fun setAccessibilityDescription(description: String) {
        accessibilityDescription = description
        contentDescription = description
    }

    /**
     * Shows the spinner in place of the text; the button keeps its size.
     */
    fun showLoader() {
        isLoading = true
        // Invisible rather than gone keeps the text's space, which is what holds the button's size
        // while loading.
        binding.tvText.makeInvisible()
        binding.asLoadingBar.makeVisible()
    }

    fun hideLoader() {
        isLoading = false
        // Gone, so the bar takes no layout space when the button is not loading.
        binding.asLoadingBar.makeGone()
        binding.tvText.makeVisible()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button is drawn at 40% opacity, and an enabled one goes back to full opacity.
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    enum class ButtonType(val typographyStyle: TypographyStyle, @AttrRes val fillAttr: Int?) {
        PRIMARY_POSITIVE_REGULAR(TypographyStyle.TITLE_SMALL_BOLD_STATIC_WHITE, R.attr.fill_active_primary),
        TERTIARY_POSITIVE_TINY(TypographyStyle.TITLE_TINY_DEMI_ACTIVE, null)
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}
