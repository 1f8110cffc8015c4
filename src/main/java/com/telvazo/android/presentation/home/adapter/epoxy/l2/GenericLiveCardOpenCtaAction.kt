/*
 * Opens the card's call-to-action string as an ACTION_VIEW intent from the view's context when
 * invoked.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

internal class GenericLiveCardOpenCtaAction(
    private val liveCardCTA: String,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        // An empty string skips both Uri.parse and the launch.
        if (liveCardCTA.isNotEmpty()) {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(liveCardCTA))
            try {
                view.context.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this URI; nothing to open.
            }
        }
    }
}
