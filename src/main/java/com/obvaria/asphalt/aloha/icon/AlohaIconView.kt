package com.obvaria.asphalt.aloha.icon

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.exception.ColorTokenException
import com.obvaria.asphalt.aloha.extensions.tint

class AlohaIconView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlohaIconView, 0, 0).apply {
            // Used as an Icon ordinal, so enum order must match the attribute's values; -1 means
            // the attribute is absent and no icon is set.
            val iconNameIndex = getInt(R.styleable.AlohaIconView_icon_name, -1)
            @ColorInt val iconColor = getInt(R.styleable.AlohaIconView_icon_color_token, 0)
            if (iconNameIndex != -1) {
                val iconName = Icon.values()[iconNameIndex]
                // 0 is the unset default, so an icon declared without a colour token is rejected.
                if (iconColor == 0) {
                    throw ColorTokenException(iconName.name)
                }
                setIcon(iconName, iconColor)
            }
            recycle()
        }
    }

    /**
     * Icon view setter method that will set the passed [Icon] to be set based on passed tint
     */
    fun setIcon(iconName: Icon, @ColorInt iconColor: Int) {
        setImageDrawable(IconManager.getIconDrawable(context, iconName, iconColor))
    }

    /**
     * Icon view setter method that will set passed color as tint of existing [Icon]
     */
    fun setTint(@ColorInt tintColor: Int) {
        // mutate() keeps the tint from reaching other users of the same drawable resource.
        drawable.mutate().apply {
            tint(tintColor)
        }
    }
}
