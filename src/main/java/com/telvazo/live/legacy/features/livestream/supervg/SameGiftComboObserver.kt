package com.telvazo.live.legacy.features.livestream.supervg

import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import kotlinx.coroutines.CoroutineScope

/** Checks the token balance before sending the same gift again as a combo. */
internal class SameGiftComboObserver(
    private val fragment: LiveStreamSuperVGFragment,
    private val giftItem: LivePaidGiftResponseModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Every token update seen while this runs is checked against the gift's price.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            liveStreamViewModel.tokenInfo.collect(SameGiftComboCollector(this, giftItem))
        }
    }
}
