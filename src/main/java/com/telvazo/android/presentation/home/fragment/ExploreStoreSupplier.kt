/*
 * Lazily supplies the host activity's ViewModelStore, so ViewModels kept there are shared with the
 * activity.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ExploreStoreSupplier(val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Invoked when the value is needed.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
