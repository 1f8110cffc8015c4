package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import com.xwray.groupie.Item

/**
 * Reads viewLifecycleOwner on each call, which Android allows only while the fragment's view
 * exists.
 */
class ItemAttachedReference (private val receiver: ExploreTabFragment) : (Item<*>) -> Unit {
    override fun invoke(item: Item<*>) {
        receiver.viewLifecycleOwner.lifecycleScope.h {
            handleOnItemAttached(
                groupItem = item,
                exploreTabFragment = receiver,
            )
        }
    }
}
