/*
 * Lazily resolves the live host view model from a store owner each time this function is invoked.
 */
package com.telvazo.live.legacy.features.livecontainer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LiveHostViewModelProvider(private val storeOwner: ViewModelStoreOwner) : () -> ViewModel {
    /**
     * Repeated calls return the owner's existing instance.
     */
    override fun invoke(): ViewModel = ViewModelProvider(storeOwner).get(LiveHostViewModel::class.java)
}
