/*
 * Turns a GateMarkerView into a map marker icon. The view is measured at its natural size, laid
 * out at the origin, and its drawing cache is captured as the bitmap. These are the same steps
 * AsphaltMarker.getGoogleMapsMarker uses.
 */
@file:JvmName("PredefinedGateMarkerKt")

package com.obvaria.asphalt.marker

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun getGoogleMapsPredefinedGateMarkerIcon(
    rootViewGroup: ViewGroup,
    text: String? = "1",
    state: State = State.NOT_SELECTED
): BitmapDescriptor {
    val view = GateMarkerView(rootViewGroup = rootViewGroup, text = text, state = state)
    // Measures again because the view's init measures before the text and image are set, so only
    // this pass reflects them.
    view.measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )
    // The view is never attached, so this manual layout is what gives the drawing cache a non-zero
    // size.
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
