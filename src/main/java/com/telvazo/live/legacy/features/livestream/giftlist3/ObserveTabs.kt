/*
 * Hands each emitted tab list directly to the gift list view's updateTabs; an empty list is passed
 * on the same way.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import com.telvazo.android.data.models.home.UniverseTabItem

/**
 * Tab list
 */
internal class ObserveTabs(
    private val fragment: VGTokenBottomSheetFragment
) : (List<UniverseTabItem>) -> Unit {
    override fun invoke(tabList: List<UniverseTabItem>) {
        fragment.binding.giftListView.updateTabs(tabList)
    }
}
