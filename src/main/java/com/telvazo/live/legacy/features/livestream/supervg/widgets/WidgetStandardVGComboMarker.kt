/*
 * Shows the running combo for the latest gift: the combo count, the gift icon on a tinted
 * background, and a short list of recent senders. setupLastReceivedGift is the single entry point.
 * While showing is off it only holds the gift, and setCanShowGifts replays it later. Each accepted
 * gift updates the counter with a scale pop. It changes the icon and the tint only when they
 * differ. It then either replaces the sender list or slides a new sender in on top, restarting
 * that list's four animators.
 */
package com.telvazo.live.legacy.features.livestream.supervg.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.transition.AutoTransition

import app.support.LogHub
import app.support.AlphaAnimatorListener
import app.support.ViewVisibilityAnimatorListener
import app.support.SenderNameItem
import app.support.StandardComboBinding
import app.support.dpToPx

import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.utils.event.addAnimatorListener

class WidgetStandardVGComboMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_FLAG: Int = 0
    }

    val binding = StandardComboBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only one gift is held, so while showing is off each new gift overwrites the previous one,
     * and just the latest is replayed.
     */
    var lastPendingGift: LivePaidGiftResponseModel? = null
    var canShowGifts = true
    var comboCount: Int = 0
        private set
    /**
     * Shrinks the number, the combo text and the icon background from 1.5x to normal size over 200
     * ms, giving a pop on every counter change.
     */
    private val scaleAnimator = ValueAnimator.ofFloat(1.5f, 1f).apply {
        addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.comboNumber.scaleX = value
            binding.comboNumber.scaleY = value
            binding.comboOrBreakText.scaleX = value
            binding.comboOrBreakText.scaleY = value
            binding.vgIconBg.scaleX = value
            binding.vgIconBg.scaleY = value
        }
        duration = 200L
    }

    /**
     * Starts transparent, so the first combo colour that differs from it triggers the tint
     * animation.
     */
    private var comboBgColor: String = "#00000000"
    private val tintDisappearAnimator =
        ObjectAnimator.ofFloat(binding.vgIconBg, "alpha", 1f, 0f).apply {

            // The listener applies the new tint between the fade-out and the fade-in.
            // tintAppearAnimator is declared below but is only read when the listener runs, after
            // construction.
            addAnimatorListener {
                if (comboBgColor.isNotEmpty()) {
                    binding.vgIconBg.imageTintList = ColorStateList.valueOf(
                        Color.parseColor(
                            comboBgColor
                        )
                    )
                }
                tintAppearAnimator.start()
            }
            duration = 200L
        }

    private val tintAppearAnimator = ObjectAnimator.ofFloat(binding.vgIconBg, "alpha", 0f, 1f).apply {
        duration = 200L
    }

    private val autoTransition = AutoTransition().setDuration(250L)

    private var giftIconUrl: String = ""

    private fun setComboCounter(counter: Int) {
        // Drops a count of 1 once the combo is past 1. For example, with comboCount 5 an incoming
        // 1 is ignored and the number, the text and the pop stay as they are, but an incoming 3 is
        // shown.
        if (comboCount > 1 && counter == 1) {
            return
        }
        comboCount = counter
        LogHub.debug("setup last received gift combo $comboCount $counter")
        binding.comboNumber.text = counter.toString()
        // Writing the combo text here replaces any break text set by setComboBreakTextVisible,
        // unless the early return above skipped this update.
        binding.comboOrBreakText.text = context.getString(R.string.combo_text)
        scaleAnimator.start()
    }

    private fun setGiftIconUrl(iconUrl: String) {
        // Skipping an unchanged URL avoids reloading the same icon for every gift in a combo.
        if (giftIconUrl == iconUrl) return

        giftIconUrl = iconUrl
        Glide.with(this).load(giftIconUrl).into(binding.vgIcon)
    }

    fun setupLastReceivedGift(model: LivePaidGiftResponseModel) {

        if (!canShowGifts) {
            LogHub.debug("setup last received gift save for later")
            lastPendingGift = model
            return
        }

        // Gifts without comboData are accepted but change nothing on screen.
        model.comboData?.let { comboData ->

            setComboCounter(comboData.count)

            if (!comboData.isBreak) {
                setGiftIconUrl(model.iconUrl)
            }

            binding.comboNumber.textSize = comboData.comboNumberFontSizeSp.toFloat()
            // Correct the bottom margin of the number for the font size set in code
            val layoutParams = (binding.comboNumber.layoutParams as
                    ViewGroup.MarginLayoutParams).apply {
                // The margin is the negative of (size − 22) × 0.4 in dp. For example, size 32
                // gives −4 dp, size 22 gives 0, and size 17 gives +2 dp.
                bottomMargin = comboData.comboNumberFontSizeSp.let {
                    val correctionPx = (it - 22) * 0.4f
                    dpToPx(
                        context,
                        0 - correctionPx
                    ).toInt()
                }
            }

            val newColor = comboData.comboBgColorString
            // Break gifts keep the old colour and icon, and only the counter and the font size
            // update.
            if (newColor != comboBgColor && !comboData.isBreak) {
                comboBgColor = newColor
                // Starting the fade-out leads to the tint swap and then the fade-in through the
                // listener above.
                tintDisappearAnimator.start()
            }

            // More than one sender is missing from the list: replace the whole list
            if (comboData.comboSenderHistories != null &&
                comboData.comboSenderHistories.size - binding.lastThreeSendersView.itemCount > 1) {
                // Every rebuilt entry gets the current combo colour, whatever colour was in effect
                // when that sender gave.
                binding.lastThreeSendersView.setRecentSendersList(comboData.comboSenderHistories.map {
                    SenderNameItem(
                        it.senderName,
                        Color.parseColor(comboData.comboBgColorString)
                    )
                })
            } else if (!comboData.isBreak) {
                val sendersView = binding.lastThreeSendersView
                val senderItem = SenderNameItem(
                    model.messageFrom,
                    Color.parseColor(comboData.comboBgColorString)
                )
                // Put the new sender on top, keeping at most four entries
                sendersView.recentSenders.add(0, senderItem)
                if (sendersView.recentSenders.size > 4) {
                    sendersView.recentSenders.removeLast()
                }
                sendersView.mapItemsToViews()

                // The previous run's animators are cancelled before new ones start, so two
                // animators never drive the same sender view at once.
                sendersView.firstSlideAnimator?.cancel()
                sendersView.firstSlideAnimator = null
                sendersView.secondSlideAnimator?.cancel()
                sendersView.secondSlideAnimator = null
                sendersView.thirdSlideAnimator?.cancel()
                sendersView.thirdSlideAnimator = null
                sendersView.fourthSlideAnimator?.cancel()
                sendersView.fourthSlideAnimator = null

                val latestSender = sendersView.binding.latestSender
                // The newest entry fades in from transparent, while the second and third entries
                // slide by translationOffset.
                val latestSenderAnimator = ObjectAnimator.ofFloat(latestSender, "alpha", 0f, 1f)
                latestSenderAnimator.duration = sendersView.commonAnimationDuration
                latestSenderAnimator.interpolator = sendersView.interpolator
                latestSenderAnimator.addListener(AlphaAnimatorListener(latestSender))
                latestSenderAnimator.start()
                sendersView.firstSlideAnimator = latestSenderAnimator

                val secondLatestSender = sendersView.binding.secondLatestSender
                val secondLatestSenderAnimator =
                    sendersView.createSlideAnimator(sendersView.translationOffset, secondLatestSender)
                secondLatestSenderAnimator.start()
                sendersView.secondSlideAnimator = secondLatestSenderAnimator

                val thirdLatestSender = sendersView.binding.thirdLatestSender
                val thirdLatestSenderAnimator =
                    sendersView.createSlideAnimator(sendersView.translationOffset, thirdLatestSender)
                thirdLatestSenderAnimator.start()
                sendersView.thirdSlideAnimator = thirdLatestSenderAnimator

                val animatedOutSender = sendersView.binding.animatedOutSender
                // The entry pushed past the visible three fades out, and the listener is given
                // that view so it can handle its visibility.
                val animatedOutSenderAnimator = ObjectAnimator.ofFloat(animatedOutSender, "alpha", 1f, 0f)
                animatedOutSenderAnimator.duration = sendersView.commonAnimationDuration
                animatedOutSenderAnimator.interpolator = sendersView.interpolator
                animatedOutSenderAnimator.addListener(ViewVisibilityAnimatorListener(animatedOutSender))
                animatedOutSenderAnimator.start()
                sendersView.fourthSlideAnimator = animatedOutSenderAnimator
            }
        }
    }

    fun setCannotShowGifts() {
        // Gifts arriving after this call are held in lastPendingGift instead of being shown.
        canShowGifts = false
    }

    fun setCanShowGifts() {
        // Showing resumes with the gift held while it was off, if any.
        canShowGifts = true
        lastPendingGift?.let {
            // The field is cleared before the replay, so the same gift is not replayed again on a
            // later call.
            lastPendingGift = null
            setupLastReceivedGift(it)
        }
    }

    fun setComboBreakTextVisible() {
        // The break text stays until a later counter update writes the combo text again.
        binding.comboOrBreakText.text = context.getString(R.string.combo_break_text)
    }
}
