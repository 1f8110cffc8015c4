package com.obvaria.asphalt.aloha.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaButtonBinding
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
        @JvmName("assignText") set(value) {
            binding.tvText.text = value
            if (accessibilityDescription == null) contentDescription = value
        }

    init {
        isClickable = true
        isFocusable = true
        binding.asLoadingBar.makeGone()
        binding.iconLeft.makeGone()
        binding.iconRight.makeGone()
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text))
            typedArray.getString(0)?.let { value -> text = value }
            typedArray.recycle()
        }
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
        binding.tvText.makeInvisible()
        binding.asLoadingBar.makeVisible()
    }

    fun hideLoader() {
        isLoading = false
        binding.asLoadingBar.makeGone()
        binding.tvText.makeVisible()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}
