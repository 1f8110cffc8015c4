/*
 * Chooses a ViewModel factory for an owner produced on demand: the owner's own default factory
 * when it has one, otherwise the fragment's default factory.
 */
package com.telvazo.live.legacy.features.home.details

import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerViewModelFactory2(
    private val ownerProducer: Function0<ViewModelStoreOwner>, private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner producer is called again on every invocation.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
