/*
 * Function object that hands each clicked list item to the fragment's click handler inside a
 * coroutine.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.support.GroupItem

class ItemClickReference (private val receiver: ExploreTabFragment) : (GroupItem<*>) -> Unit {
    override fun invoke(item: GroupItem<*>) {
        // Work launched here is cancelled with the view, so a slow handler cannot outlive it.
        receiver.viewLifecycleOwner.lifecycleScope.launch { receiver.handleItemClick(item) }
    }
}
