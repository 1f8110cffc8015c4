/*
 * Turns a Resource flow into plain TokenInfoModel values: collecting it collects the source
 * through TokenInfoMapCollector, so nothing runs before collect is called.
 */
package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.support.Resource
import app.support.TokenInfoModel

class TokenInfoDataFlow(private val flow: Flow<Resource<TokenInfoModel>>) : Flow<TokenInfoModel> {
    override suspend fun collect(collector: FlowCollector<TokenInfoModel>) {
        flow.collect(TokenInfoMapCollector(collector))
    }
}
