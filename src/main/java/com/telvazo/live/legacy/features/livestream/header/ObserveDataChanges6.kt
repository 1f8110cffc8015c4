/*
 * Re-enables the header actions on every observed event without reading the event.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.ObservedEvent

internal class ObserveDataChanges6(private val fragment: LiveStreamHeaderFragment) : Function1<ObservedEvent, Unit> {

    override operator fun invoke(event: ObservedEvent) {
        fragment.setActionsEnabled(true)
    }
}
