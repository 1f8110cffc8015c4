package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: Function0<Any?>) :
    Function0<ViewModelStore> {
    /**
     * The owner must be a ViewModelStoreOwner, otherwise the cast throws ClassCastException.
     */
    override operator fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
