/*
 * Supplies the ViewModel factory of the activity hosting the given fragment, looked up each time
 * it is invoked.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class HomeProfileFragment2ViewModelFactory(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
