package com.obvaria.asphalt.aloha.extensions

import androidx.annotation.RawRes
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.AnimatedIcon

/**
 * The Lottie animation of an animated icon: its name in lowercase with "anim_" in front.
 */
@RawRes
fun AnimatedIcon.getResId(): Int = when (this) {
    AnimatedIcon.CHAT_24_DELETE -> R.raw.anim_chat_24_delete
    AnimatedIcon.CHAT_40_VOICENOTE_WAVE_LONG -> R.raw.anim_chat_40_voicenote_wave_long
    AnimatedIcon.CHAT_40_VOICENOTE_WAVE_SMALL -> R.raw.anim_chat_40_voicenote_wave_small
    AnimatedIcon.COMMUNICATION_24_GOCLUB_LOGO -> R.raw.anim_communication_24_goclub_logo
    AnimatedIcon.NAVIGATION_24_HISTORY -> R.raw.anim_navigation_24_history
    AnimatedIcon.NAVIGATION_24_HOME -> R.raw.anim_navigation_24_home
    AnimatedIcon.PAYMENTS_24_COUPON -> R.raw.anim_payments_24_coupon
    AnimatedIcon.TRANSPORT_24_ADD_ON -> R.raw.anim_transport_24_add_on
}
