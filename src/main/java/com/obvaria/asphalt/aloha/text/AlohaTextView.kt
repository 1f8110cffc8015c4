/*
 * Text view whose look is picked by a TypographyStyle value. Setting typographyStyle stores the
 * value and applies its style resource, either from code or from the typographyStyle XML attribute
 * read in the constructor. setTypographyStyle simply assigns the property.
 */
package com.obvaria.asphalt.aloha.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.setStyle

@Suppress("UndocumentedPublicClass")
class AlohaTextView : AppCompatTextView {
    var typographyStyle: TypographyStyle = TypographyStyle.TITLE_HERO_DEFAULT
        /**
         * Renamed on the JVM so this setter does not clash with the explicit setTypographyStyle
         * method. The field is assigned before the style is applied, so it keeps the new value
         * even when applying throws and the exception is dropped.
         */
        @JvmName("assignTypographyStyle") set(value) {
            field = value
            @Suppress("TooGenericExceptionCaught")
            try {
                setStyle(this, value.style, true)
            } catch (exception: Exception) {
            }
        }

    private var spacingAdd: Float = 0.toFloat()

    fun setTypographyStyle(style: TypographyStyle) {
        typographyStyle = style
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.AlohaTextView, 0, 0)
            // The attribute is an index into TypographyStyle.values(), so it depends on enum
            // order, and a missing attribute gives 0, TITLE_HERO_DEFAULT. Without any attributes,
            // the property keeps its initial value and no style is applied.
            typographyStyle = TypographyStyle.values()[typedArray.getInt(R.styleable.AlohaTextView_typographyStyle, 0)]
            typedArray.recycle()
        }
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        // Records the last added line spacing alongside the platform setting.
        spacingAdd = add
    }
}
