/*
 * Stamps every outgoing request with the same set of client headers (app source, session id,
 * device brand and model, app version and code, platform, OS level, device id and an access
 * level), logs them, then passes the rebuilt request down the chain. The access level comes from
 * remote config, with "BROWSE" as the default.
 */
package com.telvazo.android.data.interceptor

import android.os.Build
import app.support.DeviceUtils
import app.support.LogHub
import app.support.RemoteConfigRepositoryFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telvazo.common.utils.AppSessionUtils
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class GoPlayHeaderInterceptor @Inject constructor(
    var deviceUtils: DeviceUtils,
    private val appSessionUtils: AppSessionUtils
) :
    Interceptor {
    private val configComponent by lazy {
        RemoteConfigRepositoryFactory(
            FirebaseRemoteConfig.getInstance()
        )
    }
    /**
     * Being a plain property initializer, this forces the lazy configComponent during
     * construction.
     */
    val remoteConfig = configComponent.createConfig().configSource

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read again on every request rather than stored once.
        val accessLevel = remoteConfig.getString("subscription_access_level", "BROWSE")
        // addHeader appends, so a same-named header already on the request is kept alongside the
        // new one.
        val newRequest = chain
            .request()
            .newBuilder()
            .addHeader("x-app-source", "goplay")
            .addHeader("x-app-session", appSessionUtils.getAppSessionId())
            .addHeader("x-device-brand", Build.BRAND)
            .addHeader("x-device-model", DeviceUtils.deviceModel())
            .addHeader("x-app-version", deviceUtils.appVersion() ?: "")
            .addHeader("x-app-version-code", deviceUtils.appVersionCode())
            .addHeader("x-app-platform", deviceUtils.platform())
            .addHeader("x-app-os", Build.VERSION.SDK_INT.toString())
            .addHeader("x-app-deviceid", deviceUtils.deviceId())
            .addHeader("x-access-level",accessLevel)
            .build()

        LogHub.verbose("GoPlayHeaderInterceptor Request headers " + newRequest.headers)

        return chain.proceed(newRequest)
    }
}
