/*
 * Turns two Android callbacks, the view's next global layout pass and the GoogleMap becoming
 * ready, into RxJava Singles and zips them. Each callback is registered only when the zipped
 * Single is subscribed.
 */
package com.obvaria.asphalt.map

import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import rx.Single
import rx.functions.Func2

object MapAndLayoutReadyCallback {
    private fun globalLayoutObservable(view: MapView): Single<MapView> {
        return Single.create(Single.OnSubscribe<MapView> { subscriber ->
            val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself first makes the listener fire once, so later layout passes
                    // cannot emit again.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    subscriber.onSuccess(view)
                }
            }
            view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener)
        })
    }

    private fun loadMapObservable(mapView: MapView): Single<GoogleMap> {
        return Single.create(Single.OnSubscribe<GoogleMap> { subscriber ->
            val mapReadyCallback = object : OnMapReadyCallback {
                override fun onMapReady(map: GoogleMap) {
                    subscriber.onSuccess(map)
                }
            }
            // The map handed to onMapReady is passed to the subscriber unchanged.
            mapView.getMapAsync(mapReadyCallback)
        })
    }

    // Waits for both the layout and the map, then emits only the map.
    @JvmStatic
    fun onMapAndLayoutReady(mapView: MapView): Single<GoogleMap> {
        // The laid-out view is ignored. Zip waits until both Singles succeed, in either order.
        val zipFunction = Func2<MapView, GoogleMap, GoogleMap> { view, googleMap -> googleMap }
        return Single.zip(globalLayoutObservable(mapView), loadMapObservable(mapView), zipFunction)
    }
}
