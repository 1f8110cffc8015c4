/*
 * Builds a labelled input field from a layout holding a title, an inner AsphaltNudeInputView and
 * an error line, and forwards text, hint, character and line limits to that inner view. Styled
 * attributes are read once at construction and applied through the same public setters that
 * callers use. Every setter looks up its child by id on each call, so the layout must be inflated
 * before any of them runs.
 */
package com.obvaria.asphalt.inputFields

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeInvisible
import com.obvaria.asphalt.utils.makeVisible

class AsphaltGhostInputView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Only the setter reaches the inner view; reading this property returns the stored value, not
     * anything held by the inner view.
     */
    var onTextChangedListener: ((String) -> Unit)? = null
        set(value) {
            field = value
            findViewById<AsphaltNudeInputView>(R.id.v_input).onTextChangedListener = value
        }

    init {
        // Inflation comes first because the attribute handling below calls setters that look up
        // children of this layout.
        View.inflate(context, R.layout.asphalt_ghost_input_view, this)
        val array: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.AsphaltGhostInputView, 0, 0)
        try {
            val title = array.getString(R.styleable.AsphaltGhostInputView_title)
            val hint = array.getString(R.styleable.AsphaltGhostInputView_hint)
            val text = array.getString(R.styleable.AsphaltGhostInputView_text)
            // -1 marks an absent attribute, so an explicit -1 in XML is ignored just like no value
            // at all.
            val maxLines = array.getInt(R.styleable.AsphaltGhostInputView_maxLines, -1)
            val maxChars = array.getInt(R.styleable.AsphaltGhostInputView_maxChars, -1)
            title?.let {
                setTitle(title)
            }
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
            // Recycled in finally so the array is released even if one of the setters throws.
            array.recycle()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setText(text: String) {
        findViewById<AsphaltNudeInputView>(R.id.v_input).setText(text)
    }

    fun getText(): String = findViewById<AsphaltNudeInputView>(R.id.v_input).getText()

    fun setHint(hint: String) {
        findViewById<AsphaltNudeInputView>(R.id.v_input).setHint(hint)
    }

    fun setMaxChars(maxChars: Int) {
        findViewById<AsphaltNudeInputView>(R.id.v_input).setMaxChars(maxChars)
    }

    fun setMaxLines(maxLines: Int) {
        findViewById<AsphaltNudeInputView>(R.id.v_input).setMaxLines(maxLines)
    }

    fun showError(errorText: String) {
        makeVisible(findViewById<TextView>(R.id.tv_error))
        findViewById<TextView>(R.id.tv_error).text = errorText
    }

    fun hideError() {
        makeInvisible(findViewById<TextView>(R.id.tv_error))
        findViewById<TextView>(R.id.tv_error).text = ""
    }
}
