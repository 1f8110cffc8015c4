/*
 * Fills a standard VG view from a paid-gift model once its icon bitmap is ready and plays a
 * bounce-then-open entry animation. It then starts a countdown timer tied to the combo timer view
 * model for whichever of the two slots the view is, unless that slot's remaining time is still
 * above zero.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.CountDownTimer
import app.support.HideDelayCountDownTimer
import app.support.ComboTimer
import app.support.VgAnimatorListener
import app.support.CommonUtils3
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.features.livestream.customview.GoPlayStandardVG

/** Fills a standard VG once its icon is loaded, animates it in and starts its hide timer. */
internal class StandardVgBitmapCallback(
    private val view: GoPlayStandardVG,
    private val fragment: LiveStreamSuperVGFragment,
    private val model: LivePaidGiftResponseModel
) : (Bitmap) -> Unit {
    override fun invoke(vgBitmap: Bitmap) {
        val action = fragment.getString(R.string.send_verb)
        // The Indonesian gift name is used only when the stored language is exactly "id"; any
        // other or missing value picks the English name.
        val name = if (fragment.sharedPrefsUtils.getString("Locale.Helper.Selected.Language") == "id") {
            "$action ${model.giftNameId}"
        } else "$action ${model.giftNameEn}"
        view.setSenderName(CommonUtils3.ellipsize(model.messageFrom))
        view.setVGName(name)
        view.setVgIcon(vgBitmap)

        // Orientation 0 animates horizontally; any other value animates vertically.
        val translationProp =
            if (view.orientation == 0) "translationX" else "translationY"
        val bounce = ObjectAnimator.ofFloat(view, translationProp, view.bounceTranslation)
        val open = ObjectAnimator.ofFloat(view, translationProp, view.openedTranslation)
        AnimatorSet().apply {
            // The open animation starts only after the bounce ends, so the view overshoots first
            // and then settles at its opened position.
            play(bounce); play(open).after(bounce)
            addListener(VgAnimatorListener(view)); start()
            view.currentAnimation = this
        }
        // A view whose id matches neither slot gets no countdown.
        when (view.id) {
            fragment.binding!!.standardVgSlot1.id -> {
                val viewModel = fragment.comboTimerViewModel
                // giftTimer is in seconds, so a value of 5 becomes 5000 ms.
                val millis = model.giftTimer * 1000L
                // Start a countdown only when none is running for this slot.
                if (viewModel.hideDelayLeft.value <= 0L) {
                    val timer: CountDownTimer = HideDelayCountDownTimer(millis, viewModel)
                    timer.start()
                }
            }

            fragment.binding!!.standardVgSlot2.id -> {
                val viewModel = fragment.comboTimerViewModel
                val millis = model.giftTimer * 1000L
                // Start a countdown only when none is running for this slot.
                if (viewModel.markerCooldownLeft.value <= 0L) {
                    val timer: CountDownTimer = ComboTimer(millis, viewModel)
                    timer.start()
                }
            }
        }
    }
}
