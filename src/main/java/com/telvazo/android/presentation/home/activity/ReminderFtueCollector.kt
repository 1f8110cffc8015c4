/*
 * On a true emission, shows the reminder first-time dialog at most once. It needs the stored
 * reminder type to be remind_me, a non-blank access token and the seen flag still false. The flag
 * is written before the dialog opens, so a repeated true emission cannot open a second dialog.
 */
package com.telvazo.android.presentation.home.activity

import app.support.LogHub
import app.support.ReminderCardListener
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.android.GoPlay
import com.telvazo.android.presentation.views.ReminderFTUEView
import kotlinx.coroutines.flow.FlowCollector

class ReminderFtueCollector<T>(
    val activity: HomeActivity2
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            // A missing preference counts as remind_me, because that is the default passed to
            // getString.
            if (GoPlay.instance.preferences.getString(
                    "event_reminder_type", "remind_me"
                ) == "remind_me"
            ) {
                val accessToken =
                    activity.sharedPrefsUtils.getString("accessToken")
                LogHub.v("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
                // check if user is logged in
                if (!accessToken.isNullOrBlank()) {
                    // check if user has seen Reminder FTUE
                    val hasUserSeenFTUE =
                        activity.sharedPrefsUtils.getBoolean("has_viewed_reminder_ftue_key", false)
                    LogHub.debug("has user viewed FTUE $hasUserSeenFTUE")
                    if (!hasUserSeenFTUE) { // show FTUE
                        activity.sharedPrefsUtils.putBoolean("has_viewed_reminder_ftue_key", true)
                        val ftueView = ReminderFTUEView(activity)
                        val dialogCard =
                            AlohaCardFactory.getDialogCard(activity, ftueView)
                        // The card listener and the setup both receive the same view, which ties
                        // the dialog's events to its content.
                        dialogCard.cardEventListener = ReminderCardListener(ftueView)
                        dialogCard.show(
                            ReminderFtueSetup(
                                ftueView = ftueView,
                                ftueCard = dialogCard
                            )
                        )
                    }
                }
            }
        }
    }
}
