/*
 * Gets the LiveHostViewModel scoped to the given owner's ViewModelStore.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel

/**
 * ViewModelProvider reuses a stored instance, so calls with one owner share one ViewModel.
 */
internal fun liveHostViewModelProvider(
    owner: ViewModelStoreOwner
) = ViewModelProvider(owner).get(LiveHostViewModel::class.java)
