package com.telvazo.android.presentation.home.fragment

import com.xwray.groupie.Item

class ItemProfileClickReference (private val receiver: ExploreTabFragment) : (Item<*>) -> Unit {
    override fun invoke(item: Item<*>) {
            // Calls handleUiEvent directly, without going through the view lifecycle scope.
            ExploreTabFragment.handleUiEvent(
                groupItem = item,
                exploreTabFragment = receiver,
            )
    }
}
