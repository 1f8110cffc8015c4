package com.telvazo.live.legacy.features.livestream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.support.AppUtils

/**
 * Returns the store from AppUtils.requireActivityViewModelStore for this fragment, looked up again
 * on each call.
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return AppUtils.requireActivityViewModelStore(fragment, "requireActivity().viewModelStore")
    }
}
