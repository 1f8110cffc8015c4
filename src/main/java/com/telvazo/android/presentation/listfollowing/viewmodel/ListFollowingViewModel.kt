/*
 * Turns the repo's paged following stream into a flow of paging data whose entries are
 * StreamerItem values ready for the list.
 */
package com.telvazo.android.presentation.listfollowing.viewmodel

import androidx.lifecycle.ViewModel
import androidx.paging.map
import app.support.StreamerItem
import com.telvazo.android.data.repo.follow.ListFollowingRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.map

class ListFollowingViewModel @Inject constructor(
    val followingRepo: ListFollowingRepo,
) : ViewModel() {

    val listFollowingStream = followingRepo.getListFollowing().map {
        // The outer flow map handles each paging emission, and this inner paging map converts
        // every entry, taking both links from its CTA.
        it.map { item ->
            StreamerItem(
                item.display_name,
                item.username,
                item.profile_picture,
                item.cta.applink,
                item.cta.weblink
            )
        }
    }
}
