/*
 * Logs each keyboard visibility change and passes the flag to the activity's live host view model.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.LogHub

class KeyboardAppearanceListener(private val activity: SwipeHostActivity): (Boolean) -> Unit {
    override fun invoke(keyboardShown: Boolean){
        LogHub.verbose("isKeyboardShown : $keyboardShown")
        activity.liveHostViewModel.notifyKeyboardShown(keyboardShown)
    }
}
