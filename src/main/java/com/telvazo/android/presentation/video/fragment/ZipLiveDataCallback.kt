package com.telvazo.android.presentation.video.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

/**
 * Stores a source's value at its index; once every source has delivered a value,
 * emits them together and starts collecting a new round.
 */
internal class ZipLiveDataCallback(
    private val zippedObjects: Ref.ObjectRef<Array<Any?>>,
    private val index: Int,
    private val mediator: MediatorLiveData<ArrayList<Any?>>,
    private val liveItems: Array<LiveData<*>>,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        zippedObjects.element[index] = it
        // Null marks a source that has not delivered yet, so a source that emits null never
        // completes a round.
        if (!zippedObjects.element.contains(null)) {
            val arr = ArrayList<Any?>()
            // Copied so that resetting the array does not change the emitted list.
            arr.addAll(zippedObjects.element)
            mediator.setValue(arr)
            // A fresh array makes the next round wait for every source again.
            zippedObjects.element = arrayOfNulls(liveItems.size)
        }
    }
}
