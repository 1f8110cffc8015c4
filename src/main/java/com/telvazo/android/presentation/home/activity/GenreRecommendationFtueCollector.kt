/*
 * Receives genre preference state and, when the user has no saved genre preference, overlays the
 * genre recommendation fragment on the activity's content view. The fragment gets the profile name
 * as an argument and a reset callback for when it is dismissed. Values that report an existing
 * preference only produce a debug log.
 */
package com.telvazo.android.presentation.home.activity

import androidx.core.os.bundleOf
import app.support.LogHub
import com.telvazo.android.R
import com.telvazo.android.data.models.foryou.GenreDataWrapper
import com.telvazo.android.presentation.foryou.GenreRecommendationFragment
import kotlinx.coroutines.flow.FlowCollector

class GenreRecommendationFtueCollector<T>(
    private val activity: HomeActivity2,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a GenreDataWrapper, because the unchecked type parameter
        // does not enforce it.
        val data = (value as GenreDataWrapper)
        LogHub.debug("user has shown genre recommendation ftue ${data.hasPreference}")
        if (!data.hasPreference) {
            val fragmentTag = "genre_recommendation_fragment"
            val genreRecommendationFragment = GenreRecommendationFragment().apply {
                // The name is null when there is no repo or no profile value loaded yet.
                arguments = bundleOf(
                    "profile_user_name" to this@GenreRecommendationFtueCollector.activity.profileRepo?.profileLiveData?.value?.name,
                )
                dismissCallback = GenreRecommendationReset(this@GenreRecommendationFtueCollector.activity)
            }

            activity.supportFragmentManager.apply {
                // Only one genre recommendation overlay at a time
                if (findFragmentByTag(fragmentTag) == null) {
                    // commitAllowingStateLoss lets the add go through even after the activity
                    // saved its state, at the risk of the overlay being dropped on restore.
                    beginTransaction()
                        .setCustomAnimations(
                            R.animator.animator_fade_in,
                            R.animator.animator_fade_out,
                        )
                        .add(android.R.id.content, genreRecommendationFragment, fragmentTag)
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
