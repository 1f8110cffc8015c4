/*
 * Adapts a no-argument error handler to a string callback and discards the reason.
 */
package com.telvazo.live.legacy.features.swipe

internal class PlaceGiftOrderErrorCallback(
    private val onError: () -> Unit) : (String) -> Unit {
    override operator fun invoke(reason: String) {
        onError.invoke()
    }
}
