/*
 * Looks up the view model store from the produced owner on each invoke, not once at construction.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class OwnerViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
