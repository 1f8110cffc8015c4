/*
 * Animation callback that decides whether the news-ticker text must scroll. It works out the width
 * left for the text from the screen width, divided by 1 or 2 depending on isPortraitOrNotAdded,
 * less margins and paddings. It then compares that width with the text view's natural width.
 * Longer text starts a repeating ValueAnimator, whose update listener and end listener share one
 * scroll position. Text that fits schedules the ticker to hide instead.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.animation.ValueAnimator
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.telvazo.live.legacy.R
import app.support.MessageAnimatorListener
import app.support.ScrollAnimatorListener
import common.choose
import common.dpToPx
import common.isPortraitOrNotAdded
import common.screenSize
import common.toPx
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShowNewsTicker3(private val fragment: MessageActionsFragment, private val text: CharSequence) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        // Uses the activity's screen width, and falls back to the display metrics when the
        // fragment has no activity or no size is returned.
        val hsvWidth = fragment.activity?.screenSize()?.width
            ?: fragment.requireContext().resources.displayMetrics.widthPixels
        // A 15.6 dp margin is cut to whole pixels, then counted once for each side.
        val doubleMargin = fragment.dpToPx(15.6).toInt() * 2
        val tickerPartLimit = choose(1f, 2f, fragment.isPortraitOrNotAdded)
        val hsvPartWidth =
            (hsvWidth / tickerPartLimit).toInt() - doubleMargin -
                    fragment.resources.getDimensionPixelSize(R.dimen.live_streaming_ticker_padding_horizontal) * 2 -
                    fragment.resources.getDimensionPixelSize(R.dimen.live_streaming_ticker_hsv_margin_start)
        // A measure spec of 0 is UNSPECIFIED, so measuredWidth is the full width the text wants,
        // not one clipped by the layout.
        fragment.binding.tickerTextView.measure(0, 0)
        val currentTextWidth = fragment.binding.tickerTextView.measuredWidth
        if (currentTextWidth > hsvPartWidth) {
            fragment.binding.tickerText.text = text
            val tickerSpeed = fragment.maxMessageLength
            // The run time grows with the character count: 40 characters with a maxMessageLength
            // of 100 gives 4000 ms for each run.
            val duration = text.length * tickerSpeed
            // The end value for the animator: the text width plus 52 dp plus toPx(4).
            val lengthForAnimator = currentTextWidth + fragment.dpToPx(52.0).toInt() + fragment.requireContext().toPx(4).toInt()
            // The listeners below share this IntRef, so both read and write the same running
            // scroll offset.
            val scrollPos = Ref.IntRef()
            val scrollPortion = fragment.dpToPx(3.9).toInt()
            val scrollAnimator = ValueAnimator.ofInt(lengthForAnimator)
            scrollAnimator.duration = duration.toLong()
            // A repeat count of 2 means three runs in total.
            scrollAnimator.repeatCount = 2
            scrollAnimator.addUpdateListener(
                ScrollAnimatorListener(fragment, scrollAnimator, scrollPortion, scrollPos)
            )
            scrollAnimator.addListener(
                MessageAnimatorListener(scrollPos, fragment)
            )
            scrollAnimator.start()
        } else {
            // The text fits, so the ticker is hidden after a fixed delay
            fragment.lifecycleScope.launch {
                delay(5000)
                fragment.hideNewsTicker()
            }
        }
    }
}
