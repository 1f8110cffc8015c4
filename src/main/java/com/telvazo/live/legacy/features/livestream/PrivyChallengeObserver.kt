/*
 * Replaces any open challenge UI with a new PrivyChallengeDialog each time a challenge pair
 * arrives. It first locks the activity to portrait and closes the current bottom sheet and
 * single-action dialog. It then fills a content view with the pair's field list and verification
 * type, and wires cancel to DismissChallengeAndExit and continue to ChallengeAnswerSubmitHandler.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.BottomSheetShowListener
import app.support.PrivyChallengeDialog
import androidx.lifecycle.Observer
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.PrivyChallengeBottomSheetView

class PrivyChallengeObserver(private val fragment: LiveStreamFragment) : Observer<Pair<*, *>> {
    override fun onChanged(challenge: Pair<*, *>) {
        fragment.requireActivity().requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fragment.bottomSheet?.let {
            (it as? PrivyChallengeDialog)?.hideLoader()
            fragment.bottomSheet?.dismiss()
            fragment.bottomSheet = null
        }
        fragment.singleActionDialog?.let {
            it.dismiss()
            fragment.singleActionDialog = null
        }
        PrivyChallengeDialog(
            fragment.requireContext(),
            R.style.TransparentBGBottomSheetDialogTheme
        ).apply {
            val bottomSheetContentView = PrivyChallengeBottomSheetView(fragment.requireContext())
            bottomSheetContentView.setOnCancelListener(DismissChallengeAndExit(this, fragment))
            bottomSheetContentView.setOnContinueListener(ChallengeAnswerSubmitHandler(fragment, bottomSheetContentView))
            @Suppress("UNCHECKED_CAST")
            val fieldsList = challenge.first as List<Nothing>
            val verificationType = challenge.second as String
            bottomSheetContentView.verificationType = verificationType
            bottomSheetContentView.fieldsController.fieldsList = fieldsList
            setContentView(bottomSheetContentView)
            setOnShowListener(BottomSheetShowListener(this))
            // The dialog is stored before it is shown, so a later emission can dismiss it.
            fragment.bottomSheet = this
        }
        fragment.bottomSheet?.show()
    }
}
