/*
 * Wraps FirebaseRemoteConfig as a SettingsStore. At construction it installs XML defaults and
 * default settings, then fetches with a 720-second cache age and activates the result on success.
 * Each getter returns the remote value only when its source is not the static default; otherwise
 * it returns the caller's default, and a conversion exception is logged and also yields the
 * default. The only fetch happens in init, so a callback passed to observe fires once, when that
 * activation completes, and only if it was registered before then.
 */
package com.telvazo.android.config.internal.remoteconfig

import app.support.LogHub
import app.support.SettingsStore

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telvazo.android.config.R

import javax.inject.Inject

class RemoteConfigImpl @Inject constructor(private val remoteConfig: FirebaseRemoteConfig) :
  SettingsStore {

  /**
   * Holds a single pending callback, so each call to observe replaces the previous one and only
   * the latest registration can fire.
   */
  private var onActivatedComplete: () -> Unit = {}

  init {
    remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

    val configSettings = FirebaseRemoteConfigSettings.Builder().build()
    remoteConfig.setConfigSettingsAsync(configSettings)

    // The failure listener is empty, so after a failed fetch the getters keep returning whatever
    // values were already active, or the defaults.
    remoteConfig.fetch(cacheExpirationInterval)
      .addOnSuccessListener {
        remoteConfig.activate().addOnCompleteListener {
          // The callback runs once after the fetched values are activated and is then replaced with
          // a no-op, so it fires at most once per registration.
          onActivatedComplete.invoke()
          onActivatedComplete = {}
        }
      }.addOnFailureListener {}
  }

  override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
    return try {
      remoteConfig.getValue(key).run {
        // Values that only exist as static defaults fall back to the caller's default
        if (source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
          asBoolean()
        } else {
          defaultValue
        }
      }
    } catch (ex: Exception) {
      // A stored value that cannot be converted to the requested type throws and is handled here,
      // so the caller sees the default rather than an exception.
      LogHub.warn(ex, "INVALID REMOTE CONFIG VALUE SET FOR $key")
      defaultValue
    }
  }

  override fun getInt(key: String, defaultValue: Int): Int {
    return try {
      remoteConfig.getValue(key).run {
        if (source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
          // The number is read as a Long and narrowed with toInt(), which keeps only the low 32
          // bits, so 4294967297 becomes 1.
          asLong().toInt()
        } else {
          defaultValue
        }
      }
    } catch (ex: Exception) {
      LogHub.warn(ex, "INVALID REMOTE CONFIG VALUE SET FOR $key")
      defaultValue
    }
  }

  override fun getString(key: String, defaultValue: String): String =
    try {
      remoteConfig.getValue(key).run {
        if (source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
          asString()
        } else {
          defaultValue
        }
      }
    } catch (ex: Exception) {
      LogHub.warn(ex, "INVALID REMOTE CONFIG VALUE SET FOR $key")
      defaultValue
    }

  override fun observe(callback: () -> Unit) {
    onActivatedComplete = callback
  }

  companion object {
    /**
     * Passed to fetch as the cache age: 12 × 60 = 720 seconds, within which cached values are
     * reused instead of fetching again.
     */
    private const val cacheExpirationInterval = 12L * 60L // 12 minutes, in seconds
  }
}
