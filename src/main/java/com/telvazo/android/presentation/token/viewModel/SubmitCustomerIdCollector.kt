package com.telvazo.android.presentation.token.viewModel

import app.support.Resource
import kotlinx.coroutines.flow.FlowCollector

// Unwraps each emitted Resource and passes its data downstream
class SubmitCustomerIdCollector<T> (private val downstream: FlowCollector<T>) :FlowCollector<T>{
    override suspend fun emit(value: T) {
       // A non-Resource value throws ClassCastException, and null data passes downstream
       // unchecked.
       downstream.emit((value as Resource<*>).data as T)
    }
}
