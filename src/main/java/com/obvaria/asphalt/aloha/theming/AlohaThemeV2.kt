/*
 * Defines the selectable color themes as subclasses that map each combination of dark mode and
 * high contrast to a style resource, while BaseAlohaTheme picks one of those from its mutable
 * properties. A theme can be saved with toString and rebuilt with fromString. fromString loads the
 * subclass by class name through reflection, calls its no-argument constructor and parses the two
 * flags back into Properties.
 */
package com.obvaria.asphalt.aloha.theming

import androidx.annotation.StyleRes
import com.obvaria.asphalt.aloha.R
import kotlin.reflect.KClass

/**
 * A version 2 of theming mechanism.
 */
sealed class AlohaThemeV2 : BaseAlohaTheme() {

    class GreenTheme : AlohaThemeV2() {
        @StyleRes override fun getLightThemeResId() = R.style.AsphaltAloha_GreenThemeLight
        @StyleRes override fun getDarkThemeResId() = R.style.AsphaltAloha_GreenThemeDark
        @StyleRes override fun getLightThemeHighContrastResId() = R.style.AsphaltAloha_GreenThemeLightHighContrast
        @StyleRes override fun getDarkThemeHighContrastResId() = R.style.AsphaltAloha_GreenThemeDarkHighContrast
    }

    /**
     * Pink and purple map their high-contrast variants to the same styles as their normal light
     * and dark ones.
     */
    class PinkTheme : AlohaThemeV2() {
        @StyleRes override fun getLightThemeResId() = R.style.AsphaltAloha_PinkThemeLight
        @StyleRes override fun getDarkThemeResId() = R.style.AsphaltAloha_PinkThemeDark
        @StyleRes override fun getLightThemeHighContrastResId() = R.style.AsphaltAloha_PinkThemeLight
        @StyleRes override fun getDarkThemeHighContrastResId() = R.style.AsphaltAloha_PinkThemeDark
    }

    class PurpleTheme : AlohaThemeV2() {
        @StyleRes override fun getLightThemeResId() = R.style.AsphaltAloha_PurpleThemeLight
        @StyleRes override fun getDarkThemeResId() = R.style.AsphaltAloha_PurpleThemeDark
        @StyleRes override fun getLightThemeHighContrastResId() = R.style.AsphaltAloha_PurpleThemeLight
        @StyleRes override fun getDarkThemeHighContrastResId() = R.style.AsphaltAloha_PurpleThemeDark
    }

    companion object {
        /**
         * Creates a new instance of [AlohaThemeV2] from a String.
         *
         * The value of this string can be acquired by calling [BaseAlohaTheme.toString] on your [AlohaThemeV2] object.
         *
         * @param string The [String] representation object.
         * @param default The object default value if construction fail.
         */
        fun fromString(string: String, default: AlohaThemeV2): AlohaThemeV2 {
            // Reads the Boolean that follows "name=" in the saved text. For
            // "...Properties(darkModeEnabled=true, highContrastModeEnabled=false)" it cuts out
            // "true, highContrast..." and then "true". For the last flag it strips the closing
            // parenthesis from "false)". A missing name yields an empty string and so false.
            fun flag(name: String) =
                (string.split("$name=").getOrElse(1) { "" }).split(",")[0].split(")")[0].toBoolean()

            // The class name is everything before the first space, which matches the form toString
            // produces.
            val fqdn = string.split(" ")[0]
            var result: AlohaThemeV2 = default
            try {
                // Calls the first listed constructor with no arguments, so a theme class needs a
                // no-argument constructor in that position; the nested themes here declare only
                // that one.
                val themeClass: KClass<*> = Class.forName(fqdn).kotlin
                (themeClass.constructors.first().call() as AlohaThemeV2).let {
                    result = it
                    result.properties = Properties(
                        darkModeEnabled = flag("darkModeEnabled"),
                        highContrastModeEnabled = flag("highContrastModeEnabled")
                    )
                }
            } catch (e: ClassNotFoundException) {
                // Unknown theme class: fall back to the default theme
            }
            // An unknown class name returns default unchanged, keeping its own properties.
            return result
        }
    }

    data class Properties(
        val darkModeEnabled: Boolean = false,
        val highContrastModeEnabled: Boolean = false,
    )
}
