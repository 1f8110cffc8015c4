/*
 * Sets the effective token balance on both the gift list and token list views; a null token info
 * changes nothing, so the last balance stays.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import app.support.TokenInfoModel

/**
 * Balance token
 */
internal class ObserveTokenBalance(
    private val fragment: VGTokenBottomSheetFragment
) : (TokenInfoModel?) -> Unit {
    override fun invoke(tokenInfo: TokenInfoModel?) {
        tokenInfo?.let { info: TokenInfoModel ->
            fragment.binding.giftListView.setTokenBalance(info.effectiveToken)
            fragment.binding.tokenListView.setTokenBalance(info.effectiveToken)
        }
    }
}
