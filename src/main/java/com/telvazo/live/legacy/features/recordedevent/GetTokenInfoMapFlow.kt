/*
 * Maps the filtered token resources to bare TokenInfoModel values by collecting upstream through
 * GetTokenInfoMapCollector on each collect.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.TokenInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetTokenInfoMapFlow(
    private val upstream: GetTokenInfoFilterFlow
) : Flow<TokenInfoModel> {
    override suspend fun collect(collector: FlowCollector<TokenInfoModel>) {
        upstream.collect(GetTokenInfoMapCollector(collector))
    }
}
