/*
 * Builds paged gift-list rows as either landscape or portrait models and tracks one selected gift
 * in a state flow that observers can read. Each submitData call arms a flag so the next row built
 * is written into the flow as the selection, and it is shown selected only if it sits at position
 * 0. Later rows compare their id against the flow's value. Clicking an unselected gift stores it
 * and forces a rebuild so every row recomputes its selected state.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog

import app.support.LogHub
import app.support.GiftListLandscapeModel2
import app.support.GiftListPortraitEpoxyViewModel

import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GiftListEpoxyPagingController : PagingDataEpoxyController<GiftListItemModel>() {

    /**
     * Holds the selected gift; it stays null until the first build after submitData or a click.
     */
    private val _stateFlow = MutableStateFlow<GiftListItemModel?>(null)
    val stateFlow: StateFlow<GiftListItemModel?> = _stateFlow.asStateFlow()

    override suspend fun submitData(pagingData: PagingData<GiftListItemModel>) {
        // Set before handing the data on, so the next buildItemModel call claims its item as the
        // selection.
        shouldSelectFirstItem = true
        super.submitData(pagingData)
    }

    private var shouldSelectFirstItem = false

    /**
     * Picks which model class buildItemModel creates; a change only shows on the next build.
     */
    var isScreenOnLandscapeMode: Boolean = false

    override fun buildItemModel(
        currentPosition: Int,
        item: GiftListItemModel?
    ): EpoxyModel<*> {
        lateinit var model: EpoxyModel<*>
        if (isScreenOnLandscapeMode) {
            // Rows assume a non-null item, so a null placeholder item throws here.
            item!!
            model = GiftListLandscapeModel2()
                .id("gift_list_item_${item.id}")
                .model(item)
                .spanSizeOverride { _, _, _ -> 1 }
                .itemSelected(
                    if (shouldSelectFirstItem) {
                        // Cleared at once so only one item per submission is auto-selected; for
                        // example, the item at position 0 becomes selected and later rows then
                        // match its id.
                        shouldSelectFirstItem = false
                        _stateFlow.value = item
                        currentPosition == 0
                    } else {
                        // Selection is matched by id, so a reloaded copy of the same gift stays
                        // selected.
                        _stateFlow.value?.id == item.id
                    }
                )
                .onGiftClicked {
                    // Clicking the gift that is already selected does nothing, which avoids a
                    // needless rebuild.
                    if (!(_stateFlow.value != null && _stateFlow.value!!.id == it.id)) {
                        // Rebuild the models so the new selection is shown
                        _stateFlow.value = it
                        requestForcedModelBuild()
                    }
                }
        } else {
            LogHub.debug("state change build item $currentPosition ${item?.id == _stateFlow.value?.id}")
            item!!
            model = GiftListPortraitEpoxyViewModel()
                .id("gift_list_item_${item.id}")
                .giftItem(item)
                .spanSizeOverride { _, _, _ -> 1 }
                .itemSelected(
                    if (shouldSelectFirstItem) {
                        shouldSelectFirstItem = false
                        _stateFlow.value = item
                        currentPosition == 0
                    } else {
                        _stateFlow.value?.id == item.id
                    }
                )
                .onGiftClicked {
                    if (!(_stateFlow.value != null && _stateFlow.value!!.id == it.id)) {
                        // Rebuild the models so the new selection is shown
                        _stateFlow.value = it
                        requestForcedModelBuild()
                    }
                }
        }
        return model
    }
}
