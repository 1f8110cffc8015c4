/*
 * Gives the activity-level default ViewModelProvider.Factory; requireActivity throws
 * IllegalStateException if the fragment has no activity yet.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ViewModelFactoryProvider2(
  private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
  override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
