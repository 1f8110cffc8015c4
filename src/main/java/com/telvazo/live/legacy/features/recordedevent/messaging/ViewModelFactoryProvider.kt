/*
 * Resolves a view-model factory: the produced owner's default factory if it has one, otherwise
 * this fragment's own default factory.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val ownerProducer: Function0<Any?>,
    private val thisViewModels: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        // A producer result that is null or not a factory owner casts to null, so the fragment's
        // factory is used instead.
        val factoryOwner = ownerProducer() as? HasDefaultViewModelProviderFactory
        var factory: ViewModelProvider.Factory? = factoryOwner?.defaultViewModelProviderFactory
        if (factory == null) {
            factory = thisViewModels.defaultViewModelProviderFactory
        }

        return factory
    }
}
