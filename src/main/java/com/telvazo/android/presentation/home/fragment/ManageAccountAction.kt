/*
 * Navigates from the home profile screen to the manage account screen through the fragment's
 * NavController, passing no arguments.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.ViewFinder2
import com.telvazo.android.R

internal class ManageAccountAction(private val homeFragment: HomeProfileFragment2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        ViewFinder2.findNavController(homeFragment)
            .navigate(R.id.action_homeProfileFragment_to_manageAccountFragment, null)
    }
}
