/*
 * Provider for the LiveStreamViewModel scoped to the given owner; repeated calls on one owner
 * return the same stored instance.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(private val owner: ViewModelStoreOwner) : () -> ViewModel {
    override fun invoke() =
        ViewModelProvider(owner).get(LiveStreamViewModel::class.java)
}
