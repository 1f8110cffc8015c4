/*
 * Hands a fragment the default ViewModel factory of its host activity, looked up again on every
 * call.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // requireActivity throws if the fragment is not attached to an activity at call time.
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
