/*
 * Opens the app-private shared preferences file "pref_stream" on each call, and Android returns
 * the same instance for the same name, so all callers share its contents.
 */
package com.telvazo.live.legacy.features.livestream

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class PrefStreamProvider(private val application: Application) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        return application.getSharedPreferences("pref_stream", Context.MODE_PRIVATE)
    }

}
