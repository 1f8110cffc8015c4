/*
 * Supplies the ViewModelStore of the fragment's host activity, so view models obtained through it
 * are activity-scoped.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class HomeProfileFragment2ViewModelStore(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
