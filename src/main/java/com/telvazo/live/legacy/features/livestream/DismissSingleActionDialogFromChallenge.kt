/*
 * Passed as the button action of the no-connection dialog in ChallengeAnswerSubmitHandler; it
 * dismisses that stored dialog, then clears the fragment field.
 */
package com.telvazo.live.legacy.features.livestream

internal class DismissSingleActionDialogFromChallenge(
  private val fragment: LiveStreamFragment,
): () -> Unit {
  override fun invoke() {
              fragment.singleActionDialog?.dismiss()
        fragment.singleActionDialog = null
  }
}
