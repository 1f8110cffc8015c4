/*
 * Logs the horizontal scroll delta of each scroll event; the fragment attaches it only in
 * landscape, where the list scrolls sideways.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.viewpager

import androidx.recyclerview.widget.RecyclerView
import app.support.LogHub
import app.support.MixedHelpers

class GiftListScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        LogHub.debug(MixedHelpers.concatStringInt("gesture scroll rv ", dx))
    }
}
