/*
 * Filters Resource values by status: only those with Status.SUCCESS are emitted downstream
 * unchanged, and any other status is dropped without emitting anything.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.Resource
import app.support.TokenInfoModel
import com.telvazo.android.data.models.network.Status
import kotlinx.coroutines.flow.FlowCollector

class TokenInfoStatusCollector(private val downstream: FlowCollector<Resource<TokenInfoModel>>) : FlowCollector<Resource<TokenInfoModel>>  {
    override suspend fun emit(value: Resource<TokenInfoModel>) {
        if (value.status == Status.SUCCESS) {
            downstream.emit(value)
        }
    }
}
