/*
 * Replaces giftList with the gifts in all categories for the event, then logs each gift's code and
 * id.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.LogHub

internal suspend fun LiveStreamViewModel.fetchGiftsInAllCategories(eventId: String) {
    giftList = giftListRepo.getGiftsInAllCategory(eventId)
    LogHub.debug("all gifts list ${giftList?.map {
        "${it.giftCode} ${it.id}"
    }}")
}
