package com.telvazo.live.legacy.features.livestream

import app.support.ButtonLayoutBinding
import com.obvaria.asphalt.aloha.card.AlohaCard

/**
 * Passed to the card's show; wires the single button to a CohostInviteExpiredClickListener that
 * holds this card.
 */
internal class CohostInviteExpiredDialogCoreAction(
    private val dialogBinding: ButtonLayoutBinding,
    private val dialogCard: AlohaCard,
) : () -> Unit {

    override fun invoke() {
            dialogBinding.button.setOnClickListener(
                CohostInviteExpiredClickListener(
                        dialogCard
                )
            )
        }
}
