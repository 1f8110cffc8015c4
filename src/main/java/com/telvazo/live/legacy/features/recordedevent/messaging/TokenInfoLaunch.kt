/*
 * When invoked, starts collecting token info on the gift nav host's lifecycle scope and passes
 * each value to the fragment's updateTokenInfo.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.lifecycleScope
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostFragment
import kotlinx.coroutines.flow.collectLatest

private class TokenInfoLaunch(
    private val giftNav: VirtualGiftNavHostFragment,
    private val fragment: RecordedMessageActionsFragment
) : () -> Unit {
    override fun invoke() {
        // The collection follows giftNav's lifecycle, not the fragment's, so it pauses while
        // giftNav is not started.
        giftNav.lifecycleScope.launchWhenStarted {
            fragment.recordedEventViewModel.getTokenInfo().collectLatest { tokenInfo ->
                fragment.updateTokenInfo(tokenInfo)
            }
        }
    }
}
