package com.telvazo.beacon.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Every header a beacon request carries; stored as JSON by HeaderStorePreference. */
@Serializable
data class Header @JvmOverloads constructor(
    @Serializable(with = AuthenticationHeaderSerializer::class)
    val authenticationHeader: AuthenticationHeader,
    val genericsHeader: GenericsHeader,
    @Serializable(with = DeviceHeaderSerializer::class)
    val deviceHeader: DeviceHeader? = null,
    val additionalHeader: Map<String, String> = emptyMap()
)

internal object AuthenticationHeaderSerializer :
    KSerializer<AuthenticationHeader> by AuthenticationHeader.`$serializer`.INSTANCE

internal object DeviceHeaderSerializer :
    KSerializer<DeviceHeader> by DeviceHeader.`$serializer`.INSTANCE
