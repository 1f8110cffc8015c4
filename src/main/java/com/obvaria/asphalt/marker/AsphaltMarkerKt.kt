/*
 * Declares two package-level constants, exposed to Java through the class AsphaltMarkerKt.
 */
@file:JvmName("AsphaltMarkerKt")

package com.obvaria.asphalt.marker

const val ANIMATION_DURATION = 200L
const val VERTICAL_STEM_HEIGHT_MINIMIZATION_FACTOR = 0.5
