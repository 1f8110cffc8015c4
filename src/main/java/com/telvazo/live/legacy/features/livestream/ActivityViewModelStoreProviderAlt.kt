/*
 * Returns the host activity's ViewModelStore, looked up on every invoke; requireActivity throws
 * without an activity.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProviderAlt(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
