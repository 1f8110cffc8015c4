/*
 * Sets the combo button's translationY to 250 passed through ViewFinder2.dpToPx, with no
 * animation.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import app.support.ViewFinder2

internal fun LiveStreamSuperVGFragment.animateComboButtonOutTranslation() {
    binding!!.widgetComboButton.translationY =
        ViewFinder2.dpToPx(requireContext(), 250)
}
