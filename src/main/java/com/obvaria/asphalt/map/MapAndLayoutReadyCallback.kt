package com.obvaria.asphalt.map

import app.support.k64
import app.support.l64
import app.support.u91
import app.support.w64
import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback

object MapAndLayoutReadyCallback {
    private fun globalLayoutObservable(view: MapView): l64<MapView> {
        return l64(l64.a_2<MapView> { subscriber ->
            val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so it completes the
                    // single only once.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    subscriber.onSuccess(view)
                }
            }
            view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener)
        })
    }

    private fun loadMapObservable(mapView: MapView): l64<GoogleMap> {
        return l64(l64.a_2<GoogleMap> { subscriber ->
            val mapReadyCallback = object : OnMapReadyCallback {
                override fun onMapReady(map: GoogleMap) {
                    subscriber.onSuccess(map)
                }
            }
            mapView.getMapAsync(mapReadyCallback)
        })
    }

    // Waits for both the layout and the map, then emits only the map.
    @JvmStatic
    fun onMapAndLayoutReady(mapView: MapView): l64<GoogleMap> {
        // The view result is dropped. The zip only serves to wait for the layout pass.
        val zipFunction = u91<MapView?, GoogleMap, GoogleMap> { view, googleMap -> googleMap }
        // If either source never emits, for example because layout never happens, no map is
        // delivered.
        return l64(w64(arrayOf<l64<*>>(globalLayoutObservable(mapView), loadMapObservable(mapView)),
                k64(zipFunction)))
    }
}
