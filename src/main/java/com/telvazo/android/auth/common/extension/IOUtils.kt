package com.telvazo.android.auth.common.extension

import java.io.IOException
import java.io.InputStream

/**
 * Reads a resource stream whole, as UTF-8 text (the countries JSON of the country picker).
 */
class IOUtils {
    @Throws(IOException::class)
    fun toString(input: InputStream): String = input.use { it.readBytes().toString(Charsets.UTF_8) }
}
