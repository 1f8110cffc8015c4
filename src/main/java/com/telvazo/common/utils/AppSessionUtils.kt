/*
 * Reads the stored app session id from shared preferences, returning an empty string when no value
 * is stored.
 */
package com.telvazo.common.utils

import app.support.SharedPrefsUtils
import android.content.Context

class AppSessionUtils(private val context: Context) {

    private val sharedPrefs: SharedPrefsUtils by lazy {
        SharedPrefsUtils(context)
    }

    fun getAppSessionId(): String {
        return sharedPrefs.getString("KEY_APP_SESSION_ID") ?: ""
    }

}
