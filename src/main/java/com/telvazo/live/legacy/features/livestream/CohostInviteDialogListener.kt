package com.telvazo.live.legacy.features.livestream

import app.support.CohostInviteViews
import com.obvaria.asphalt.aloha.card.AlohaCard

/**
 * Runs once the co-host invite card shows: starts its countdown and wires its buttons. Accepting
 * marks the request pending (so the countdown's end shows no expired dialog) and goes through the
 * camera and microphone check; refusing stops the countdown. Both close the card.
 */
class CohostInviteDialogListener(
    private val fragment: LiveStreamFragment,
    private val dialogViews: CohostInviteViews,
    private val card: AlohaCard,
) : () -> Unit {
    override fun invoke() {
        fragment.actionHandler?.start()
        dialogViews.acceptButton.setOnClickListener {
            fragment.pendingRequest = true
            card.dismiss()
            fragment.checkPermissionsBeforeCohosting()
        }
        dialogViews.refuseButton.setOnClickListener {
            fragment.actionHandler?.cancel()
            card.dismiss()
        }
    }
}
