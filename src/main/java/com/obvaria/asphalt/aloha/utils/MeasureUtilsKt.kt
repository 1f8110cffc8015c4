/*
 * Builds a measure spec in UNSPECIFIED mode and turns a spec's mode into a readable label, with
 * any mode other than AT_MOST or EXACTLY reading as unspecified.
 */
@file:JvmName("MeasureUtilsKt")

package com.obvaria.asphalt.aloha.utils

import android.view.View

internal fun getUnspecifiedMeasureSpec(): Int =
    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

internal fun getMeasureSpecModeValue(measureSpec: Int): String =
    when (View.MeasureSpec.getMode(measureSpec)) {
      View.MeasureSpec.AT_MOST -> "At most"
      View.MeasureSpec.EXACTLY -> "Exactly"
      else -> "Unspecified"
    }
