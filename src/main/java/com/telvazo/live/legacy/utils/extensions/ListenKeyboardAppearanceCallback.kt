/*
 * Exposes a top-level lambda that takes no arguments and always returns null.
 */
package com.telvazo.live.legacy.utils.extensions

val ListenKeyboardAppearanceCallback = { null }
