/*
 * An image button that switches between two background drawables on click. Icons come from the
 * checked_icon and unchecked_icon XML attributes, with bundled defaults as fallback, or later from
 * setImageToggleIcons. Both paths end in setDefaults, which shows the unchecked icon and installs
 * the click handler. A click flips isChecked, redraws through setChecked and then notifies the
 * listener with the new state.
 */
package com.obvaria.asphalt.selectionControls.imagetoggle

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.getDrawableCompat

class ImageToggle : AppCompatImageButton {

    private var checkedIcon: Drawable? = null
    private var unCheckedIcon: Drawable? = null
    private var isChecked = false
    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    /**
     * Icons and the click handler are set only when attributes are supplied, so a toggle built
     * with the one-argument constructor gets them from setImageToggleIcons.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.ImageToggle, 0, 0)
            checkedIcon = typedArray.getDrawableCompat(R.styleable.ImageToggle_checked_icon, context)
                ?: getDrawable(R.drawable.asphalt_image_toggle_default_selected)
            unCheckedIcon = typedArray.getDrawableCompat(R.styleable.ImageToggle_unchecked_icon, context)
                ?: getDrawable(R.drawable.asphalt_image_toggle_default_unselected)

            setDefaults()
            typedArray.recycle()
            invalidate()
        }
    }

    private fun setDefaults() {
        setIcon(unCheckedIcon)
        setClickListener()
    }

    fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            setIcon(checkedIcon)
        } else {
            setIcon(unCheckedIcon)
        }
        this.isChecked = isChecked
    }

    fun setImageToggleIcons(data: ImageToggleData) {
        checkedIcon = getDrawable(data.checkedIcon)
        unCheckedIcon = getDrawable(data.uncheckedIcon)
        setDefaults()
    }

    private fun getDrawable(iconId: Int): Drawable {
        // The !! makes a missing resource throw here instead of returning null.
        return ContextCompat.getDrawable(context, iconId)!!
    }

    private fun setClickListener() {
        this.setOnClickListener {
            isChecked = !isChecked
            setChecked(isChecked)
            onCheckedChangeListener?.invoke(isChecked)
        }
    }

    private fun setIcon(drawable: Drawable?) {
        // Icons are set as the background, not as the image content.
        background = drawable
    }

    fun isChecked() = isChecked

    fun setOnCheckedChangeListener(onCheckedChangeListener: (Boolean) -> Unit) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }
}
