/*
 * Passes each received Resource's data, cast to TokenInfoModel, to the downstream collector; if
 * data is null or another type, the cast throws instead of emitting.
 */
package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.flow.FlowCollector
import app.support.Resource
import app.support.TokenInfoModel

class TokenInfoMapCollector(private val collector: FlowCollector<TokenInfoModel>) : FlowCollector<Resource<TokenInfoModel>> {
    override suspend fun emit(value: Resource<TokenInfoModel>) {
        collector.emit(value.data as TokenInfoModel)
    }
}
