/*
 * Suspending entry point that starts the fragment's recommendation drawer bounce.
 */
package com.telvazo.live.legacy.features.recordedevent.player

internal suspend fun InitDrawerLayoutBounce(fragment: RecordedEventPlayerFragment2) {
    fragment.bounceRecommendationDrawerLayout()
}
