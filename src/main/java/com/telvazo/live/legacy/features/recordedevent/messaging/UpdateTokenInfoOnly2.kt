/*
 * Forwards fresh token info to the gift fragment, and does nothing when no gift fragment is
 * present.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.TokenInfoModel

internal class UpdateTokenInfoOnly2(private val fragment: RecordedMessageActionsFragment) {
    suspend operator fun invoke(tokenInfo: TokenInfoModel) {
        fragment.virtualGiftFragment?.updateTokenInfo(tokenInfo)
    }
}
