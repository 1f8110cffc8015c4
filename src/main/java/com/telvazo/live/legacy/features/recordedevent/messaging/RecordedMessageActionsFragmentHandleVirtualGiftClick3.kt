package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftFlowListener

internal fun RecordedMessageActionsFragment.handleVirtualGiftClick3() {
    (requireActivity() as? GiftFlowListener)?.onGiftFlowFinished()
    eventListener.isEnabled = true
    getVirtualGiftFragment()?.refreshGiftDialog()
}
