/*
 * Hands out the host activity's view-model store on each call, so the view models live in that
 * activity's store.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
