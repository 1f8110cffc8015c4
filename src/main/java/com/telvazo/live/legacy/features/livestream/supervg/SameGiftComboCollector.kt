/*
 * On each token balance collected, sends the same gift as a combo through the live-stream view
 * model if its positive price is covered, otherwise calls sendGift on the parent's
 * message-and-actions fragment.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import app.support.TokenInfoModel
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment
import kotlinx.coroutines.flow.FlowCollector

internal class SameGiftComboCollector(
    private val fragment: LiveStreamSuperVGFragment,
    private val giftItem: LivePaidGiftResponseModel
) : FlowCollector<TokenInfoModel> {
    override suspend fun emit(value: TokenInfoModel) {
        // Missing combo data or price counts as 0, which always takes the fallback; with price 50,
        // a balance of 60 sends and 40 falls back.
        val tokenPrice = giftItem.comboData?.comboButtonData?.tokenPrice ?: 0
        if (tokenPrice > 0 && value.effectiveToken >= tokenPrice) {
            fragment.liveStreamViewModel.sendSameGiftAsCombo(giftItem)
        } else {
            ((fragment.requireParentFragment() as LiveStreamFragment)
                .childFragmentManager
                .findFragmentById(R.id.fragment_message_and_actions)
                    as LiveStreamMessageActionsFragment)
                .sendGift(true, null, "Combo Button")
        }
    }
}
