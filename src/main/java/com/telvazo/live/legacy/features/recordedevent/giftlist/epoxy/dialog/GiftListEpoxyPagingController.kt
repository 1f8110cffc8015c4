/*
 * Builds one Epoxy model per paged gift, using the landscape or the portrait model type depending
 * on a flag. The selected gift is kept in a private MutableStateFlow and exposed read-only as
 * stateFlow. Each submitData call sets a one-shot flag, so the next model built claims the
 * selection. A click on a different gift stores that gift and forces a full rebuild, so every
 * model re-evaluates whether it is selected.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.dialog

import app.support.GiftListLandscapeModel_
import app.support.GiftListPortraitEpoxyModel_
import app.support.LogHub
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GiftListEpoxyPagingController :
    PagingDataEpoxyController<GiftListItemModel>() {

    /**
     * This is read on every build. Changing it does not trigger a rebuild by itself.
     */
    var isScreenOnLandscapeMode: Boolean = false
    private var shouldSelectFirstItem = false

    private val _stateFlow = MutableStateFlow<GiftListItemModel?>(null)
    val stateFlow = _stateFlow.asStateFlow()

    override suspend fun submitData(pagingData: PagingData<GiftListItemModel>) {
        // The flag is set before super.submitData so the first model built from the new data sees
        // it.
        shouldSelectFirstItem = true
        super.submitData(pagingData)
    }


    override fun buildItemModel(currentPosition: Int, item: GiftListItemModel?): EpoxyModel<*> {
        return if (isScreenOnLandscapeMode) {
            val giftListLandscapeModel = GiftListLandscapeModel_().apply {
                // The id comes from the gift id, so Epoxy can match models for the same gift
                // across rebuilds.
                id("gift_list_item_${item!!.id}")
                model(item)
                spanSizeOverride { _, _, _ -> 1 }
                // The first model built after a submission stores its gift as selected and clears
                // the flag. It is drawn as selected only if it is at position 0.
                itemSelected(if (shouldSelectFirstItem) {
                    shouldSelectFirstItem = false

                    _stateFlow.value = item

                    currentPosition == 0
                } else {
                    // Otherwise the model is drawn as selected when its id matches the stored
                    // selection. A null selection matches no item.
                    stateFlow.value?.id == item.id
                })
                // A click on the gift that is already selected returns without a rebuild.
                onGiftClicked { clickedItem ->
                    if (stateFlow.value != null && stateFlow.value?.id == clickedItem.id) {
                        return@onGiftClicked
                    }

                    _stateFlow.value = clickedItem
                    // Forcing a rebuild updates both the old and the new selected item, because
                    // both compare against stateFlow.
                    requestForcedModelBuild()
                }
            }
            return giftListLandscapeModel
        } else {
            LogHub.debug("state change build item $currentPosition ${item?.id == stateFlow.value?.id}")
            val giftListPortraitModel = GiftListPortraitEpoxyModel_().apply {
                id("gift_list_item_${item!!.id}")
                model(item)
                spanSizeOverride { _, _, _ -> 1 }
                // Uses the same one-shot selection rule as the landscape branch.
                itemSelected(if (shouldSelectFirstItem) {
                    shouldSelectFirstItem = false
                    _stateFlow.value = item
                    currentPosition == 0
                } else {
                    stateFlow.value?.id == item.id
                })
                onGiftClicked { cItem ->
                    if (stateFlow.value != null && stateFlow.value?.id == cItem.id) {
                        return@onGiftClicked
                    }
                    _stateFlow.value = cItem
                    requestForcedModelBuild()
                }
            }
            return giftListPortraitModel
        }
    }
}
