/*
 * An EditText with optional left and right drawables whose taps go to listeners. While the field
 * holds text, the right slot shows a clear icon, and tapping it empties the field. Setting either
 * drawable, or any change to the text, re-runs the drawable update, so the icons follow the
 * content. Touches are checked against the left drawable first, then the clear icon, then the
 * right drawable. A hit returns false; anything else goes to the normal EditText handling.
 */
package com.obvaria.asphalt.inputFields

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat.getDrawable
import com.obvaria.asphalt.R

internal class LeftRightDrawableClickEditText(context: Context, attrs: AttributeSet?) :
        AppCompatEditText(context, attrs) {

    /**
     * The setter reapplies the compound drawables at once, so a new value shows without waiting
     * for a text change.
     */
    var drawableLeft: Drawable? = null
        set(value) {
            field = value
            updateDrawables()
        }

    var drawableRight: Drawable? = null
        set(value) {
            field = value
            updateDrawables()
        }

    var onTextChangedListener: ((String) -> Unit)? = null

    var drawableLeftClickListener: (() -> Unit)? = null

    var drawableRightClickListener: (() -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The listener gets the full text after every edit, including edits made by
                // setText.
                onTextChangedListener?.invoke(text.toString())
                updateDrawables()
            }
        })
    }

    // Shows the clear icon on the right while there is text, otherwise the configured right drawable
    private fun updateDrawables() {
            if (findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click).text.isNullOrEmpty()) {
                findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click).
                        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null)
            } else {
                findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click).
                        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, getDrawable(context, R.drawable.asphalt_ic_clear), null)
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // compoundDrawables is ordered left, top, right, bottom, so index 0 is the left slot and
        // index 2 is the right slot.
        if (compoundDrawables[0] == null && compoundDrawables[2] == null) {
            return super.onTouchEvent(event)
        }

        if (compoundDrawables[0] != null && isCompoundDrawableClicked(DrawableType.LEFT, findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click), compoundDrawables[0], event)) {
            drawableLeftClickListener?.invoke()
            // Returning false on the press leaves the gesture unconsumed, so the rest of it is not
            // delivered to this view.
            return false
        }
        // With text present, the right slot holds the clear icon. A hit there therefore clears the
        // field instead of calling the right listener. The resulting text change runs
        // updateDrawables, which puts drawableRight back.
        if (!findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click).text.isNullOrEmpty() && compoundDrawables[2] != null && isCompoundDrawableClicked(DrawableType.RIGHT, findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click), compoundDrawables[2], event)) {
            setText("")
            return false
        }else if (compoundDrawables[2] != null && isCompoundDrawableClicked(DrawableType.RIGHT, findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click), compoundDrawables[2], event)) {
            drawableRightClickListener?.invoke()
            return false
        }


        return super.onTouchEvent(event)
    }
}
