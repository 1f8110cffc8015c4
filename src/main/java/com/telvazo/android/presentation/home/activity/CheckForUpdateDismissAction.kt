/*
 * Dismisses the update card, if one exists, and once dismissal finishes unregisters the activity's
 * back-press handler.
 */
package com.telvazo.android.presentation.home.activity

class CheckForUpdateDismissAction(
    private val activity: HomeActivity2,
) : () -> Unit {
    override fun invoke() {
        activity.updateCard?.apply {
            dismiss {
                activity.backPressHandler.remove()
            }
        }
    }
}
