/*
 * Abstract theme whose themeResId picks one of four style resources from the current properties,
 * so changing properties changes the style returned on the next read. toString encodes the class
 * name and properties in the form AlohaThemeV2.fromString parses.
 */
package com.obvaria.asphalt.aloha.theming

import androidx.annotation.StyleRes

abstract class BaseAlohaTheme {

    @StyleRes
    internal abstract fun getLightThemeResId(): Int

    @StyleRes
    internal abstract fun getDarkThemeResId(): Int

    @StyleRes
    internal abstract fun getLightThemeHighContrastResId(): Int

    @StyleRes
    internal abstract fun getDarkThemeHighContrastResId(): Int

    /**
     * Properties of a theme
     */
    var properties = AlohaThemeV2.Properties()

    /**
     * An actual theme's resource id to be used.
     */
    @get:StyleRes
    val themeResId: Int
        get() = when {
            // Dark with high contrast is checked first. With dark=false and high=true the result
            // is the light high-contrast style, and with both false it falls through to the light
            // style.
            properties.darkModeEnabled && properties.highContrastModeEnabled -> getDarkThemeHighContrastResId()
            !properties.darkModeEnabled && properties.highContrastModeEnabled -> getLightThemeHighContrastResId()
            properties.darkModeEnabled && !properties.highContrastModeEnabled -> getDarkThemeResId()
            else -> getLightThemeResId()
        }

    override fun toString() = "${javaClass.name} $properties"
}
