/*
 * Returns the produced owner's default ViewModel factory if it has one, falling back to the
 * fragment's default. The producer is called each time, so the current owner decides the result.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerOrFragmentFactoryProvider2(
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Owners lacking HasDefaultViewModelProviderFactory become null here, and the fragment's
    // factory is used.
    val ownerProducer = (ownerProducer() as? HasDefaultViewModelProviderFactory)
    val default =
      ownerProducer?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory

    return default
  }
}
