/*
 * Gets the TopUpTokenViewModel held in the given owner's ViewModelStore.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.telvazo.android.topuptoken.TopUpTokenViewModel

/**
 * The first call creates the instance, and later calls with that owner return it.
 */
internal fun topUpTokenViewModelProvider(
    owner: ViewModelStoreOwner
) = ViewModelProvider(owner).get(TopUpTokenViewModel::class.java)
