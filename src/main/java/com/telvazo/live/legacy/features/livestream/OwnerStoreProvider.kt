package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The producer's result must be a ViewModelStoreOwner; a null result or any other type makes the cast
 * throw.
 */
class OwnerStoreProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
