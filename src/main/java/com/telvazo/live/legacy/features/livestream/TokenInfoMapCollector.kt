/*
 * Passes each Resource's data downstream as a TokenInfoModel; the cast throws on null data, and
 * within TokenInfoDataFlow only SUCCESS resources arrive.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.Resource
import app.support.TokenInfoModel
import kotlinx.coroutines.flow.FlowCollector

class TokenInfoMapCollector(private val downstream: FlowCollector<TokenInfoModel>) : FlowCollector<Resource<TokenInfoModel>>  {
    override suspend fun emit(value: Resource<TokenInfoModel>) {
        downstream.emit(value.data as TokenInfoModel)
    }
}
