/*
 * Names the view a tooltip points at, plus corner radius and interaction flag.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

import android.view.View

data class TooltipTarget(
    val view: View,
    val cornerRadius: Float = 0f,
    val targetInteractionEnabled: Boolean = false
)
