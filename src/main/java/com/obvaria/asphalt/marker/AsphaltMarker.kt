/*
 * Keeps one marker view floating over a map inside a root ViewGroup, separate from the map's own
 * markers. The state, type and onClickListener setters push each change to that view. show
 * attaches the view if it has no parent, puts its bottom-center on the screen point of the camera
 * target, and makes it visible. remove hides the view and detaches it. getGoogleMapsMarker renders
 * a clone of the view into a bitmap for use as a native map marker icon.
 */
package com.obvaria.asphalt.marker

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition

class AsphaltMarker(
    private val rootViewGroup: ViewGroup,
    type: Type = Type.PICKUP_MAN(),
    state: State = State.DROPPED,
    onClickListener: (() -> Unit)? = null
) {

    /**
     * Created at construction but not added to rootViewGroup until the first show call.
     */
    private val markerView = MarkerView(
        rootViewGroup = rootViewGroup,
        type = type,
        state = state,
        onClickListener = onClickListener
    )
    /**
     * Kotlin property initializers bypass the setter, so the constructor's initial state reaches
     * the view only through the MarkerView constructor above; type and onClickListener work the
     * same way.
     */
    var state: State = state
        set(value) {
            field = value
            markerView.setState(value)
        }
    var type: Type = type
        set(value) {
            field = value
            markerView.setType(value)
        }
    var onClickListener: (() -> Unit)? = onClickListener
        set(value) {
            field = value
            markerView.setOnClickListener(value)
        }

    val measuredHeight: Int
        get() = markerView.measuredHeight

    val measuredWidth: Int
        get() = markerView.measuredWidth

    fun getViewReference(): View {
        return markerView
    }

    /**
     * A child that already has a parent cannot be added again, and addView would throw, so
     * repeated show calls only reposition the view.
     */
    private fun attachIfRequired() {
        if (markerView.parent == null) {
            rootViewGroup.addView(markerView)
        }
    }

    /**
     * Draws a clone, so the view shown on screen is never re-measured or laid out here. Measuring
     * with UNSPECIFIED lets the clone take its natural size, and the layout at the origin gives
     * the drawing cache that size.
     */
    fun getGoogleMapsMarker(): BitmapDescriptor {
        val view = markerView.clone()
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        view.layout(
            0,
            0,
            view.measuredWidth,
            view.measuredHeight
        )

        view.isDrawingCacheEnabled = true

        view.invalidate()
        view.buildDrawingCache(false)

        return BitmapDescriptorFactory.fromBitmap(view.drawingCache)
    }

    private fun centerInGoogleMap(point: Point) {
        // Anchors the bottom-center at the point: a 100x150 view at (500, 800) gets x = 450 and y
        // = 650.
        markerView.x = (point.x - markerView.measuredWidth / 2).toFloat()
        markerView.y = (point.y - markerView.measuredHeight).toFloat()
    }

    private fun showMarkerOnMap(projection: Projection, position: CameraPosition) {
        attachIfRequired()
        // Uses the camera target, so the marker tracks the map center, not a fixed coordinate.
        val point = projection.toScreenLocation(position.target)
        centerInGoogleMap(point)
        markerView.makeVisible()
    }

    fun show(googleMap: GoogleMap) {
        val projection = googleMap.projection
        val cameraPosition = googleMap.cameraPosition
        showMarkerOnMap(
            projection = projection,
            position = cameraPosition
        )
    }

    fun show(
        projection: Projection,
        cameraPosition: CameraPosition
    ) {
        showMarkerOnMap(
            projection = projection,
            position = cameraPosition
        )
    }

    private fun remove(view: MarkerView) {
        view.makeGone()
        rootViewGroup.removeView(view)
    }

    fun remove() {
        remove(markerView)
    }

    /**
     * Only EXPANDED carries data, the address text; the other states are singletons.
     */
    sealed class State {
        object DROPPED : State()
        object LOADING : State()
        class EXPANDED(val address: String) : State()
        object MOVING : State()
    }

    /**
     * Every type carries an optional title and label, and both default to null.
     */
    sealed class Type {
        class PICKUP_MAN(val title: String? = null, val label: String? = null) : Type()
        class PICKUP_ARROW(val title: String? = null, val label: String? = null) : Type()
        class DESTINATION_ARROW(val title: String? = null, val label: String? = null) : Type()
        class PIN_SHOP_DESTINATION(val title: String? = null, val label: String? = null) : Type()
        class PIN_SHOP(val title: String? = null, val label: String? = null) : Type()
        class PIN_FOOD(val title: String? = null, val label: String? = null) : Type()
        class DESTINATION_PIN(val title: String? = null, val label: String? = null) : Type()
    }
}
