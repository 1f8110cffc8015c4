/*
 * Wraps the fragment's click handler as a function object, so each clicked carousel entry runs
 * that handler in a new coroutine.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.support.GroupItem

class CarouselEntryClickReference (private val receiver: ExploreTabFragment) : (GroupItem<*>) -> Unit {
    override fun invoke(item: GroupItem<*>) {
        // The coroutine is tied to the view lifecycle, so a click handled after the view is
        // destroyed is cancelled.
        receiver.viewLifecycleOwner.lifecycleScope.launch { receiver.handleItemClick(item) }
    }
}
