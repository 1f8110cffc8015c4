/*
 * Dismisses the fragment's current card, if one is set; it is passed to the maintenance view.
 */
package com.telvazo.android.presentation.home.fragment

class ShowMaintenanceViewAction(private val fragment: HomeProfileFragment2) : () -> Unit {
    override fun invoke() {
        fragment.alohaCard?.dismiss()
    }
}
