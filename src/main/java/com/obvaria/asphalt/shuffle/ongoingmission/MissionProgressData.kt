/*
 * Pairs a view with a flag saying whether it is active.
 */
package com.obvaria.asphalt.shuffle.ongoingmission

import android.view.View

data class MissionProgressData(
    var active:Boolean,
    var view:View
)
