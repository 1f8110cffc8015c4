/*
 * Returns the host activity's default ViewModel factory, so the activity's view models get created
 * with it; throws when the fragment is detached.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider1(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
