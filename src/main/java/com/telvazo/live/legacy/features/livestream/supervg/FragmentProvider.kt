/*
 * Wraps one fragment as a producer that returns that same instance.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import androidx.fragment.app.Fragment

class FragmentProvider(
  private val fragment: Fragment,
) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
