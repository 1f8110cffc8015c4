/*
 * Builds the log message for fetchAndShowCampaignsIfRequired, including the handler's tag.
 */
package com.moengage.pushamp.internal

private class FetchAndShowCampaignsIfRequiredLog(private val handler: CampaignHandler): () -> String {
    override fun invoke() = " fetchAndShowCampaignsIfRequired() ${handler.tag}"
}
