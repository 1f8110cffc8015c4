/*
 * Back-press callback, created disabled, that closes the whole task during a forced update and
 * otherwise dismisses the update card, then unregisters itself.
 */
package com.telvazo.android.presentation.home.activity

import androidx.activity.OnBackPressedCallback

class BackPressHandlerCallback(
    private val activity: HomeActivity2,
) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        // A forced update leaves no way back into the app
        if (activity.forceSoftUpdateHelper.currentUpdateType == "force") {
            activity.finishAndRemoveTask()
        } else {
            // With no update card, nothing happens and the callback stays registered.
            activity.updateCard?.apply {
                dismiss {
                    this@BackPressHandlerCallback.remove()
                }
            }
        }
    }
}
