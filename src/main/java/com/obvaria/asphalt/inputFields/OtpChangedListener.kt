/*
 * Callbacks reporting whether an entered PIN is complete.
 */
package com.obvaria.asphalt.inputFields

interface OtpChangedListener {
    fun onPinIncomplete()
    fun onPinComplete(pin: String)
}
