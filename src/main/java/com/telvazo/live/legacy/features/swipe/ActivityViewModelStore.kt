/*
 * Extension that returns this activity's own ViewModelStore, unchanged.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.activity.ComponentActivity

internal fun ComponentActivity.activityViewModelStore() =
    viewModelStore
