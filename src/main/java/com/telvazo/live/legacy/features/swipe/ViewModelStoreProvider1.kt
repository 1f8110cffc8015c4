/*
 * Returns the ViewModelStore that AppUtils.viewModelStoreOf gives for this fragment and the
 * expression string passed along with it.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.AppUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return AppUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore")
    }
}
