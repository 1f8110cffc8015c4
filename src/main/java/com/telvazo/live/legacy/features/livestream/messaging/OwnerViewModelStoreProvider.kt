package com.telvazo.live.legacy.features.livestream.messaging

import androidx.lifecycle.ViewModelStore
import app.support.StoreOwner

class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> StoreOwner,
) : () -> ViewModelStore {
    /**
     * Calls ownerProducer on every request, so a changed owner yields its own store.
     */
    override fun invoke() = ownerProducer().viewModelStore
}
