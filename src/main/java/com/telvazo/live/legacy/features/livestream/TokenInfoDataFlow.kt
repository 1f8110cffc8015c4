/*
 * Final stage of the token info chain: it collects TokenInfoStatusFlow through
 * TokenInfoMapCollector, so only successful data values come out.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.TokenInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenInfoDataFlow(private val upstream: TokenInfoStatusFlow) : Flow<TokenInfoModel> {
    override suspend fun collect(collector: FlowCollector<TokenInfoModel>) {
        upstream.collect(TokenInfoMapCollector(collector))
    }
}
