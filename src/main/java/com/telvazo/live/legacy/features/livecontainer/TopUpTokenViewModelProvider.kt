/*
 * Wraps a store owner in a function that yields the top-up token view model, scoped to that
 * owner's store.
 */
package com.telvazo.live.legacy.features.livecontainer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.telvazo.android.topuptoken.TopUpTokenViewModel

class TopUpTokenViewModelProvider(private val storeOwner: ViewModelStoreOwner) :

    () -> ViewModel {
    /**
     * A new ViewModelProvider is built per call, but the store keeps one instance per class.
     */
    override fun invoke(): ViewModel =
        ViewModelProvider(storeOwner).get(TopUpTokenViewModel::class.java)
}
