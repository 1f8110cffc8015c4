/*
 * Filters a TokenInfoModel resource flow lazily: each collect starts a new upstream collection and
 * passes items through GetTokenInfoFilterCollector, so only SUCCESS ones reach the caller.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.Resource
import app.support.TokenInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetTokenInfoFilterFlow(
    private val upstream: Flow<Resource<TokenInfoModel>>
) : Flow<Resource<TokenInfoModel>> {
    override suspend fun collect(
        collector: FlowCollector<Resource<TokenInfoModel>>
    ) = upstream.collect(
        GetTokenInfoFilterCollector(collector)
    )
}
