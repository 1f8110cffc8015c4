/*
 * Reports whether the app currently holds fine location permission, by comparing the
 * checkSelfPermission result against PERMISSION_GRANTED.
 */
package com.obvaria.asphalt.location

import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

fun isLocationPermissionAvailable(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
