/*
 * Supplies a ViewModelStore as a function object, returning whatever AppUtils.viewModelStoreOf
 * yields for the held fragment and label string.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.support.AppUtils

class ActivityViewModelStoreProviderB(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = AppUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore")
}
