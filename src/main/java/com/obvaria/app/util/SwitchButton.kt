package com.obvaria.app.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * An on/off switch (a settings row's toggle, for example) that reports changes with itself as the
 * source.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean)
    }

    /**
     * A listener of the switch's state, attached by the views that host it.
     */
    interface StateListener

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        if (listener == null) {
            super.setOnCheckedChangeListener(null)
        } else {
            super.setOnCheckedChangeListener { _, isChecked -> listener.onCheckedChanged(this, isChecked) }
        }
    }
}
