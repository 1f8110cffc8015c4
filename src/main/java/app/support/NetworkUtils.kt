package app.support

import android.content.Context
import android.net.ConnectivityManager
import com.telvazo.android.GoPlay

/** Whether the device has a network connection, asked of the application's context. */
object NetworkUtils {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(): Boolean {
        val manager = GoPlay.getAppContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isConnected()
}
