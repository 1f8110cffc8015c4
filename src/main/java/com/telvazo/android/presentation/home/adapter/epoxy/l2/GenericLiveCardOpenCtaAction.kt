package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Intent
import android.net.Uri
import android.view.View

internal class GenericLiveCardOpenCtaAction(
    private val liveCardCTA: String,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        // An empty CTA is ignored; startActivity throws ActivityNotFoundException when no app
        // handles the URI.
        if (liveCardCTA.isNotEmpty()) {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(liveCardCTA))
            view.context.startActivity(i)
        }
    }
}
