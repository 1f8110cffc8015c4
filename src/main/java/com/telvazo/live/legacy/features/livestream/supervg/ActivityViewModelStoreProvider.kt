/*
 * Hands a fragment its host activity's ViewModelStore, so ViewModels resolved through it are
 * scoped to the activity.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
