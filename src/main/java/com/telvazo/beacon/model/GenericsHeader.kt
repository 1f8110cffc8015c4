package com.telvazo.beacon.model

import kotlinx.serialization.Serializable

/** The app's session and version, sent with every beacon request. */
@Serializable
data class GenericsHeader @JvmOverloads constructor(
    val appSession: String,
    val appPlatform: String = "android",
    val appVersionCode: Int = 1,
    val appVersion: String = "1.0",
    val appSource: String = "goplay"
)
