/*
 * Applies a new follow state to both the view holder's display and the item's following flag,
 * keeping them in step.
 */
package com.telvazo.android.presentation.listfollowing.adapter

import app.support.StreamerItem

class FollowToggleCallback(
    private val holder: ListFollowingAdapter.FollowStreamerViewHolder,
    private val item: StreamerItem
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        holder.setFollowing(p1)
        item.following = p1
    }
}
