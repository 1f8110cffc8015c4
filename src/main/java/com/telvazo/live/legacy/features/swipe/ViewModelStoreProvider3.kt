/*
 * Produces the ViewModelStore from AppUtils.viewModelStoreOf, called with this fragment and the
 * same expression string the sibling providers use.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.AppUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider3(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return AppUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore")
    }
}
