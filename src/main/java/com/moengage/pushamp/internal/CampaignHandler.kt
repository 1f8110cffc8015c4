/*
 * Fetches campaign payloads for one SDK instance through CampaignFetcher, passing forceSync on to
 * the request. It then hands each payload, with the context, to the shared PushHelper instance.
 * Last, it marks the instance's fetch state as fetched. Any exception stops the sequence and is
 * logged rather than rethrown.
 */
package com.moengage.pushamp.internal

import app.support.CampaignFetcher
import app.support.SdkComponents
import android.content.Context
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.pushbase.internal.PushHelper

internal class CampaignHandler(val sdkInstance: SdkComponents) {
    val tag = "PushAmp_4.2.0_CampaignHandler"

    fun fetchAndShowCampaigns(context: Context, forceSync: Boolean) {
        try {
            sdkInstance.logger.log(
                message = {
                    " fetchAndShowMessages() : $tag"
                }
            )

            var payloads: List<Map<String, String>>

            // fetch and show campaings

            payloads = CampaignFetcher
                .getRequest(context, sdkInstance)
                .withForceSync(forceSync)
                .payloads

            showCampaigns(context, payloads)

            // Set only after every payload has been handed over, so a failure while fetching or
            // showing leaves hasFetched unchanged.
            CampaignFetcher.getState(sdkInstance).hasFetched = true
        } catch (e: Exception) {
            // A disabled account or SDK is logged at level 1 without the exception; any other
            // failure is logged with it.
            if (e is NetworkRequestDisabledException) {
                sdkInstance.logger.log(1, message = {
                    " fetchAndShowCampaigns() : Account or SDK Disabled.$tag"
                })
            } else {
                sdkInstance.logger.log(1, e, message = {
                    " fetchAndShowCampaigns() $tag"
                })
            }
        }
    }

    fun showCampaigns(context: Context, payloads: List<Map<String, String>>) {
        sdkInstance.logger.log(message = {
            " showCampaigns() : $tag"
        })
        for (payload in payloads) {
            sdkInstance.logger.log(message = {
                "$tag showCampaigns(): $payload"
            })
            // Lazily creates the shared PushHelper instance
            val pushHelper = PushHelper.b ?: synchronized(PushHelper::class.java) {
                // Rereads the field inside the lock so two threads cannot each create and store a
                // separate instance.
                val instance = PushHelper.b ?: PushHelper()
                PushHelper.b = instance
                instance
            }
            pushHelper.g(context, payload)
        }
    }
}
