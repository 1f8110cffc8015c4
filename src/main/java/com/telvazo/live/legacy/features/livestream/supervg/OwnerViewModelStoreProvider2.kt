/*
 * Returns the ViewModelStore of whatever owner the producer yields, asking the producer again on
 * every call.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) :
  () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
