/*
 * Suspends the caller inside repeatOnLifecycle, which starts its block each time the activity
 * reaches STARTED and cancels it on stop.
 */
package com.telvazo.live.legacy.features.livecontainer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LiveHostActivity.observeRecommendationLifecycle() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    }
}
