/*
 * Fills the premium view with the message, item id, icon bitmap and duration from vg, then starts
 * its default playback. The combo marker shows the current combo count and is visible only when
 * that count is at least 1.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import android.graphics.Bitmap
import android.view.View
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel

internal class DefaultSuperVGBitmapCallback(
    private val fragment: LiveStreamSuperVGFragment,
    private val vg: LivePaidGiftResponseModel,
) : (Bitmap) -> Unit {

    override fun invoke(vgBitmap: Bitmap) {
        with(fragment.binding!!.premiumVg) {
            fragment.setPremiumMessage(vg)
            setVGItemID(vg.giftItemId)
            setVgIcon(vgBitmap)
            setVGDuration(vg.giftTimer)
            comboCount = fragment.comboTimerViewModel.comboCount.value
            // For example, a count of 0 hides the marker and a count of 3 shows it.
            val isCombo = comboCount >= 1
            binding.premiumVgComboMarker.text =
                context.getString(R.string.combo_counter_text).format(comboCount)
            binding.premiumVgComboMarker.visibility = if (isCombo) View.VISIBLE else View.GONE
        }
        // Playback starts only after every field above is set, so it plays with this vg's data.
        fragment.binding!!.premiumVg.playInDefaultSuperVG()
    }
}
