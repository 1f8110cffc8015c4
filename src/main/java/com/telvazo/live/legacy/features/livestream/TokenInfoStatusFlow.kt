/*
 * Wraps an upstream Resource flow so that each collect runs upstream again through a new
 * TokenInfoStatusCollector, which lets only SUCCESS resources through.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.Resource
import app.support.TokenInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenInfoStatusFlow(private val upstream: Flow<Resource<TokenInfoModel>>) : Flow<Resource<TokenInfoModel>> {
    override suspend fun collect(collector: FlowCollector<Resource<TokenInfoModel>>) {
        upstream.collect(TokenInfoStatusCollector(collector))
    }
}
