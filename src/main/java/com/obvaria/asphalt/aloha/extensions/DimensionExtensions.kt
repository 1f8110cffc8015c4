package com.obvaria.asphalt.aloha.extensions

import android.content.Context
import com.obvaria.asphalt.utils.toDpFloat

/**
 * Converts a dp value to pixels for the given context.
 */
fun Number.toPxFloat(context: Context): Float = toFloat().toDpFloat(context)

fun toPxFloat(value: Float, context: Context): Float = value.toPxFloat(context)

/**
 * Converts a dp value to pixels, truncated to an int.
 */
fun Number.toPxInt(context: Context): Int = toPxFloat(context).toInt()
