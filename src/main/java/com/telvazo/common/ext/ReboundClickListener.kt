/*
 * Plays a short press animation on a view when it is clicked, then runs the given callback. Each
 * click creates a new spring from the shared system and config and drives it toward 1. The
 * listener shrinks the view by up to 5%, sends the spring back to 0 past 0.9, and calls the
 * callback once the value drops below 0.1. It destroys the spring once it comes to rest.
 */
package com.telvazo.common.ext

import android.view.View
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring

class ReboundClickListener(private val view: View, private val function: () -> Unit) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val spring = getSpringSystem().createSpring().apply {
            setSpringConfig(getReboundSpringConfig())
            addListener(ReboundSpringListener())
        }
        // Clicks are not debounced, so each click starts its own spring and can fire the callback
        // again.
        spring.setEndValue(1.0)
    }

    // Shrinks the view while the spring rises, then springs back and fires the callback
    private inner class ReboundSpringListener : SimpleSpringListener() {
        private var reachedPeak = false
        override fun onSpringUpdate(spring: Spring) {
            // The scale runs from 1.0 at value 0 down to 0.95 at value 1; for example, value 0.6
            // gives 0.97.
            val value = 1f - spring.currentValue.toFloat() * 0.05f
            view.scaleX = value
            view.scaleY = value

            if (spring.currentValue > 0.9) {
                spring.setEndValue(0.0)
                reachedPeak = true
            }

            // Clearing the flag first means a single return trip below 0.1 fires the callback only
            // once.
            if (reachedPeak && spring.currentValue < 0.1) {
                reachedPeak = false
                function()
            }
        }

        override fun onSpringAtRest(spring: Spring) {
            spring.destroy()
        }
    }
}
