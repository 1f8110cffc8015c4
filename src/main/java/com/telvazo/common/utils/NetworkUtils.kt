package com.telvazo.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Answers whether the device has a working network connection right now. */
class NetworkUtils(context: Context) {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    /** True when the active network reaches the internet. */
    fun isNetworkAvailable(): Boolean {
        val cm = connectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** True when the active network is Wi-Fi. */
    fun isWifi(): Boolean {
        val cm = connectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun isConnected(): Boolean = isNetworkAvailable()

    fun isOnline(): Boolean = isNetworkAvailable()
}
