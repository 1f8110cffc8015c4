/*
 * Dismisses the fragment's single-action dialog if there is one, then clears the field; when there
 * is none, it only sets null.
 */
package com.telvazo.live.legacy.features.livestream

internal class DismissSingleActionDialogAction(
  private val fragment: LiveStreamFragment,
): () -> Unit {
  override fun invoke() {
              fragment.singleActionDialog?.dismiss()
        fragment.singleActionDialog = null
  }
}
