package com.telvazo.common.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Joins LiveData sources into one. */
object LiveDataCombiner {
    /**
     * Emits [combine] of both sources' latest values each time either changes, once both have
     * emitted at least once.
     */
    fun <A, B, R> combineLatest(a: LiveData<A>, b: LiveData<B>, combine: (A?, B?) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        var aSet = false
        var bSet = false
        result.addSource(a) {
            aSet = true
            if (bSet) result.value = combine(it, b.value)
        }
        result.addSource(b) {
            bSet = true
            if (aSet) result.value = combine(a.value, it)
        }
        return result
    }
}
