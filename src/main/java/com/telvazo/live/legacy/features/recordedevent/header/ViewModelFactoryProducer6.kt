/*
 * Picks the ViewModel factory for an owner that is supplied lazily, and falls back to the
 * fragment's default factory when that owner has none.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer6(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on each invoke rather than at construction.
        val owner = ownerProducer()
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
