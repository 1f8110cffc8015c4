/*
 * Runs when the ticker's show animation fires and decides whether the text must scroll. It
 * measures the text view and compares that width with the space left for text. Text that overflows
 * is copied into a second label and scrolled by a ValueAnimator. The animator's update and end
 * listeners share one position holder. Text that fits stays visible for five seconds and is then
 * hidden.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import app.support.EventTracker
import app.support.ScrollAnimationUpdater
import app.support.ScrollEndListener
import app.support.ViewFinder2
import kotlinx.coroutines.delay
import app.support.isPortraitOrNotAdded
import com.telvazo.live.legacy.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class ShowNewsTickerCallback(
    private val fragment: LiveStreamMessageActionsFragment,
    private val text: CharSequence,
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        val displayMetrics = EventTracker.getDisplayMetrics(fragment.activity)
        val screenWidth = displayMetrics.width
        val dpToPx: Int = ViewFinder2.dpToPx(fragment, 15.6)
            .toInt()
        val marginHorizontal = dpToPx * 2
        // In landscape, only half the screen width is used. From that, the code subtracts both
        // side margins, twice the ticker padding and the start margin. For example, if 15.6 dp
        // gives 31 px, the margins alone take 62 px.
        val widthAllowedForText =
            (screenWidth / (if (fragment.isPortraitOrNotAdded()) 1f else 2f)).toInt() -
                    marginHorizontal -
                    fragment.resources.getDimensionPixelSize(R.dimen.live_streaming_ticker_padding_horizontal) * 2 -
                    fragment.resources.getDimensionPixelSize(R.dimen.live_streaming_ticker_hsv_margin_start)

        // Measuring with UNSPECIFIED gives the text's full unwrapped width, not the width the
        // layout currently allows.
        fragment.binding.labelText4.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val textViewWidth = fragment.binding.labelText4.measuredWidth

        if (textViewWidth > widthAllowedForText) {
            val layoutSecondTextView = fragment.binding.labelText5
            layoutSecondTextView.text = text

            val millisecondsPerCharacter = fragment.defaultMaxLength
            // Duration grows linearly with text length, at defaultMaxLength ms per character. For
            // example, 40 characters at 100 ms gives 4000 ms.
            val animDuration = (millisecondsPerCharacter * text.length)
            val copyTextInBoldWidth = ViewFinder2.dpToPx(fragment, 52.0).toInt()
            val endMargin = ViewFinder2.dpToPx(fragment, 4.0).toInt()
            // The mutable ref lets the update listener and the end listener read and change the
            // same scroll position.
            val currentPosition = Ref.IntRef()

            val pixelsPerScroll = ViewFinder2.dpToPx(fragment, 3.9).toInt()
            // The animated end value leaves room for the bold copy and the end margin beyond the
            // text itself.
            val requiredWidth = textViewWidth + copyTextInBoldWidth + endMargin
            ValueAnimator.ofInt(requiredWidth).apply {
                duration = animDuration.toLong()
                // A repeat count of 2 plays the animation three times in total.
                repeatCount = 2
                addUpdateListener(ScrollAnimationUpdater(fragment, this, pixelsPerScroll, currentPosition))
                addListener(ScrollEndListener(currentPosition, fragment))
                start()
            }
        } else {
            // Text fits: keep the ticker visible for a while, then hide it
            fragment.lifecycleScope.launch {
                // Because it is launched in lifecycleScope, this wait is cancelled if the
                // fragment's lifecycle is destroyed before it finishes.
                delay(5000L)
                LiveStreamMessageActionsFragment.hideTicker(fragment)
            }
        }
    }
}
