package app.support

import com.telvazo.android.GoPlay

/**
 * Reads a string from the app's default shared preferences (where the tokens are kept), or null
 * when the key is not set.
 */
fun getPreferenceString(key: String): String? = GoPlay.instance.sharedPrefsUtils.getString(key)
