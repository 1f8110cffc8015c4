/*
 * Holds state shared by the gift list pages under one parent fragment: the event id that feeds
 * their paging flows, a lazily built repository, and the first and latest gift reported by a
 * resumed page.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.viewmodels

import android.app.Application
import app.support.ApplicationViewModel
import app.support.LiveSessionMarker
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo
import kotlinx.coroutines.flow.MutableStateFlow

class GiftListSharedViewModel(application: Application) : ApplicationViewModel(application), LiveSessionMarker {

    val eventIdFlow = MutableStateFlow("")
    val giftListRepo by lazy { GiftListRepo(application) }
    val initialGift = MutableStateFlow<GiftListItemModel?>(null)
    val currentGift = MutableStateFlow<GiftListItemModel?>(null)
}
