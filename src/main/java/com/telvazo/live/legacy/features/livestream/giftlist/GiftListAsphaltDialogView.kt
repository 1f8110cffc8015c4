/*
 * Shows a horizontally scrolling gift list from an Epoxy controller inside a FrameLayout, with a
 * loader overlay on top. Callers push new lists through updateGiftList and toggle the loader with
 * setLoaderVisible. A tap on an item is passed to onPaySendClickDelegate together with the current
 * state of the send-anonymously switch.
 */
package com.telvazo.live.legacy.features.livestream.giftlist

import adb.LayoutGiftListDialogBinding
import app.support.SpacingItemDecoration
import adb.toPx
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.GiftListEpoxyController
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel

/**
 * A custom View that inflates the layout_gift_list_dialog.xml file
 */
class GiftListAsphaltDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the tapped item and the anonymous flag; while this is null, taps do nothing.
     */
    var onPaySendClickDelegate: ((GiftListItemModel, Boolean) -> Unit)? = null

    private val binding = LayoutGiftListDialogBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The switch is read when the tap happens, so the flag matches the toggle at that moment.
     */
    private val epoxyController = GiftListEpoxyController { giftListItem ->
        onPaySendClickDelegate?.invoke(giftListItem, binding.switchSendAnonymous.isChecked)
    }

    init {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(context.toPx(16).toInt(), context.toPx(12).toInt()))
            setController(epoxyController)
        }
    }

    fun updateGiftList(newList: List<GiftListItemModel>) {
        epoxyController.setData(newList)
    }

    fun setLoaderVisible(isVisible: Boolean) {
        binding.flGiftListLoader.isVisible = isVisible
    }
}
