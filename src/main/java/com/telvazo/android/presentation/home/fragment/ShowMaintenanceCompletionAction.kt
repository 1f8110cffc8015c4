/*
 * Re-enables the fragment's back-press callback; it is handed to the maintenance card's show call.
 */
package com.telvazo.android.presentation.home.fragment

class ShowMaintenanceCompletionAction(private val fragment: HomeProfileFragment2) :
    () -> Unit {
    override fun invoke() {
        fragment.backPressedCallback.isEnabled = true
    }
}
