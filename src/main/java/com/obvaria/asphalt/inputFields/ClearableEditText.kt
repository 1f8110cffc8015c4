/*
 * An EditText that reports each text change to an optional callback and shows a clear icon at its
 * right end only while it holds text. Touching the icon empties the field, which fires the
 * callback with an empty string and removes the icon.
 */
package com.obvaria.asphalt.inputFields

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.obvaria.asphalt.R

internal class ClearableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var onTextChangedListener: ((String) -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                onTextChangedListener?.invoke(text.toString())
                showOrHideClearButton()
            }
        })
    }

    /**
     * Looks itself up by the id et_input, since a plain View's findViewById matches only its own
     * id, so the view must carry that id.
     */
    private fun showOrHideClearButton() {
        if (!findViewById<ClearableEditText>(R.id.et_input).text.isNullOrEmpty())
            findViewById<ClearableEditText>(R.id.et_input).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(
                    context,
                    R.drawable.asphalt_ic_clear
                ),
                null
            )
        else
            findViewById<ClearableEditText>(R.id.et_input).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of compoundDrawables is the right drawable, so with no clear icon shown every
        // touch gets the default handling.
        if (compoundDrawables[2] == null) return super.onTouchEvent(event)
        if (!findViewById<ClearableEditText>(R.id.et_input).text.isNullOrEmpty()) {
            if (isCompoundDrawableClicked(DrawableType.RIGHT, findViewById<ClearableEditText>(R.id.et_input), compoundDrawables[2], event)) {
                // Clearing runs onTextChanged, so the listener receives "" and the icon is hidden;
                // returning false skips the default touch handling for this event.
                setText("")
                return false
            }
        }
        return super.onTouchEvent(event)
    }
}
