/*
 * Holds one tooltip's settings: layout type, target, modality, text, an optional action callback
 * and icon, and an optional nextTip that chains a further tooltip.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

import com.obvaria.asphalt.aloha.assets.icon.Icon

data class TooltipData @JvmOverloads constructor(
    val tooltipType: TooltipType,
    val target: TooltipTarget,
    val modal: Boolean,
    val title: String? = null,
    val description: CharSequence,
    val action: ((TooltipData) -> Unit)? = null,
    val actionIcon: Icon = Icon.NAVIGATION_24_CANCEL,
    val nextTip: TooltipData? = null,
    val hideActionIcon: Boolean = false
)
