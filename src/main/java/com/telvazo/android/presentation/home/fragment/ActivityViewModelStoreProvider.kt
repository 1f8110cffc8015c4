/*
 * Supplies the host activity's ViewModelStore, so view models are scoped to the activity;
 * requireActivity throws when the fragment is detached.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore

}
