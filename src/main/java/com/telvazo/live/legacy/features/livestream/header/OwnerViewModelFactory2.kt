/*
 * Picks a view model factory at call time, preferring the owner's default factory over the
 * fragment's; the owner is fetched anew from ownerProducer on every invoke.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// Falls back to the fragment's factory when the owner provides none.
class OwnerViewModelFactory2(private val ownerProducer: () -> Any, private val thisViewModels: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * A non-null owner that does not implement HasDefaultViewModelProviderFactory maps to null, so
     * the fragment's default factory is used instead.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerProducer().let { owner ->
        when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> null
        } ?: thisViewModels.defaultViewModelProviderFactory
    }
}
