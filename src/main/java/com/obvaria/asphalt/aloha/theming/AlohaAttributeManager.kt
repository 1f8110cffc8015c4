package com.obvaria.asphalt.aloha.theming

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * An attribute manager class the expose some getter function of
 *
 *  @see(com.obvaria.asphalt.aloha.theming.AlohaTheme)
 */
object AlohaAttributeManager {

    /**
     * Return a color from a token as defined by an attribute in the Context's theme.
     *
     * @param context Context used to get the theme from.
     * @param attr Id of hrc attribute that refers to the theme's token.
     *
     * @return Color
     */
    fun getColorFromAttribute(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        // resolveRefs is true, so a token that points at another resource yields the final value
        // rather than the reference.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    /**
     * Return dimension from a token as defined by an attribute in te Context's theme.
     * @param context Context used to get the theme from.
     * @param attributeResId Id of hrc attribute that refers to the theme's token.
     *
     * @return Dimension raw value as Float
     */
    fun getDimensionFromAttribute(context: Context, @AttrRes attributeResId: Int): Float {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attributeResId, typedValue, true)
        // Converts the stored unit to pixels with the screen density, e.g. 16dp at density 2.0
        // gives 32f.
        return typedValue.getDimension(context.resources.displayMetrics)
    }
}
