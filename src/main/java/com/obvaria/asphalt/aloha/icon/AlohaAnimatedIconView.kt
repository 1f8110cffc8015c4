/*
 * Lottie animation view that plays an animated icon recolored with one tint. The icon and color
 * come either from XML attributes, read once in the constructor, or from setAnimatedIcon, which
 * loads the animation before tinting it.
 */
package com.obvaria.asphalt.aloha.icon

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.AnimatedIcon
import com.obvaria.asphalt.aloha.exception.ColorTokenException
import com.obvaria.asphalt.aloha.extensions.getResId

class AlohaAnimatedIconView : LottieAnimationView {

    @Throws(ColorTokenException::class)
    constructor(context: Context) : this(context, null)

    @Throws(ColorTokenException::class)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlohaAnimatedIconView,
            0,
            0
        ).apply {
            // -1 means no icon attribute was set; otherwise the int indexes AnimatedIcon.values(),
            // so attribute values must follow the enum order.
            val iconNameIndex = getInt(R.styleable.AlohaAnimatedIconView_animated_icon_name, -1)
            @ColorInt val iconColor =
                getInt(R.styleable.AlohaAnimatedIconView_animated_icon_color_token, 0)
            if (iconNameIndex != -1) {
                val iconName = AnimatedIcon.values()[iconNameIndex]
                // A color of 0 counts as missing, so an icon declared without a color token makes
                // inflation throw.
                if (iconColor == 0) {
                    throw ColorTokenException(iconName.name)
                }
                setAnimatedIcon(iconName, iconColor)
            }
            recycle()
        }
    }

    fun setAnimatedIcon(animatedIcon: AnimatedIcon, @ColorInt tintColor: Int) {
        val resId = animatedIcon.getResId()
        setAnimation(resId)
        setTint(tintColor)
    }

    fun setTint(@ColorInt tintColor: Int) {
        val filter = SimpleColorFilter(tintColor)
        // The "**" key path matches every layer, so the filter recolors the whole animation.
        addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(filter)
        )
    }
}
