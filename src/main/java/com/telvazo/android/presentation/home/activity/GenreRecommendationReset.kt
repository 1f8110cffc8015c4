/*
 * Resets the genre recommendations: an ExploreFragment showing as the nested primary fragment is
 * reset, and the view model's genre list is always cleared to null.
 */
package com.telvazo.android.presentation.home.activity

import com.telvazo.android.presentation.home.fragment.ExploreFragment

class GenreRecommendationReset(private val activity: HomeActivity2) : () -> Unit {
    override fun invoke() {
        val recommendationFragment =
            activity.supportFragmentManager.primaryNavigationFragment?.run {
                childFragmentManager.primaryNavigationFragment
            }
        if (recommendationFragment is ExploreFragment) {
            recommendationFragment.reset()
        }
        // This runs even when no ExploreFragment is visible.
        activity.genreRecommendationViewModel.genreListState.value = null
    }
}
