/*
 * Finds the text color a typography style resolves to by applying the style to a throwaway
 * AlohaTextView. The color is cached per style in a shared map, so later calls skip creating
 * views.
 */
package com.obvaria.asphalt.aloha.utils

import android.content.Context
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle

object TypographyColorExtractor {

    private val colorMap = mutableMapOf<TypographyStyle, Int>()

    fun getTypographyColor(context: Context, typography: TypographyStyle): Int {
        if (colorMap[typography] == null) {
            val textView = AlohaTextView(context)
            textView.setTypographyStyle(typography)
            colorMap[typography] = textView.currentTextColor
        }

        return colorMap[typography] ?: 0
    }
}
