/*
 * Returns defaultViewModelProviderFactory, the same factory as defaultViewModelFactory().
 */
package com.telvazo.live.legacy.features.swipe

import androidx.activity.ComponentActivity

internal fun ComponentActivity.defaultViewModelFactoryFallback() =
    defaultViewModelProviderFactory
