/*
 * Passes a tooltip message on to handleTooltipAction unless the swipe view model is registered, in
 * which case it is dropped.
 */
package com.telvazo.live.legacy.features.livestream.header

internal fun LiveStreamHeaderFragment.handleTooltipMessage(message: String) {
    val isScrollTipVisible = swipeViewModel.isRegistered

    if (!isScrollTipVisible) {
        handleTooltipAction(message)
    }
}
