/*
 * Callback that, when invoked, broadcasts a "for you" change through the genre recommendation view
 * model.
 */
package com.telvazo.android.presentation.home.fragment

internal class ForYouLongPressedLambda(
    private val fragment: ExploreTabFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.genreRecommendationViewModel.value.broadcastForYouJustChanged()
    }
}
