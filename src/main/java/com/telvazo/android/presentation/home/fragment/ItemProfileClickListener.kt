/*
 * Function object that passes a clicked group item on to the fragment's handleUiEvent.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.GroupItem

class ItemProfileClickListener(val fragment: ExploreTabFragment) : (GroupItem<*>) -> Unit {

    override fun invoke(item: GroupItem<*>) {
        fragment.handleUiEvent(item)
    }
}
