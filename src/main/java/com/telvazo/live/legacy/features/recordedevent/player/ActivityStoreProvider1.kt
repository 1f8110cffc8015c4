/*
 * Supplies a ViewModelStore on each invoke by passing the fragment and a fixed description string
 * to AppUtils.viewModelStoreOf; nothing is kept between calls.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.AppUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

public class ActivityStoreProvider1(private val fragment: Fragment) :
        Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return AppUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore")
  }
}
