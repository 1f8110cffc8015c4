package com.telvazo.live.legacy.features.livestream

import app.support.ClickDispatcher8
import app.support.ButtonLayoutBinding
import com.obvaria.asphalt.aloha.card.AlohaCard

/**
 * Passed to the card's show; wires the single button to dismiss this card (ClickDispatcher8's
 * case 3).
 */
internal class CohostInviteExpiredDialogCoreAction(
    private val dialogBinding: ButtonLayoutBinding,
    private val dialogCard: AlohaCard,
) : () -> Unit {

    override fun invoke() {
            dialogBinding.button.setOnClickListener(
                ClickDispatcher8(dialogCard, 3)
            )
        }
}
