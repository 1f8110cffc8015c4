/*
 * Debounces view clicks and map marker clicks together. After any accepted click, all further
 * clicks from every instance are ignored for 500 ms, until the Handler runs the runnable that
 * resets the shared enabled flag. Subclasses override the doClick overload they use, because the
 * defaults throw.
 */
package com.obvaria.asphalt.utils

import android.os.Handler
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

abstract class DebounceClickListener : GoogleMap.OnMarkerClickListener, View.OnClickListener {

    open fun doClick(v: View) {
        throw NotImplementedError("not implemented")
    }

    open fun doClick(marker: Marker): Boolean {
        throw NotImplementedError("not implemented")
    }

    override fun onClick(viewToBeDebounced: View) {
        if(enabled) {
            enabled = false
            handler.postDelayed(ENABLE_AGAIN, 500)

            doClick(viewToBeDebounced)
        }
    }

    /**
     * Returning true marks the marker click as handled. An ignored click returns false, so the map
     * applies its default marker behaviour.
     */
    override fun onMarkerClick(markerToBeDebounced: Marker): Boolean {
        return if(enabled) {
            enabled = false
            handler.postDelayed(ENABLE_AGAIN, 500)

            doClick(markerToBeDebounced)

            true
        } else {
            false
        }
    }

    private companion object {
        private var enabled = true
        private val ENABLE_AGAIN: Runnable = Runnable { enabled = true }
        private val handler = Handler()
    }
}
