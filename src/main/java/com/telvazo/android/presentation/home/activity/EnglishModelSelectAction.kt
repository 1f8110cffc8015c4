/*
 * Click action that applies the given locale, stores it on the profile when a repo exists, tracks
 * the choice, closes the dialog and recreates the activity.
 */
package com.telvazo.android.presentation.home.activity

import app.support.LocaleHelper
import app.support.TrackedEvent
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.obvaria.asphalt.dialog.DialogCard

internal class EnglishModelSelectAction(
    private val activity: HomeActivity2,
    private val english: String,
    private val dialogCard: DialogCard,
) : () -> Unit {
    override fun invoke() {
        LocaleHelper.updateLocale(activity, english)
        activity.profileRepo?.let { ProfileRepo.updateLocale(it, english) }
        activity.goPlayEventsTracker?.track(
            TrackedEvent(english, 13),
        )
        dialogCard.dismiss {}
        // Recreation runs after every other step so the rebuilt UI picks up the updated locale.
        activity.recreate()
    }
}
