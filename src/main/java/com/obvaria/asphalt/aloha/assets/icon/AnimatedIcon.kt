/*
 * Enumerates the animated icons by name; the enum has no properties or behaviour.
 */
package com.obvaria.asphalt.aloha.assets.icon

enum class AnimatedIcon {
    CHAT_24_DELETE,
    CHAT_40_VOICENOTE_WAVE_LONG,
    CHAT_40_VOICENOTE_WAVE_SMALL,
    COMMUNICATION_24_GOCLUB_LOGO,
    NAVIGATION_24_HISTORY,
    NAVIGATION_24_HOME,
    PAYMENTS_24_COUPON,
    TRANSPORT_24_ADD_ON
}
