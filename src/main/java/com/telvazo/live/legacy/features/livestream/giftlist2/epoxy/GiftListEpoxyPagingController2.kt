/*
 * Builds the paged gift grid's item models and keeps the one selected gift in a StateFlow. As
 * Epoxy builds each position, buildItemModel can auto-select a gift once: position 0 when no
 * default id is set, otherwise the item with that id, if the balance covers its price. Each item
 * it sees is stored in listOfModels, so selectGiftViaId can select an already loaded gift at once;
 * submitData clears that store. Clicks pass through the view's beforeOnGiftClicked hook and then
 * onGiftClicked, which checks the price before changing the selection and forcing a rebuild.
 */
package com.telvazo.live.legacy.features.livestream.giftlist2.epoxy

import androidx.paging.PagingData
import app.support.GiftListEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GiftListEpoxyPagingController2(
  private val isAllVirtualGifts: Boolean
) : PagingDataEpoxyController<GiftListItemModel>() {

  /**
   * Runs from each item's beforeOnGiftClicked, before that item's click handler.
   */
  var doBeforeForcedModelBuild: (() -> Unit)? = null
  /**
   * Compared with tokenPrice: with a balance of 100, a gift priced 150 shows the warning and is
   * not selected.
   */
  var currentTokenBalance: Long = 0
  var isScreenOnLandscapeMode: Boolean = false
  /**
   * Null means auto-selection targets position 0; otherwise it targets the item with this id.
   */
  private var defaultSelectedItemId: Int? = null
  private val _stateFlow: MutableStateFlow<GiftListItemModel?> = MutableStateFlow(null)

  val stateFlow: StateFlow<GiftListItemModel?> = _stateFlow.asStateFlow()
  var showInsufficientTokenWarning : () -> Unit = {}
  /**
   * Holds the items seen in buildItemModel, with no duplicates by equals.
   */
  private var listOfModels = mutableListOf<GiftListItemModel>()

  /**
   * Auto-selection happens at most once until selectGiftViaId sets this again.
   */
  private var selectFirstFlag: Boolean = true

  fun provideSelectedGiftFromTopController(model: GiftListItemModel?) {
    _stateFlow.value = model
    // The rebuild refreshes itemSelected on every visible model.
    requestForcedModelBuild()
  }

  /*
   *  This is where the default flags are set. defaultSelectedItemId is later used on buildItemModel()
   */
  fun selectGiftViaId(
    id: Int
  ) {
    defaultSelectedItemId = id
    selectFirstFlag = true
    // Stays -1 until the default gift is built and its price is covered.
    _defaultSelectedItemPositionStateFlow.value = -1

    // A gift that is not loaded yet is selected later, when buildItemModel reaches it.
    val defaultSelectedGift = listOfModels.find { it.id == id }
    if (defaultSelectedGift != null) {
      provideSelectedGiftFromTopController(model = defaultSelectedGift)
    }
  }

  private val _defaultSelectedItemPositionStateFlow: MutableStateFlow<Int> = MutableStateFlow(value = -1)
  val defaultSelectedItemPositionStateFlow: StateFlow<Int>
    get() = _defaultSelectedItemPositionStateFlow.asStateFlow()

  override suspend fun submitData(
    pagingData: PagingData<GiftListItemModel>,
  ) {
    // For this submission, no gift is auto-selected.
    if (isAllVirtualGifts) selectFirstFlag = false
    listOfModels.clear()
    super.submitData(pagingData)
  }

  override fun buildItemModel(
    currentPosition: Int, item: GiftListItemModel?
  ): EpoxyModel<*> {

    // NOTE: selects the first item when no default gift was provided
    if (selectFirstFlag && (defaultSelectedItemId == null) && currentPosition == 0) {
      selectFirstFlag = false
      _stateFlow.value = item
    }

    // HERE: this handles the default selected gift flag if the gift was provided
    if (selectFirstFlag && (defaultSelectedItemId != null) && item?.id == defaultSelectedItemId) {
      selectFirstFlag = false
      // A missing price counts as 0, so it passes whenever the balance is not negative.
      val tokensNeeded = item?.tokenPrice ?: 0L

      if (tokensNeeded > currentTokenBalance) {
        showInsufficientTokenWarning()
      } else {
        _stateFlow.value = item
        // The position is published only when the selection succeeds.
        _defaultSelectedItemPositionStateFlow.value = currentPosition
      }
    }

    if (item != null && !listOfModels.contains(element = item)) listOfModels.add(element = item)
    val giftItem = item!!

    return GiftListEpoxyModel()
      .id("gift_list_item_" + giftItem.id)
      .model(giftItem)
      // every item takes a single span
      .spanSizeOverride { _, _, _ -> 1 }
      .itemSelected(_stateFlow.value != null && _stateFlow.value?.id == giftItem.id)
      .onGiftClicked { selectedGift ->

        val value = _stateFlow.value
        val tokensNeeded = selectedGift.tokenPrice

        // Intercept if gift is already selected
        if (value != null && value.id == selectedGift.id) return@onGiftClicked
        // Intercept if the gift has no token price
        if (tokensNeeded == null) return@onGiftClicked

        if (tokensNeeded > currentTokenBalance) {
          showInsufficientTokenWarning()
          return@onGiftClicked
        }

        // Changing the selection and then rebuilding moves the highlight to the clicked gift.
        _stateFlow.value = selectedGift
        requestForcedModelBuild()

      }
      .beforeOnGiftClicked {
        doBeforeForcedModelBuild?.invoke()
      }
  }
}
