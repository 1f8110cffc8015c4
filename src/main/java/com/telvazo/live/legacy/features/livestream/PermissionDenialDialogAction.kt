/*
 * Wires the two buttons of a permission-denied dialog card: the positive button runs the supplied
 * callback and then dismisses the card, while the negative button only dismisses it.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.CohostPermissionDeniedSmallIconDialogViewBinding
import com.obvaria.asphalt.aloha.card.AlohaCard

internal class PermissionDenialDialogAction(
    private val dialogBinding: CohostPermissionDeniedSmallIconDialogViewBinding,
    private val toDoOnPositiveButtonClick: () -> Unit,
    private val dialogCard: AlohaCard,
) : () -> Unit {

    override fun invoke() {
            dialogBinding.alertButtonPositive.setOnClickListener {
            toDoOnPositiveButtonClick.invoke()
            dialogCard.dismiss()
        }
            dialogBinding.alertButtonNegative.setOnClickListener {
            dialogCard.dismiss()
        }
    }
}
