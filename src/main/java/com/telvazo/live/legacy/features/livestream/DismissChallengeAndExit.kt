/*
 * Ignores the submitted fields and the verification type. It dismisses the challenge dialog first,
 * then leaves the live stream through the fragment.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.PrivyChallengeDialog
import app.support.PrivyInputField

internal class DismissChallengeAndExit(
  private val dialog: PrivyChallengeDialog,
  private val fragment: LiveStreamFragment,
): (List<PrivyInputField>, String) -> Unit {
  override fun invoke(list: List<PrivyInputField>, verificationType: String) {
              dialog.dismiss()
        fragment.exitLiveStream()
      }
}
