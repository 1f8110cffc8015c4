/*
 * Header serializes through kotlinx.serialization; the authentication and device parts use the
 * delegating serializers below, deviceHeader may be null, and additionalHeader defaults to an
 * empty map.
 */
package com.telvazo.beacon.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Every header a beacon request carries; stored as JSON by HeaderStorePreference. */
@Serializable
data class Header @JvmOverloads constructor(
    @Serializable(with = AuthenticationHeaderSerializer::class)
    @JvmField val authenticationHeader: AuthenticationHeader,
    @JvmField val genericsHeader: GenericsHeader,
    @Serializable(with = DeviceHeaderSerializer::class)
    @JvmField val deviceHeader: DeviceHeader? = null,
    @JvmField val additionalHeader: Map<String, String> = emptyMap()
)

/**
 * Hands every call to the generated serializer of AuthenticationHeader, so the field keeps that
 * class's usual JSON form.
 */
internal object AuthenticationHeaderSerializer :
    KSerializer<AuthenticationHeader> by AuthenticationHeader.`$serializer`.INSTANCE

internal object DeviceHeaderSerializer :
    KSerializer<DeviceHeader> by DeviceHeader.`$serializer`.INSTANCE
