/*
 * Builds OkHttp clients with the same timeouts, ping interval, retry setting and one shared
 * logging interceptor. The authenticated variant puts three context-based interceptors ahead of
 * that shared stack and adds an authenticator. Each call creates a new client, and interceptors
 * run in the order they are added.
 */
package com.telvazo.live.legacy.okhttp

import android.content.Context
import app.support.ApiHostOverride
import app.support.AuthHeaderInterceptor2
import app.support.HeaderInterceptor2
import app.support.PassThroughInterceptor
import app.support.UriUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Instrumented
object OkHttpClientProvider {

    /**
     * Shared logging interceptor, with logging turned off
     */
    private val loggingInterceptor by lazy {
        // Level NONE passes traffic through without logging anything, and this one lazily created
        // instance is shared by every client built here.
        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Basic OkHttpClient factory
     */
    @JvmStatic
    fun createBasicClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            addInterceptor(loggingInterceptor)
            addInterceptor(ApiHostOverride())
            connectTimeout(6_000, TimeUnit.MILLISECONDS)
            readTimeout(120_000, TimeUnit.MILLISECONDS)
            writeTimeout(120_000, TimeUnit.MILLISECONDS)
            // OkHttp sends pings every 6 seconds on HTTP/2 and web socket connections.
            pingInterval(6_000, TimeUnit.MILLISECONDS)
            retryOnConnectionFailure(true)
        }.build()
    }

    /**
     * Authenticated OkHttpClient factory with full interceptor stack and authenticator
     * Must pass Context for context-aware interceptors
     */
    @JvmStatic
    fun createAuthenticatedClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Application interceptors run in the order they are added, so these three see each
            // request before logging and ApiHostOverride do.
            addInterceptor(PassThroughInterceptor(context))
            addInterceptor(AuthHeaderInterceptor2(context))
            addInterceptor(HeaderInterceptor2(context))
            addInterceptor(loggingInterceptor)
            addInterceptor(ApiHostOverride())
            connectTimeout(6_000, TimeUnit.MILLISECONDS)
            readTimeout(120_000, TimeUnit.MILLISECONDS)
            writeTimeout(120_000, TimeUnit.MILLISECONDS)
            pingInterval(6_000, TimeUnit.MILLISECONDS)
            retryOnConnectionFailure(true)
            // OkHttp calls this authenticator when a response comes back 401 Unauthorized.
            authenticator(UriUtils.GoIDAuthenticator)
        }.build()
    }
}
