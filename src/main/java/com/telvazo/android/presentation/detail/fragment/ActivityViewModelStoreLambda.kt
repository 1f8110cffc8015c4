/*
 * Returns, on each call, the host activity's ViewModelStore, so view models are shared at activity
 * scope.
 */
package com.telvazo.android.presentation.detail.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(
    val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
