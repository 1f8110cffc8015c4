/*
 * Wraps a single ClearableEditText inflated from a layout and exposes its text, hint, character
 * limit and line limit as plain setters. Styled attributes are read once at construction and
 * applied through those setters, which is why inflation runs first. The text-change listener is
 * stored here and handed to the edit field on each assignment.
 */
package com.obvaria.asphalt.inputFields

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.obvaria.asphalt.R

class AsphaltNudeInputView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    var onTextChangedListener: ((String) -> Unit)? = null
        set(value) {
            field = value
            findViewById<ClearableEditText>(R.id.et_input).onTextChangedListener = value
        }

    init {
        View.inflate(context, R.layout.asphalt_nude_input_view, this)
        val array: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.AsphaltNudeInputView, 0, 0)
        try {
            val hint = array.getString(R.styleable.AsphaltNudeInputView_hint)
            val text = array.getString(R.styleable.AsphaltNudeInputView_text)
            // With -1 as the default, an absent attribute leaves the edit field's own line and
            // length settings untouched.
            val maxLines = array.getInt(R.styleable.AsphaltNudeInputView_maxLines, -1)
            val maxChars = array.getInt(R.styleable.AsphaltNudeInputView_maxChars, -1)
            hint?.let {
                setHint(hint)
            }
            text?.let {
                setText(it)
            }
            if (maxLines != -1) {
                setMaxLines(maxLines)
            }
            if (maxChars != -1) {
                setMaxChars(maxChars)
            }
        } finally {
            array.recycle()
        }
    }

    fun setText(text: String) {
        findViewById<ClearableEditText>(R.id.et_input).setText(text)
    }

    fun getText(): String {
        return findViewById<ClearableEditText>(R.id.et_input).text.toString()
    }

    fun setHint(hint: String) {
        findViewById<ClearableEditText>(R.id.et_input).hint = hint
    }

    fun setMaxChars(maxChars: Int) {
        findViewById<ClearableEditText>(R.id.et_input).apply {
            // The two assignments leave exactly one LengthFilter and replace any filters set
            // before, so setMaxChars(10) followed by setMaxChars(5) keeps only the 5-character
            // limit.
            filters = arrayOf()
            filters = arrayOf(InputFilter.LengthFilter(maxChars))
        }
    }

    fun setMaxLines(maxLines: Int) {
        findViewById<ClearableEditText>(R.id.et_input).maxLines = maxLines
    }
}
