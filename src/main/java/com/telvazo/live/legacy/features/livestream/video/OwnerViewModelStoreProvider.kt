package com.telvazo.live.legacy.features.livestream.video

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the ViewModelStore of the owner returned by [ownerProducer].
 */
class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStore {
    /**
     * Hard cast: fails when the produced owner is null or not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
