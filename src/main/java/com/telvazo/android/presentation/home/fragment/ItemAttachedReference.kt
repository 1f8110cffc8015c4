/*
 * Function object that hands each attached list item to the fragment's attach handler inside a
 * coroutine.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.support.GroupItem

class ItemAttachedReference (private val receiver: ExploreTabFragment) : (GroupItem<*>) -> Unit {
    override fun invoke(item: GroupItem<*>) {
        // Launching in the view lifecycle scope ties the handler's lifetime to the fragment's
        // current view.
        receiver.viewLifecycleOwner.lifecycleScope.launch { receiver.handleOnItemAttached(item) }
    }
}
