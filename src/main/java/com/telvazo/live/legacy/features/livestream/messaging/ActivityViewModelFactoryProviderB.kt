/*
 * Supplies a ViewModelProvider.Factory as a function object, delegating every invocation to
 * ComponentHelper.getViewModelFactory with the held fragment and label string.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.support.ComponentHelper

class ActivityViewModelFactoryProviderB(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = ComponentHelper.getViewModelFactory(
        fragment,
        "requireActivity().defaultViewModelProviderFactory",
    )
}
