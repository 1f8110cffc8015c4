/*
 * Picks the produced owner's default ViewModel factory when it offers one, falling back to the
 * fragment's default factory otherwise.
 */
package com.telvazo.live.legacy.features.home.details

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

/**
 * Returns the ViewModelStore of the owner the producer yields, calling the producer on each
 * invocation.
 */
class OwnerViewModelStore(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
