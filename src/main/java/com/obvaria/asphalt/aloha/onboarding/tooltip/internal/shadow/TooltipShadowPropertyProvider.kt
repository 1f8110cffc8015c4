/*
 * Resolves the shadow_high theme attributes (blur, x, y and color) into one ShadowProperties
 * object. A single provider is cached in the companion object and handed out to every caller.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow

import android.content.Context

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

internal class TooltipShadowPropertyProvider private constructor(context: Context) {

    companion object {
        private var instance: TooltipShadowPropertyProvider? = null
        /**
         * Only the first call's context is used; later calls with a different context or theme get
         * the same cached values.
         */
        fun instance(context: Context): TooltipShadowPropertyProvider? {
            if (instance == null) {
                instance = TooltipShadowPropertyProvider(context)
            }
            return instance
        }
    }

    /**
     * Resolved once during construction; the context is a plain constructor parameter and is not
     * kept as a field.
     */
    val properties = ShadowProperties(
        radius = AlohaAttributeManager.getDimensionFromAttribute(
            context,
            R.attr.shadow_high_blur
        ),
        dx = AlohaAttributeManager.getDimensionFromAttribute(
            context,
            R.attr.shadow_high_x
        ),
        dy = AlohaAttributeManager.getDimensionFromAttribute(
            context,
            R.attr.shadow_high_y
        ),
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.shadow_high_color)
    )
}
