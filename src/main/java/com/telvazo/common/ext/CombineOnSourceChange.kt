/*
 * Each call reads source and other as they stand at that moment, passes both to block, and
 * publishes what it returns through result.
 */
package com.telvazo.common.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

private class CombineOnSourceChange(
    private val result: MutableLiveData<Any?>,
    private val block: (Any?, Any?) -> Any?,
    private val source: LiveData<Any?>,
    private val other: LiveData<Any?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        result.value = (block(source.value, other.value))
    }
}
