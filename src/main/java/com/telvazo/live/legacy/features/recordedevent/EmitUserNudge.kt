/*
 * Passes the campaign model to refreshFlow's suspending emit, so callers need a coroutine.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.CampaignData2

suspend fun RecordedEvent2ViewModel.emitUserNudge(model: CampaignData2) = refreshFlow.emit(model)
