/*
 * Returns, on each call, the host activity's default ViewModel factory; requireActivity throws
 * while the fragment is detached.
 */
package com.telvazo.android.presentation.detail.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
