/*
 * Builds one Epoxy row per paged gift and publishes the selected gift through stateFlow. When
 * isAllVirtualGifts is true, submitData sets a one-shot flag. The next build then picks either the
 * item at position 0 or the item whose id matches defaultSelectedItemId, checking its price
 * against currentTokenBalance. Row clicks run beforeOnGiftClicked and then onGiftClicked, which
 * ignore the gift already selected and any gift the balance can't cover, store the new selection
 * and force a rebuild. provideSelectedGiftFromTopController sets the selection from outside and
 * rebuilds in the same way.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist2.epoxy

import androidx.paging.PagingData
import app.support.LogHub
import app.support.GiftListItemEpoxyModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GiftListEpoxyPagingController2(private val isAllVirtualGifts: Boolean) : PagingDataEpoxyController<GiftListItemModel>() {
    private val _stateFlow: MutableStateFlow<GiftListItemModel?> = MutableStateFlow(null)
    val stateFlow: StateFlow<GiftListItemModel?> = _stateFlow.asStateFlow()
    /**
     * Stays -1 until the default-id match is found and affordable; it is only updated on that
     * path.
     */
    private val _defaultSelectedItemPositionStateFlow: MutableStateFlow<Int> = MutableStateFlow(-1)
    val defaultSelectedItemPositionStateFlow: StateFlow<Int>
        get() = _defaultSelectedItemPositionStateFlow.asStateFlow()
    /**
     * Both selection paths test price > currentTokenBalance, so a price equal to the balance is
     * accepted.
     */
    var currentTokenBalance: Long = 0
    var showInsufficientTokenWarning: () -> Unit = {}
    var doBeforeForcedModelBuild: (() -> Unit)? = null
    var isScreenOnLandscapeMode = false
    var defaultSelectedItemId: Int? = null

    fun provideSelectedGiftFromTopController(model: GiftListItemModel?) {
        _stateFlow.value = model
        // The forced rebuild reruns buildItemModel for loaded items, so every row's itemSelected
        // is recomputed against the new value.
        requestForcedModelBuild()
    }

    // Set when new data arrives so the initial selection is applied once during the next build
    private var selectFirstFlag = false

    override suspend fun submitData(pagingData: PagingData<GiftListItemModel>) {
        if (isAllVirtualGifts) {
            selectFirstFlag = true
        }
        super.submitData(pagingData)
    }

    override fun buildItemModel(currentPosition: Int, item: GiftListItemModel?): EpoxyModel<*> {
        // Whichever check matches first clears the flag, so each submit applies at most one
        // initial selection. A build at position 0 selects and clears it only when no default id is set.
        if (selectFirstFlag && currentPosition == 0 && defaultSelectedItemId == null) {
            selectFirstFlag = false
            _stateFlow.value = item
        }

        if (this.selectFirstFlag && defaultSelectedItemId != null && item?.id == defaultSelectedItemId) {
            this.selectFirstFlag = false
            // A null tokenPrice counts as 0 here, so for example a balance of 0 still selects the
            // default gift.
            if ((item?.tokenPrice ?: 0L) > currentTokenBalance) {
                showInsufficientTokenWarning()
            } else {
                _stateFlow.value = item
                _defaultSelectedItemPositionStateFlow.value = currentPosition
            }
        }
        LogHub.debug("state flow value id ${_stateFlow.value?.id} ${item?.id}")

        return GiftListItemEpoxyModel_().also {
            // Requires a non-null item, and the id string must stay stable per gift so Epoxy can
            // diff rows across rebuilds.
            it.id("gift_list_item_${item!!.id}")
            it.model(item)
            it.spanSizeOverride { _, _, _ -> 1 }
            // The highlight is computed once per build, which is why each selection change is
            // followed by requestForcedModelBuild.
            it.itemSelected(_stateFlow.value?.id == item.id)
            it.beforeOnGiftClicked { doBeforeForcedModelBuild?.invoke() }
            it.onGiftClicked { model ->
                if (_stateFlow.value?.id == model.id) {
                    return@onGiftClicked
                }
                // Unlike the default-selection path, a gift with no price cannot be chosen by a
                // click.
                val price = model.tokenPrice ?: return@onGiftClicked
                if (price > currentTokenBalance) {
                    showInsufficientTokenWarning()
                    return@onGiftClicked
                }
                _stateFlow.value = model
                requestForcedModelBuild()
            }
        }
    }
}
