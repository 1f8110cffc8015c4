/*
 * Supplies the host activity's default view model factory; requireActivity throws
 * IllegalStateException if the fragment is not attached to an activity.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory

}
