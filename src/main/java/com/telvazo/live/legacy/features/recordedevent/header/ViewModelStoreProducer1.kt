/*
 * Supplies the ViewModelStore of whichever owner the producer returns, and resolves that owner
 * anew on every invoke.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer1(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
