/*
 * Returns the fragment it was built with, on every invocation.
 */
package com.telvazo.live.legacy.features.home.details

import androidx.fragment.app.Fragment

class FragmentViewProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment

}
