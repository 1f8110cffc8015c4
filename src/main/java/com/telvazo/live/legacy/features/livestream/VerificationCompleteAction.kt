/*
 * Completion callback for the verification sheet: dismisses the sheet first, then lets the
 * activity continue through onVerificationDone.
 */
package com.telvazo.live.legacy.features.livestream

import adb.VerificationBottomSheet
import adb.VerificationItem

class VerificationCompleteAction(
    private val dialog: VerificationBottomSheet,
    private val pair: Pair<*, *>,
    private val activity: LiveStreamActivity
): (List<VerificationItem>, String) -> Unit {
    override fun invoke(list: List<VerificationItem>, verificationType: String) {
        dialog.dismiss()
        activity.onVerificationDone()
    }
}
