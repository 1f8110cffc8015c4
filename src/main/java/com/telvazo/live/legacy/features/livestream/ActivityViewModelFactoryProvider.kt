package com.telvazo.live.legacy.features.livestream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.support.ComponentHelper

/**
 * Returns the factory from ComponentHelper.requireActivityViewModelFactory, resolved anew on every
 * invoke. The string is passed through unchanged.
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ComponentHelper.requireActivityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
    }
}
