/*
 * When the verification sheet appears, this locks it open: back presses and taps outside no longer
 * cancel it, and it starts fully expanded.
 */
package com.telvazo.live.legacy.features.livestream

import adb.VerificationBottomSheet
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(private val dialog: VerificationBottomSheet) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
