/*
 * Function object that forwards a clicked group item to the fragment's handleUiEvent.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.GroupItem

class GroupProfileClickListener(val fragment: ExploreTabFragment) : (GroupItem<*>) -> Unit {

    override fun invoke(item: GroupItem<*>) {
        fragment.handleUiEvent(item)
    }
}
