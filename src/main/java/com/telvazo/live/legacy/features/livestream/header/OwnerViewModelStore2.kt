package com.telvazo.live.legacy.features.livestream.header

import app.support.StoreOwner
import androidx.lifecycle.ViewModelStore

/**
 * Resolves the owner on each invoke instead of keeping its store.
 */
class OwnerViewModelStore2(private val ownerProducer: () -> StoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().getViewModelStore()
}
