package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import app.support.GroupItem

/**
 * Reads viewLifecycleOwner on each call, which Android allows only while the fragment's view
 * exists.
 */
class ItemAttachedReference (private val receiver: ExploreTabFragment) : (GroupItem<*>) -> Unit {
    override fun invoke(item: GroupItem<*>) {
        receiver.viewLifecycleOwner.lifecycleScope.h {
            handleOnItemAttached(
                groupItem = item,
                exploreTabFragment = receiver,
            )
        }
    }
}
