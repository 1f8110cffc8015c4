/*
 * Drawable callback that does nothing, shared as a single object instance.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.graphics.drawable.Drawable

internal object DrawableCallback : (Drawable) -> Unit {
	override fun invoke(drawable: Drawable) {}
}
