/*
 * Submits a privacy challenge by packing the action type, the verification type and each field's
 * answer into one JSON message for the validation socket. If the send reports success, the bottom
 * sheet shows its loader. Otherwise the fragment gets a no-connection dialog, which is stored in
 * its singleActionDialog field. That dialog's button runs DismissSingleActionDialogFromChallenge,
 * which reads the same field.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.PrivyInputField
import app.support.getStringFromView
import app.support.ViewFinder2
import com.obvaria.asphalt.dialog.SingleActionDialogCard
import com.google.gson.JsonObject
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.PrivyChallengeBottomSheetView
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository

internal class ChallengeAnswerSubmitHandler(
  private val fragment: LiveStreamFragment,
  private val dialog: PrivyChallengeBottomSheetView,
): (List<PrivyInputField>, String) -> Unit {
  override fun invoke(answers: List<PrivyInputField>, verificationType: String) {
              // Sends the answers over the validation socket; false when there is none
              val jsonObject = if (ValidationSocketRepository.validationListener != null) {
          ValidationSocketRepository.ValidationSocketListener.sendMessage(
            JsonObject().apply {
              ViewFinder2.putString(this, "action_type", "challenge_answer")
              ViewFinder2.putString(this, "verification_type", verificationType)
              // Field answers go in after the two fixed keys, each one keyed by its fieldType.
              answers.forEach { ViewFinder2.putString(this, it.fieldType, it.fieldAnswer) }
          }.toString(),
          )
        } else {
          false
        }

        if (jsonObject) {
          dialog.setLoaderVisible(true)
        } else {
          // Keeping the dialog on the fragment lets the dismiss action reach it and clear it
          // later.
          fragment.singleActionDialog = SingleActionDialogCard(
            fragment.requireContext(),
            getStringFromView(R.string.no_internet_dialog_title, dialog),
            getStringFromView(R.string.no_internet_dialog_message, dialog),
            getStringFromView(R.string.alert_okay, dialog),
            DismissSingleActionDialogFromChallenge(fragment),
          )
          fragment.singleActionDialog?.show()
        }
      }
}
