/*
 * Dismisses the fragment's open card, if any, then runs the given confirm callback.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

internal class BuyAnywayAction(
    private val fragment: VGTokenBottomSheetFragment,
    private val onClickPositive: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        fragment.alohaCard?.dismiss()
        onClickPositive()
    }
}
