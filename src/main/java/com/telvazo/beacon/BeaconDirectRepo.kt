package com.telvazo.beacon

import app.support.HeaderStoreHolder

/** What sending an event straight away needs: the beacon, its processor and its header store. */
class BeaconDirectRepo(
    val beacon: Beacon,
    val processor: BeaconEventProcessor,
    val headers: HeaderStoreHolder
)
