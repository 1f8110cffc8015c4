/*
 * Lets one back press through per second across all instances. The shared enabled flag is cleared,
 * and a Handler restores it after 1000 ms. Subclasses must override doBackPress, whose default
 * throws.
 */
package com.obvaria.asphalt.utils

import android.os.Handler

abstract class DebounceBackPressListener {
    fun onBackPress() {
        if(enabled) {
            enabled = false
            handler.postDelayed(ENABLE_AGAIN, 1000)

            doBackPress()
        }
    }

    open fun doBackPress() {
        throw NotImplementedError("not implemented")
    }

    internal companion object {
        internal var enabled = true
        private val ENABLE_AGAIN: Runnable = Runnable { enabled = true }
        private val handler = Handler()
    }
}
