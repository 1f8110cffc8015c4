/*
 * Shows the challenge bottom sheet whenever the observed data changes, replacing any sheet or
 * alert already open on the activity. The observer reads and writes the activity's
 * bottomSheetDialog and singleActionDialogCard fields, so at most one of each is tracked at a
 * time. The sheet's view reports cancel through DialogCancelListener and reports continue through
 * a check on the activity's view model, which either puts the view into loading or raises a
 * one-button alert.
 */
package com.telvazo.live.legacy.features.livestream

import adb.ChallengeBottomSheetDialog
import adb.PrivyChallengeItem
import adb.getString
import android.content.pm.ActivityInfo
import androidx.lifecycle.Observer
import com.obvaria.asphalt.dialog.SingleActionDialogCard
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.PrivyChallengeBottomSheetView

class LiveStreamActivityDataObserver<T>(private val activity: LiveStreamActivity) : Observer<T> {

    override fun onChanged(value: T) {
        // Only the Pair type itself is checked at runtime, so a non-Pair value throws
        // ClassCastException here, while the list's element type is not checked at this point.
        @Suppress("UNCHECKED_CAST")
        val challengeData = value as Pair<List<PrivyChallengeItem>, String>

        // Portrait is requested before the new sheet is built and shown.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (activity.bottomSheetDialog != null) {
            (activity.bottomSheetDialog as? ChallengeBottomSheetDialog)?.setDismissible(false)
            activity.bottomSheetDialog?.dismiss()
            activity.bottomSheetDialog = null
        }
        if (activity.singleActionDialogCard != null) {
            activity.singleActionDialogCard?.dismiss()
            activity.singleActionDialogCard = null
        }
        // The new dialog is stored on the activity so that the next change can find and dismiss
        // it.
        activity.bottomSheetDialog = ChallengeBottomSheetDialog(activity, R.style.TransparentBGBottomSheetDialogTheme).apply {

            val privyChallengeBottomSheetView = PrivyChallengeBottomSheetView(activity)
            privyChallengeBottomSheetView.setOnCancelListener(
                DialogCancelListener(
                    this,
                    challengeData,
                    this@LiveStreamActivityDataObserver
                )
            )
            privyChallengeBottomSheetView.setOnContinueListener { list, verificationType ->
                if (activity.viewModel.isChallengeCompleted(list, verificationType)) {
                    privyChallengeBottomSheetView.setLoading(true)
                } else {
                    activity.singleActionDialogCard =
                        SingleActionDialogCard(
                            activity,
                            privyChallengeBottomSheetView.getString(R.string.no_internet_dialog_title),
                            privyChallengeBottomSheetView.getString(R.string.no_internet_dialog_message),
                            privyChallengeBottomSheetView.getString(R.string.alert_okay)) {
                            activity.singleActionDialogCard?.dismiss()
                            activity.singleActionDialogCard = null
                        }
                    activity.singleActionDialogCard?.show()
                }
            }

            privyChallengeBottomSheetView.setChallenges(challengeData.first, challengeData.second)
            setContentView(privyChallengeBottomSheetView)

            setOnShowListener(BottomSheetShowListener(this))
        }
        activity.bottomSheetDialog?.show()
    }
}
