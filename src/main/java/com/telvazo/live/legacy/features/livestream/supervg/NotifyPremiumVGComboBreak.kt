/*
 * Shows the combo-break text with the premium view's comboCount, then hides the marker one second
 * later; cancelling the coroutine during that wait leaves the text shown.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import android.view.View
import com.telvazo.live.legacy.R
import kotlinx.coroutines.delay

internal suspend fun LiveStreamSuperVGFragment.notifyPremiumVGComboBreak() {
    with(binding!!.premiumVg) {
        binding.premiumVgComboMarker.text = context.getString(
            R.string.combo_break_counter_text,
            comboCount,
        )
    }

    delay(1000L)

    with(binding!!.premiumVg) {
        binding.premiumVgComboMarker.visibility = View.GONE
    }
}
