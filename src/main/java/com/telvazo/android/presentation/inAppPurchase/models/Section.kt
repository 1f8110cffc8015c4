/*
 * Turns a section's untyped details into a typed SectionDetails, chosen by contentType. The
 * details object is written back to JSON and then parsed again as the matching subclass. Both
 * steps go through the New Relic Gson wrappers.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Keep
@Instrumented
data class Section(
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("selected")
    val selected: Boolean = false,
    @SerializedName("details")
    val details: Any,
) {
    /**
     * The JSON round trip is needed because details is declared as Any. Only the exact,
     * case-sensitive "iap" and "deeplink" values are handled. Any other contentType throws
     * IllegalStateException with no message, so callers must filter or catch.
     */
    fun getTypedDetails(gson: Gson): SectionDetails = GsonInstrumentation.toJson(gson, details).let {
        when (contentType) {
            ContentTypeIAP -> GsonInstrumentation.fromJson(gson, it, SectionDetails.InAppPurchase::class.java)
            ContentTypeDeepLink -> GsonInstrumentation.fromJson(gson, it, SectionDetails.DeepLink::class.java)
            else -> throw IllegalStateException()
        }
    }

    companion object {
        const val ContentTypeIAP = "iap"
        const val ContentTypeDeepLink = "deeplink"
    }
}
