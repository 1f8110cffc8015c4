/*
 * Returns the activity's viewModelStore, the same store as activityViewModelStore().
 */
package com.telvazo.live.legacy.features.swipe

import androidx.activity.ComponentActivity

internal fun ComponentActivity.activityViewModelStoreFallback() =
    viewModelStore
