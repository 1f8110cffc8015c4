package app.support

import com.telvazo.android.GoPlay

/** Whether the device has a network connection, asked of the application's context. */
object NetworkUtils {
    @JvmStatic
    fun isConnected(): Boolean = ConnectivityMonitor2.isConnected(GoPlay.getAppContext())

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isConnected()
}
