/*
 * Supplies the event detail view model as a function value, so callers can fetch it lazily from
 * the given store owner's scope.
 */
package com.telvazo.live.legacy.features.livecontainer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.telvazo.live.legacy.features.home.details.EventDetailViewModel

class EventDetailViewModelProvider(private val storeOwner: ViewModelStoreOwner) : () -> ViewModel {
    /**
     * The same stored instance comes back on later calls; it is created only on the first request.
     */
    override fun invoke(): ViewModel = ViewModelProvider(storeOwner).get(EventDetailViewModel::class.java)
}
