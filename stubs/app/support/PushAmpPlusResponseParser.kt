// Stand-in for MoEngage PushAmp's sync settings (not served): whether BackgroundSyncManager schedules
// a background sync, and after how long.
package app.support

import android.content.Context

object PushAmpPlusResponseParser {
    /** A sync is due while any SDK instance is initialised; the stand-in SDK initialises none. */
    fun isSyncRequired(context: Context, sdkInstances: Map<String, Any?>): Boolean = sdkInstances.isNotEmpty()

    /** The delay before the next sync: fifteen minutes, for every instance. */
    fun getSyncDelay(sdkInstances: Map<String, Any?>): Long = 15 * 60 * 1000L
}
