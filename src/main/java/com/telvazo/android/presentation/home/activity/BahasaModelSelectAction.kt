/*
 * Click action that switches the app to the given locale: it applies the locale locally, saves it
 * to the profile when a repo exists, logs a tracking event, closes the dialog and recreates the
 * activity.
 */
package com.telvazo.android.presentation.home.activity

import app.support.LocaleHelper
import app.support.TrackedEvent
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.obvaria.asphalt.dialog.DialogCard

internal class BahasaModelSelectAction(
    private val activity: HomeActivity2,
    private val bahasa: String,
    private val dialogCard: DialogCard,
) : () -> Unit {
    override fun invoke() {
        LocaleHelper.updateLocale(activity, bahasa)
        activity.profileRepo?.let { ProfileRepo.updateLocale(it, bahasa) }
        activity.goPlayEventsTracker?.track(
            TrackedEvent(bahasa, 13),
        )
        dialogCard.dismiss {}
        // Recreating the activity reloads its UI under the newly applied locale, so this step
        // comes last.
        activity.recreate()
    }
}
