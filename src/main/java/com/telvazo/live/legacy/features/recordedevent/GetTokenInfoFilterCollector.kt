/*
 * Acts as a gate between a resource stream and a downstream collector; GetTokenInfoFilterFlow
 * wraps each of its collectors in one.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.Resource
import com.telvazo.android.data.models.network.Status
import kotlinx.coroutines.flow.FlowCollector

// Passes on only resources whose status is SUCCESS.
class GetTokenInfoFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Every value is cast to Resource, so a non-Resource value throws here; items with any other
     * status are dropped without error.
     */
    override suspend fun emit(value: T) = when ((value as Resource<*>).status) {
        Status.SUCCESS -> downstream.emit(value)
        else -> Unit
    }
}
