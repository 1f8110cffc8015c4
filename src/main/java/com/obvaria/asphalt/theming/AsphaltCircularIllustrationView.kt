/*
 * Circular image view that shows a themed illustration, chosen by an XML attribute at inflation or
 * by setIllustration. Both paths get the drawable from AsphaltThemeManager, whose callback runs
 * before the call returns.
 */
package com.obvaria.asphalt.theming

import android.content.Context
import android.util.AttributeSet
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.AsphaltCircleImageView

class AsphaltCircularIllustrationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AsphaltCircleImageView(context, attrs) {

    init {
        attrs?.let {
            val style = context.obtainStyledAttributes(it, R.styleable.AsphaltCircularIllustrationView, 0, 0)
            val illustrationIndex = style.getInt(R.styleable.AsphaltIllustrationView_illustration, -1)
            if (illustrationIndex != -1) {
                // The attribute value is read as an Illustration ordinal; values outside the
                // enum's range throw here.
                val illustration = Illustration.values()[illustrationIndex]
                AsphaltThemeManager.getIllustrationDrawable(context, illustration) {
                    setImageDrawable(it)
                }
            }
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
