/*
 * Image view whose illustration, set by XML attribute or setIllustration, is resolved for the
 * current theme through AsphaltThemeManager, with a placeholder when no themed drawable exists.
 */
package com.obvaria.asphalt.theming

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obvaria.asphalt.R

class AsphaltIllustrationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        attrs?.let {
            val style = context.obtainStyledAttributes(it, R.styleable.AsphaltIllustrationView, 0, 0)
            val illustrationIndex = style.getInt(R.styleable.AsphaltIllustrationView_illustration, -1)
            if (illustrationIndex != -1) {
                val illustration = Illustration.values()[illustrationIndex]
                AsphaltThemeManager.getIllustrationDrawable(context, illustration) {
                    setImageDrawable(it)
                }
            }
            // Recycled after the index is read, since a recycled TypedArray must not be accessed;
            // the -1 default marks an unset attribute.
            style.recycle()
            invalidate()
        }
    }

    fun setIllustration(illustration: Illustration) {
        AsphaltThemeManager.getIllustrationDrawable(context, illustration) {
            setImageDrawable(it)
        }
    }

}
