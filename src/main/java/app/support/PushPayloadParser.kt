/*
 * Turns the "data" object of a push JSON into a flat string map and tags it with a fixed source
 * value and the given app-open flag. The companion function needs no instance.
 */
package app.support

import org.json.JSONException
import org.json.JSONObject

/**
 * PushPayloadParser
 * Class responsible for parsing push notification responses into a payload map
 */

class PushPayloadParser(val sdkInstance:NotificationPayload) {
    val tag = "PushAmp_4.2.0_ResponseParser"

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun toPayloadMap(
            pushData: JSONObject,
            appOpenExtra:Boolean
        ): Map<String,String> {
            // Without "data" the result is empty, and neither tag key is added.
            if(!pushData.has("data")) {
                return emptyMap()
            }

            return pushData.getJSONObject("data").run {
                val data = HashMap<String,String>(length())
                keys().forEach { key ->
                    data[key] = getString(key)
                }
                // These are set after the copy, so they replace any keys of the same name from the
                // payload.
                data["moe_push_source"] = "remote_inbox"
                data["from_appOpen"] =  appOpenExtra.toString()
                data
            }
        }
    }
}
