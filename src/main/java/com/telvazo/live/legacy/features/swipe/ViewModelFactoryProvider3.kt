/*
 * Hands back the activity's defaultViewModelProviderFactory so the view models are
 * activity-scoped; it fails while the fragment is not attached.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
