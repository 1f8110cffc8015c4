/*
 * Logs a tracked event for each bottom-navigation selection, recording the tapped item's position
 * in the menu, its title and the customer id.
 */
package com.telvazo.android.presentation.home.activity

import android.view.MenuItem
import androidx.core.view.iterator
import app.support.TrackedEvent2

class BottomNavAnalyticsHandler(private val receiver: HomeActivity2) : (MenuItem) -> Unit {
    override fun invoke(p1: MenuItem) {
        val customerId = receiver.profileRepo?.profile?.customerId ?: ""
        // A missing navigation view or menu throws; an item not in the menu gives index -1 and is
        // still logged.
        val event = receiver.bottomNavigationView
            ?.menu
            ?.iterator()
            ?.asSequence()
            ?.toList()
            ?.indexOfFirst { menuItem -> menuItem.itemId == p1.itemId }
            ?.let { index ->
                // Type 4 is the bottom-tab event; its first slot is sent as the customer id.
                TrackedEvent2(customerId, p1.title.toString(), index, 4)
            } ?: throw IllegalStateException()
        receiver.logEvent(event)
    }
}
