package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.ViewModelStore
import app.support.StoreOwner

/**
 * The producer's result must be a StoreOwner; a null result or any other type makes the cast
 * throw.
 */
class OwnerStoreProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as StoreOwner).viewModelStore
    }
}
