/*
 * Wraps the fragment's attach handler as a function object, so each attached carousel entry starts
 * a coroutine calling that handler.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.support.GroupItem

class CarouselEntryAttachedReference (private val receiver: ExploreTabFragment) : (GroupItem<*>) -> Unit {
    override fun invoke(item: GroupItem<*>) {
        // The view lifecycle scope cancels this work when the fragment's view is destroyed, and
        // reading viewLifecycleOwner with no view present throws.
        receiver.viewLifecycleOwner.lifecycleScope.launch { receiver.handleOnItemAttached(item) }
    }
}
