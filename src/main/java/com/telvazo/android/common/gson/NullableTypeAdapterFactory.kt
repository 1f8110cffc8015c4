package com.telvazo.android.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/** Reads a JSON null as null and writes null as JSON null, for every type the Gson instance handles. */
class NullableTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> =
        gson.getDelegateAdapter(this, type).nullSafe()
}
