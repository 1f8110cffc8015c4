package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.ViewModelStore
import app.support.StoreOwner

class ViewModelStoreProvider(private val ownerProducer: Function0<Any?>) :
    Function0<ViewModelStore> {
    /**
     * The owner must be a StoreOwner, otherwise the cast throws ClassCastException.
     */
    override operator fun invoke(): ViewModelStore = (ownerProducer() as StoreOwner).viewModelStore
}
