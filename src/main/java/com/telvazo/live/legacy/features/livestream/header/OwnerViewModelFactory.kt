/*
 * Supplies a view model factory on demand by asking ownerProducer for the owner each time invoke
 * runs, so the choice follows whatever owner the producer currently returns.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// Falls back to the fragment's factory when the owner provides none.
class OwnerViewModelFactory(private val ownerProducer: () -> Any, private val thisViewModels: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * An owner without a default factory yields null here, which falls back to the fragment's own
     * factory.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerProducer().let { owner ->
        when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> null
        } ?: thisViewModels.defaultViewModelProviderFactory
    }
}
