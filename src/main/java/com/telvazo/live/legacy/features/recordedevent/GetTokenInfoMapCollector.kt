/*
 * Unwraps each Resource's data for the downstream collector; GetTokenInfoMapFlow places it after
 * the SUCCESS filter.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.Resource
import app.support.TokenInfoModel
import kotlinx.coroutines.flow.FlowCollector

// Unwraps the resource's data as a non-null TokenInfoModel.
class GetTokenInfoMapCollector<T>(
    private val downstream: FlowCollector<TokenInfoModel>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null data or a non-Resource value makes this cast throw, which ends the collection.
        val tokenInfoModel = (value as Resource<*>).data as TokenInfoModel
        downstream.emit(tokenInfoModel)
    }
}
