/*
 * Task posted to a view's message queue that rebuilds the container's layout.
 */
package com.telvazo.agora.ui

import android.view.View

class RelayoutRunnable(val view: View, val container: TwoHostAudienceOnlyVideoContainer) : Runnable {
    override fun run() {
        container.relayoutViews()
    }
}
