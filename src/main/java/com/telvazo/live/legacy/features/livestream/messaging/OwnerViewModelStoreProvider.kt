/*
 * Returns the view model store of whatever owner the producer yields, calling the producer anew on
 * each invocation.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
