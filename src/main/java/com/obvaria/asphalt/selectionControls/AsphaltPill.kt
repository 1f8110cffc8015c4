/*
 * A selectable text pill. Construction gives it a text appearance, a pill background and equal
 * padding, then starts it unselected with a click handler. Each click flips the view's selected
 * state and passes the new value to the listener, if one is registered.
 */
package com.obvaria.asphalt.selectionControls

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.toDpInt

class AsphaltPill : AppCompatTextView {
    private var onSelectionChangeListener: ((Boolean) -> Unit)? = null
    /**
     * Property initializers run before the secondary constructor body, so this value is ready when
     * setPillStyle pads the view.
     */
    private val pillPadding = 8f.toDpInt(context)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setPillStyle()
        setDefaults()
    }

    private fun setDefaults() {
        isSelected = false
        setClickListener()
    }

    private fun setPillStyle() {
        TextViewCompat.setTextAppearance(this, R.style.AsphaltPill)
        background = ContextCompat.getDrawable(context, R.drawable.asphalt_pill)
        setPadding(pillPadding, pillPadding, pillPadding, pillPadding)
    }

    private fun setClickListener() {
        setOnClickListener {
            isSelected = !isSelected
            onSelectionChangeListener?.invoke(isSelected)
        }
    }

    fun setOnSelectionChangeListener(onSelectionChangeListener: (Boolean) -> Unit) {
        this.onSelectionChangeListener = onSelectionChangeListener
    }
}
