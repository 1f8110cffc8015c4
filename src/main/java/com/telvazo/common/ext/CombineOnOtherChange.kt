/*
 * On each call, applies block to the current values of source and other and stores the outcome in
 * result; setting a LiveData value must happen on the main thread.
 */
package com.telvazo.common.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

private class CombineOnOtherChange(
    private val result: MutableLiveData<Any?>,
    private val block: (Any?, Any?) -> Any?,
    private val source: LiveData<Any?>,
    private val other: LiveData<Any?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        result.value = (block(source.value, other.value))
    }
}
