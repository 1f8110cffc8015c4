/*
 * Emits the campaign model into the view model's streamDataFlow when invoked, suspending until
 * emit returns; the scope goes unused.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.CampaignData2
import kotlinx.coroutines.CoroutineScope

class UserNudgeAction(private val viewModel: LiveStreamViewModel, private val model: CampaignData2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.streamDataFlow.emit(model)
    }
}
