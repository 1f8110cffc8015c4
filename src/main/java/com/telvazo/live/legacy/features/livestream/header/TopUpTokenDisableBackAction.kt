/*
 * Returns an action that disables the back-press callback, then closes the top-up sheet if one
 * exists.
 */
package com.telvazo.live.legacy.features.livestream.header

internal fun LiveStreamHeaderFragment.TopUpTokenDisableBackAction(): Function0<Unit> {
    return {
        backPressCallback.isEnabled = false
        topUpTokenFragment?.closeSheet()
    }
}
