package com.obvaria.asphalt.aloha.theming

import androidx.annotation.StyleRes
import com.obvaria.asphalt.aloha.R

/**
 * Enum that holds theme specific resource ids
 * [themeResId] is the id of the style resource that defines the value according to the theme
 * [isDarkTheme] determines whether night values or non-night values should be applied
 *
 * @see(com.obvaria.asphalt.aloha.theming.AlohaTheme)
 */
enum class AlohaTheme(@StyleRes val themeResId: Int, val isDarkTheme: Boolean) {

    /**
     * Each colour has a light and a dark entry; isDarkTheme is true only for the style that holds
     * the night values.
     */
    GREEN_THEME_LIGHT(R.style.AsphaltAloha_GreenThemeLight, false),
    GREEN_THEME_DARK(R.style.AsphaltAloha_GreenThemeDark, true),
    PINK_THEME_LIGHT(R.style.AsphaltAloha_PinkThemeLight, false),
    PINK_THEME_DARK(R.style.AsphaltAloha_PinkThemeDark, true),
    PURPLE_THEME_LIGHT(R.style.AsphaltAloha_PurpleThemeLight, false),
    PURPLE_THEME_DARK(R.style.AsphaltAloha_PurpleThemeDark, true),
}
