package com.telvazo.beacon.handler

import app.support.BeaconHandler
import com.telvazo.beacon.Beacon
import com.telvazo.beacon.model.EventReaction

/** Used until the app sets its own handler: with no way to renew the token, refused events are dropped. */
class DefaultBeaconHandler : BeaconHandler {
    override fun handle(any: Beacon): EventReaction = EventReaction.Delete
}
