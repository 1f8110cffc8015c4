/*
 * Back action for the profile screen that finishes the hosting activity, or opens SearchActivity
 * when that activity is its task's root.
 */
package com.telvazo.live.legacy.features.profile

import android.content.Intent
import com.telvazo.android.presentation.search.activity.SearchActivity

class NavigateBackOrSearch(private val fragment: StreamerProfileFragment) : () -> Unit {
    override fun invoke(): Unit {
        // Finishing a task root would close the whole task, so search is started and the profile
        // stays underneath.
        if (fragment.requireActivity().isTaskRoot) {
            fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    SearchActivity::class.java,
                )
            )
        } else {
            fragment.requireActivity().finish()
        }
    }
}
