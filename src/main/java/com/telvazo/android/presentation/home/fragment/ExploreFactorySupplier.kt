/*
 * Lazily supplies the host activity's default ViewModel factory; requireActivity throws if the
 * fragment is detached when invoked.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ExploreFactorySupplier(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Invoked when the value is needed.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
