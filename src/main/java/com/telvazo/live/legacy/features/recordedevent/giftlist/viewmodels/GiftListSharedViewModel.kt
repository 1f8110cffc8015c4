/*
 * Holds state shared by the gift list pager pages: an event id that drives paging, a lazily built
 * repository, and the first and latest gift list items reported by a page.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.viewmodels

import android.app.Application
import app.support.ApplicationViewModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.repo.GiftListRepo
import kotlinx.coroutines.flow.MutableStateFlow

class GiftListSharedViewModel(application: Application) : ApplicationViewModel(application) {
    val eventIdFlow = MutableStateFlow("")
    val giftListRepo = lazy { GiftListRepo(application) }
    /**
     * Set by a page only while currentItem is still null.
     */
    val firstItem: MutableStateFlow<GiftListItemModel?> = MutableStateFlow(null)
    val currentItem: MutableStateFlow<GiftListItemModel?> = MutableStateFlow(null)
}
