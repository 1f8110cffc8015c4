/*
 * Dismisses the fragment's open card, if any, and does nothing else.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

internal class DismissPaymentDialogAction(
    private val fragment: VGTokenBottomSheetFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.alohaCard?.dismiss()
    }
}
