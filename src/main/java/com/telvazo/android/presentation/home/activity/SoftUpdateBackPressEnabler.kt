/*
 * Enables the back-press handler for a soft update and disables it otherwise, so back handling
 * follows the update type.
 */
package com.telvazo.android.presentation.home.activity

class SoftUpdateBackPressEnabler(
    private val activity: HomeActivity2,
    private val isSoftUpdate: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.backPressHandler.isEnabled = isSoftUpdate
    }
}
