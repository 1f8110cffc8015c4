/*
 * Extensions on GoogleMap that switch the my-location layer behind a permission check, switch
 * scroll and zoom gestures together, read the camera target, and move the camera.
 */
package com.obvaria.asphalt.map

import android.content.Context
import com.obvaria.asphalt.location.isLocationPermissionAvailable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

fun GoogleMap.enableBlueDot(context: Context) {
    // Without fine location permission the call does nothing, leaving the layer in its current
    // state.
    if (isLocationPermissionAvailable(context)) {
        isMyLocationEnabled = true
    }
}

fun GoogleMap.disableBlueDot(context: Context) {

    if (isLocationPermissionAvailable(context)) {
        isMyLocationEnabled = false
    }
}

fun GoogleMap.enableMapInteractions() {
    uiSettings.run {
        isScrollGesturesEnabled = true
        isZoomGesturesEnabled = true
    }
}

fun GoogleMap.disableMapInteractions() {
    uiSettings.run {
        isScrollGesturesEnabled = false
        isZoomGesturesEnabled = false
    }
}

fun GoogleMap.getMapCenterLocation(): LatLng {
    return cameraPosition.target
}

fun GoogleMap.moveToAndZoom(latLng: LatLng, zoom: Float) {
    moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
}

/**
 * Unlike moveToAndZoom, this animates and takes zoom first.
 */
fun GoogleMap.zoomAndAnimateTo(zoom: Float, latLng: LatLng) {
    animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
}
