/*
 * Chooses a ViewModel factory lazily. The owner is produced again on each call, and its default
 * factory is used when it has one; otherwise the fragment's own default factory is used.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke() =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
