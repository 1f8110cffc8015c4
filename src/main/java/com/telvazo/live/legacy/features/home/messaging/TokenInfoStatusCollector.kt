/*
 * Filters Resource values: only those whose status equals Status.SUCCESS go unchanged to the
 * downstream collector, and each item with any other status is dropped silently.
 */
package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.flow.FlowCollector
import app.support.Resource
import app.support.TokenInfoModel
import com.telvazo.android.data.models.network.Status

class TokenInfoStatusCollector(private val collector: FlowCollector<Resource<TokenInfoModel>>) : FlowCollector<Resource<TokenInfoModel>> {
    override suspend fun emit(value: Resource<TokenInfoModel>) {
        if (value.status == Status.SUCCESS) {
            collector.emit(value)
        }
    }
}
