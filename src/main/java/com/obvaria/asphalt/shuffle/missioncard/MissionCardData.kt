/*
 * Holds the values MissionCard.bindData reads for one card. additionalInfo and ctaText are
 * optional and hide their views when null, and a gradientStartColor of 0 selects the default
 * colours.
 */
package com.obvaria.asphalt.shuffle.missioncard

import android.text.SpannableString
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class MissionCardData(
    var cardLabel: String,
    var cardTitle: SpannableString,
    var cardReward: SpannableString,
    var infoText: String,
    @DrawableRes var infoIcon: Int,
    var additionalInfo: SpannableString? = null,
    var ctaText: String? = null,
    var imageUrl: String,
    @ColorInt var gradientStartColor: Int = 0,
    @ColorInt var gradientEndColor: Int = 0,
    @DrawableRes var patternDrawable: Int? = null
)
