/*
 * Builds a tinted drawable for an icon, falling back to a placeholder resource.
 */
package com.obvaria.asphalt.aloha.icon

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.extensions.getDrawableCompat
import com.obvaria.asphalt.aloha.extensions.tint

internal object IconManager {

    fun getIconDrawable(
        context: Context,
        icon: Icon,
        @ColorInt token: Int
    ): Drawable {
        // Throws IllegalArgumentException if the placeholder also fails to load; mutating first
        // keeps the tint from altering other users of the same resource.
        return requireNotNull(
            context.getDrawableCompat(icon.drawableResId)
                ?: context.getDrawableCompat(R.drawable.asphalt_aloha_icon_placeholder)
        )
            .apply { mutate() }
            .run {
                val tintedDrawable = tint(token)
                tintedDrawable
            }
    }
}
