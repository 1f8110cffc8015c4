/*
 * Animation callback that chooses between scrolling and auto-hiding the news ticker. It derives
 * the width available to the ticker from screen width, orientation and dimension resources, then
 * compares the ticker's natural measured width against it. Overflowing text starts a repeating
 * ValueAnimator whose update and end listeners share one IntRef; fitting text schedules
 * hideNewsTicker after a delay.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AppHelpers
import app.support.EventTracker
import app.support.RepeatScrollAnimatorListener
import app.support.StringFormats
import app.support.TickerEndListener
import app.support.ValueSelector
import app.support.ViewFinder2
import app.support.isPortraitOrNotAdded
import android.animation.ValueAnimator
import android.view.animation.Animation
import com.telvazo.live.legacy.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RecordedMessageActionsFragmentShowNewsTicker3(private val fragment: RecordedMessageActionsFragment, private val text: CharSequence) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        val b = fragment.activity
        val a = EventTracker.screenSize(b).width
        val i = ViewFinder2.dp(fragment, 15.6).toInt() * 2
        val i1 = fragment.isPortraitOrNotAdded()
        // Screen width is divided by 1 or 2, picked by ValueSelector from isPortraitOrNotAdded,
        // then insets are subtracted; e.g. 1080/1 - 40 - 2*16 - 8 = 1000.
        val i2 = (a / (ValueSelector.select(1.0f, 2.0f, i1) as Number).toFloat()).toInt() - i - fragment.resources.getDimensionPixelSize(
            R.dimen.live_streaming_ticker_padding_horizontal
        ) * 2 - fragment.resources.getDimensionPixelSize(R.dimen.live_streaming_ticker_hsv_margin_start)
        val binding = fragment.binding
        val a2 = binding.newsTicker
        // Zero specs are UNSPECIFIED, so measuredWidth is the ticker's unconstrained width.
        a2.measure(0, 0)
        val b2 = a2.measuredWidth
        // Scroll the ticker text when it does not fit, otherwise hide the ticker after a delay.
        if (b2 > i2) {
            binding.newsTickerText.text = text
            val i3 = fragment.maxMessageLength
            // E.g. 40 characters times maxMessageLength 100 gives 4000 ms.
            val i4 = text.length * i3
            val i5 = ViewFinder2.dp(fragment, 52.0).toInt()
            val context = fragment.requireContext()
            val i6 = StringFormats.formatInt(context, "requireContext()", 4, context).toInt()
            val ref = Ref.IntRef()
            val i7 = ViewFinder2.dp(fragment, 3.9).toInt()
            val animator = ValueAnimator.ofInt(b2 + i5 + i6)
            animator.setDuration(i4.toLong())
            // Two repeats mean three passes in total.
            animator.setRepeatCount(2)
            animator.addUpdateListener(RepeatScrollAnimatorListener(fragment, animator, i7, ref))
            animator.addListener(TickerEndListener(ref, fragment))
            animator.start()
        } else {
            // The text fits, so the ticker stays shown for 5000 ms before it is hidden.
            AppHelpers.getLifecycleScope(fragment).launch {
                delay(5000L)
                RecordedMessageActionsFragment.hideNewsTicker(fragment)
            }
        }
    }
}
