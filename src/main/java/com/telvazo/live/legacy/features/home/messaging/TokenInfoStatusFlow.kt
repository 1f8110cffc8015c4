/*
 * Wraps a Resource flow so that collecting it runs the source through TokenInfoStatusCollector,
 * letting only SUCCESS items reach the collector; the result's type still fits TokenInfoDataFlow's
 * input.
 */
package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.support.Resource
import app.support.TokenInfoModel

class TokenInfoStatusFlow(private val flow: Flow<Resource<TokenInfoModel>>) : Flow<Resource<TokenInfoModel>> {
    override suspend fun collect(collector: FlowCollector<Resource<TokenInfoModel>>) {
        flow.collect(TokenInfoStatusCollector(collector))
    }
}
