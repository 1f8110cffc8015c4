package com.obvaria.asphalt.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A sub-description line: an optional struck-through text (an old price, for example) followed by
 * the text itself.
 */
class SubDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun bind(strikeText: String, text: String) {
        val builder = SpannableStringBuilder()
        if (strikeText.isNotBlank()) {
            builder.append(strikeText, StrikethroughSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(text)
        this.text = builder
    }
}
