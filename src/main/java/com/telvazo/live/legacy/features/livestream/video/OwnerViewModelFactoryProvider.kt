package com.telvazo.live.legacy.features.livestream.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the owner's default ViewModel factory, falling back to the fragment's
 * when the owner has none.
 */
class OwnerViewModelFactoryProvider(
    private val ownerProducer: () -> Any?,
    private val thisViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * Safe cast: a null owner, or one without a default factory, falls back to the fragment's
     * factory instead of throwing.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
}
