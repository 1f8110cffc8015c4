/*
 * Builds the join-permission holder, starting as allowed with the message OK.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.MutableLiveValue

fun RecordedEvent2ViewModel.createAllowedToJoinState() = MutableLiveValue(Pair(true, "OK"))
