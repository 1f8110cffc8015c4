package com.telvazo.live.legacy.features.livestream.giftlist3

import com.telvazo.live.legacy.R

/**
 * Hides the token list loader and shows the no-more-retries payment failure alert
 * within the bottom sheet.
 */
internal class NoMoreRetriesAlertAction(
    private val fragment: VGTokenBottomSheetFragment,
) : () -> Unit {
    override fun invoke() {
        // The loader is turned off before the alert is shown, so the two never appear together.
        fragment.binding.tokenListView.setLoaderVisible(false)
        val message = fragment.getString(R.string.pay_api_failure_message_no_more_retries)
        fragment.binding.tokenListView.showTokenAlert(
            message,
            {},
        )
    }
}
