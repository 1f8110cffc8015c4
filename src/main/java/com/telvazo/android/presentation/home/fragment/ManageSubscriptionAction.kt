/*
 * Starts ManageSubscriptionActivity with an explicit intent and no extras, and waits for no
 * result. requireContext throws IllegalStateException if the fragment is not attached.
 */
package com.telvazo.android.presentation.home.fragment

import android.content.Intent
import com.telvazo.android.presentation.manageSubscription.activity.ManageSubscriptionActivity

internal class ManageSubscriptionAction(private val homeFragment: HomeProfileFragment2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        homeFragment.startActivity(
            Intent(
                homeFragment.requireContext(),
                ManageSubscriptionActivity::class.java
            )
        )
    }
}
