package com.telvazo.beacon.model

import kotlinx.serialization.Serializable

/** The app's session and version, sent with every beacon request. */
@Serializable
data class GenericsHeader @JvmOverloads constructor(
    @JvmField val appSession: String,
    @JvmField val appPlatform: String = "android",
    @JvmField val appVersionCode: Int = 1,
    @JvmField val appVersion: String = "1.0",
    @JvmField val appSource: String = "goplay"
)
