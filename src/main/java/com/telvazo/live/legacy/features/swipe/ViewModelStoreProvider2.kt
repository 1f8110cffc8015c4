/*
 * Supplies a ViewModelStore by handing the fragment and a fixed expression string to
 * AppUtils.viewModelStoreOf and returning its result.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.AppUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreProvider2(
  private val fragment: Fragment,
) : () -> ViewModelStore {
  override operator fun invoke(): ViewModelStore {
    return AppUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore")
  }
}
