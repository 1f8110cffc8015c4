package com.telvazo.beacon.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * One beacon event: what happened ([category]) to which thing ([counter] with [eventId]) on which
 * page ([action]), when ([timestamp], "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") and with which [parameters].
 */
@Serializable
data class Event(
    val eventId: String,
    val counter: String,
    val category: String,
    val action: String,
    val timestamp: String,
    @Serializable(with = EventParametersSerializer::class)
    val parameters: Map<String, Any?> = emptyMap()
)

/** Parameter values are written as JSON strings, numbers or booleans; read back as text. */
internal object EventParametersSerializer : KSerializer<Map<String, Any?>> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Map<String, Any?>) {
        val json = JsonObject(value.mapValues { (_, v) ->
            when (v) {
                null -> JsonNull
                is Number -> JsonPrimitive(v)
                is Boolean -> JsonPrimitive(v)
                else -> JsonPrimitive(v.toString())
            }
        })
        encoder.encodeSerializableValue(JsonObject.serializer(), json)
    }

    override fun deserialize(decoder: Decoder): Map<String, Any?> {
        val json = decoder.decodeSerializableValue(JsonObject.serializer())
        return json.mapValues { (_, v: JsonElement) -> (v as? JsonPrimitive)?.contentOrNull ?: v.toString() }
    }
}
