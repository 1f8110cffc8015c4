/*
 * Wraps a fragment as a function that returns that same fragment on every call.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
