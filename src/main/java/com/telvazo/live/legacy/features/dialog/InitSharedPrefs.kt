/*
 * Creates the fragment's shared-preferences helper from the application context and stores false
 * under should_show_update_username.
 */
package com.telvazo.live.legacy.features.dialog

import app.support.SharedPrefsUtils

fun AuthenticationVerifyAccountFragment.initSharedPrefs() {
    sharedPrefs = SharedPrefsUtils(requireContext().applicationContext)
    sharedPrefs?.putBoolean("should_show_update_username", false)
}
