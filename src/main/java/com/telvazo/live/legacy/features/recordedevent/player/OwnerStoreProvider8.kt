package com.telvazo.live.legacy.features.recordedevent.player

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class OwnerStoreProvider8(private val ownerProducer: Function0<*>) :
        Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    // The producer runs on every call. A result that is not a ViewModelStoreOwner throws ClassCastException.
    return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
  }
}
