package app.support

import com.google.gson.JsonElement

/** The element's string value, or null when the element is absent or JSON null. */
fun JsonElement?.getAsStringOrNull(): String? = if (this == null || isJsonNull) null else asString
