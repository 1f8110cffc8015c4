package com.obvaria.asphalt.aloha.googlemaps

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.theming.AlohaTheme
import com.obvaria.asphalt.aloha.theming.AlohaThemeV2

/**
 * An enum class representing Google Maps' styling options for light & dark mode
 * Associates styling with a [AlohaTheme]
 */
enum class GoogleMapsTheme(val resId: Int) {
    /**
     * resId points at a raw map style resource bundled with this library.
     */
    LIGHT_MAP_STYLE(R.raw.aloha_light_map),
    DARK_MAP_STYLE(R.raw.aloha_dark_map);

    companion object {
        /**
         * Get corresponding [GoogleMapsTheme] for a given [AlohaTheme]
         */
        fun getMapStyle(currentTheme: AlohaThemeV2) = when {
            // Only the dark-mode flag decides the style; every other theme gets the light map.
            currentTheme.properties.darkModeEnabled -> DARK_MAP_STYLE
            else -> LIGHT_MAP_STYLE
        }

        fun getMapStyle(currentTheme: AlohaTheme) = when {
            currentTheme.isDarkTheme -> DARK_MAP_STYLE
            else -> LIGHT_MAP_STYLE
        }
    }
}
