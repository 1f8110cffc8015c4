/*
 * Turns a list of gift chips into Epoxy models: one chip per item, then either an empty-state
 * model or a trailing loader. Clicks on a chip or on the empty model go through
 * actionOnClickingVGHistoryItem. When the loader is bound, it hands the last chip's giftInstanceId
 * to the Toggleable listener, so showing the end of the list drives the listener's next step.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.history

import app.support.GiftChipModel
import app.support.GiftHistoryChipEpoxyModel2_
import app.support.GiftHistoryEmptyModel_
import app.support.GiftHistoryLoaderModel_
import app.support.Toggleable
import com.airbnb.epoxy.TypedEpoxyController

class GiftHistoryEpoxyController(private val listener: Toggleable) : TypedEpoxyController<List<GiftChipModel>>() {
    var actionOnClickingVGHistoryItem: ((Long?) -> Unit)? = null

    override fun buildModels(data: List<GiftChipModel>?) {
        data?.forEach {
            GiftHistoryChipEpoxyModel2_().apply {
                chipModel(it)
                // The id comes from giftInstanceId, so Epoxy can match chips across successive
                // setData calls.
                id("Gift_History_${it.giftInstanceId}")
                onHistoryItemClick {
                    actionOnClickingVGHistoryItem?.invoke(it)
                }
            }.addTo(this@GiftHistoryEpoxyController)
        }
        // Null data adds no models here, because the addIf condition is false for null; only an
        // empty list shows the empty-state model.
        if (data.isNullOrEmpty()) {
            GiftHistoryEmptyModel_().apply {
                id("Gift_History_Empty")
                historyItemAction {
                    actionOnClickingVGHistoryItem?.invoke(null)
                }
            }.addIf(data != null && data.isEmpty(), this@GiftHistoryEpoxyController)
        } else {
            // The loader comes after all chips and is added only while the listener reports
            // isActive at build time.
            GiftHistoryLoaderModel_().apply {
                id("Gift_History_loader")
                onBind { model, view, position ->
                    forwardBuildModelsLoader(data, model, view, position)
                }
            }.addIf(listener.isActive, this@GiftHistoryEpoxyController)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun forwardBuildModelsLoader(
        data: List<GiftChipModel>,
        model: GiftHistoryLoaderModel_,
        view: GiftHistoryLoaderEpoxyView,
        position: Int,
    ) {
        // isActive is checked again at bind time because it can change after buildModels; data is
        // non-empty in this branch, so last() has an element.
        if (listener.isActive) listener.setState(data.last().giftInstanceId)
    }
}
