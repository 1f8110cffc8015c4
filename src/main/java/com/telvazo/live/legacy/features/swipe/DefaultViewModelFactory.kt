/*
 * Extension that returns the activity's default ViewModel factory, unchanged.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.activity.ComponentActivity

internal fun ComponentActivity.defaultViewModelFactory() =
    defaultViewModelProviderFactory
