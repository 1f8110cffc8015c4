/*
 * Returns the same fragment it was built with on each invoke.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
