/*
 * Turns a nullable list of history chips into chip rows, followed by either a loader row that asks
 * for more history or an empty-state row. A null list yields no rows, an empty list shows only the
 * empty row, and a non-empty list gets the loader only while the host reports that more can be
 * loaded.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history

import app.support.GiftHistoryChip
import app.support.GiftHistoryChipEpoxyModel
import app.support.GiftHistoryEmptyModel2
import app.support.GiftHistoryHost
import app.support.GiftHistoryLoaderModel

import com.airbnb.epoxy.TypedEpoxyController

class GiftHistoryEpoxyController(val listener: GiftHistoryHost) :
    TypedEpoxyController<List<GiftHistoryChip>?>() {

    /**
     * When this is null, clicks on chips and on the empty row are ignored.
     */
    var actionOnClickingVGHistoryItem: ((Long?) -> Unit)? = null


    override fun buildModels(chips: List<GiftHistoryChip>?) {
        chips?.forEach {
            GiftHistoryChipEpoxyModel()
                .chipModel(it)
                .id("Gift_History_${it.chipId}")
                .actionOnClickingHistoryItem {
                    actionOnClickingVGHistoryItem?.invoke(it)
                }
                .addTo(this)
        }

        if (!chips.isNullOrEmpty()) {
            GiftHistoryLoaderModel()
                .id("Gift_History_loader")
                .onBind { _, _, _ ->
                    // Ask for more history once the loader is bound
                    if (listener.canLoadMore()) {
                        // The request is keyed by the first chip's id; for example, chips with ids
                        // 42 and 17 call loadMore(42).
                        listener.loadMore(chips.first().chipId)
                    }
                }
                .addIf(listener.canLoadMore(), this)

        } else {
            GiftHistoryEmptyModel2()
                .id("Gift_History_Empty")
                .actionOnClickingHistoryItem {
                    actionOnClickingVGHistoryItem?.invoke(null)
                }
                .addIf(chips?.isEmpty() == true, this)
        }

    }

}
