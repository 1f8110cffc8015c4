/*
 * Returns the constructor's fragment on every invoke, with no copying or caching.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

public class FragmentProvider7(private val fragment: Fragment) :
        Lambda<Fragment>(0), Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}
