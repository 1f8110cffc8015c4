/*
 * Supplies a ViewModel factory. When the producer's result implements
 * HasDefaultViewModelProviderFactory, it returns that result's default factory; otherwise it
 * returns the fragment's own default factory. The producer is called again on every invoke.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerFactoryProvider(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        var factory: ViewModelProvider.Factory? =
            (if ((owner is HasDefaultViewModelProviderFactory)) owner else null)?.defaultViewModelProviderFactory
        if (factory == null) {
            factory = fragment.defaultViewModelProviderFactory
        }
        return factory
    }
}
