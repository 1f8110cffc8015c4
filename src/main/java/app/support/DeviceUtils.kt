/*
 * Reads facts about the device and the app build from the injected context, each returned as a
 * string. The id and the version lookups return "" instead of null, and the version lookups also
 * return "" instead of throwing. networkType and getOrientation read live system state on every
 * call, so their answers can change between calls.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import javax.inject.Inject

/** Facts about this device and app build that requests and analytics events carry. */
class DeviceUtils @Inject constructor(val context: Context) {

    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceId(): String = deviceId()

    @Suppress("DEPRECATION")
    fun appVersionCode(): String = try {
        // The int versionCode is read, which is why the deprecation warning is suppressed, and it
        // is turned into text; for example, 42 becomes "42".
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    } catch (e: Exception) {
        ""
    }

    fun appVersionName(): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    fun appVersion(): String = appVersionName()

    fun platform(): String = "android"

    /** "wifi", "mobile" or "none", from the active network. */
    @Suppress("DEPRECATION")
    fun networkType(): String {
        // If the connectivity service is unavailable, the manager is null, the network is null,
        // and the result is "none".
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val network = manager?.activeNetworkInfo
        return when {
            // A network that exists but is not connected also counts as "none". Any connected type
            // other than Wi-Fi reports "mobile".
            network == null || !network.isConnected -> "none"
            network.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            else -> "mobile"
        }
    }

    /**
     * Any orientation other than landscape, including an undefined one, reports "portrait".
     */
    fun getOrientation(): String =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

    companion object {
        /**
         * These values come from static Build fields and need no context. A null field becomes "".
         */
        @JvmStatic
        fun deviceModel(): String = Build.MODEL ?: ""

        @JvmStatic
        fun deviceMake(): String = Build.MANUFACTURER ?: ""
    }
}
