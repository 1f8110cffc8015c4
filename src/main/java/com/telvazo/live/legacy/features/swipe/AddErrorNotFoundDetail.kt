/*
 * Calls the activity's suspending retrieveData with a null argument.
 */
package com.telvazo.live.legacy.features.swipe

internal suspend fun SwipeHostActivity.addErrorNotFoundDetail() {
    retrieveData(null)
}
