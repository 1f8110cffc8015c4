/*
 * Function object that passes each profile-clicked item straight to the fragment's UI event
 * handler, with no coroutine.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.GroupItem

class ItemProfileClickReference (private val receiver: ExploreTabFragment) : (GroupItem<*>) -> Unit {
    override fun invoke(item: GroupItem<*>) {
            receiver.handleUiEvent(item)
    }
}
