/*
 * Returns the activity's ViewModelStore, letting fragments of one activity share view models.
 */
package com.telvazo.live.legacy.features.home.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreTwo(private val fragment: Fragment) : Function0<ViewModelStore> {

    /**
     * Throws IllegalStateException when detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore

}
