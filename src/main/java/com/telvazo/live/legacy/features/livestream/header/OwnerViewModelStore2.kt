/*
 * Fetches the owner and returns its view model store every time invoke runs, rather than caching
 * it.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class OwnerViewModelStore2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
