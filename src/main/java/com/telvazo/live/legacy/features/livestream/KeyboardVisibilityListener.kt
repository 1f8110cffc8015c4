/*
 * Detects the soft keyboard opening and closing by checking each global layout pass of the
 * activity's content view. It compares the root view's height with the bottom of the visible
 * window frame. On each change it broadcasts a LiveStream.Keyboard event carrying appearance and
 * height. It registers itself in init, keeps the last height and an open flag between passes, and
 * removes itself once the activity is destroyed.
 */
package com.telvazo.live.legacy.features.livestream

import adb.broadcastEvent
import adb.minKeyboardHeight
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class KeyboardVisibilityListener(
    private val activity: Activity,
    private val getInsets: () -> WindowInsetsCompat?,
    private val liveStreamActivity: LiveStreamActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val contentView: View =
        activity.findViewById(android.R.id.content)
    /**
     * A close event is sent only after an open event, so shrinking heights with no keyboard shown
     * broadcast nothing.
     */
    private var keyboardOpen = false
    /**
     * Height from the previous pass; when it matches, all checks are skipped, so passes without a
     * size change broadcast nothing.
     */
    private var lastKeyboardHeight = 0

    override fun onGlobalLayout() {
        // The listener removes itself on the first layout pass after destruction; this check
        // applies only when the activity is a LifecycleOwner.
        if (activity is LifecycleOwner &&
            activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            try {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } catch (t: Throwable) { }
            return
        }

        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val h = contentView.rootView.height
        // Height hidden below the visible frame. For example, a root of 2400 with a visible bottom
        // of 1500 gives 900.
        val keyboardHeight = h - r.bottom
        if (lastKeyboardHeight != keyboardHeight) {
            // check if the keyboard is showing or has been hidden
            val stableBottomInset = (getInsets()?.stableInsetBottom ?: 0)
                .let { if (it > 0) it else activity.minKeyboardHeight() }
            // A hidden height above the threshold counts as open; for example, 900 against 126
            // reports open with 900. Each further change above the threshold broadcasts open again
            // with the new height.
            if (keyboardHeight > stableBottomInset) {
                liveStreamActivity.broadcastEvent(
                    "LiveStream.Keyboard",
                    "extra_appearance" to true,
                    "extra_height" to keyboardHeight
                )
                keyboardOpen = true
            } else if (keyboardOpen) {
                liveStreamActivity.broadcastEvent(
                    "LiveStream.Keyboard",
                    "extra_appearance" to false,
                    "extra_height" to 0
                )
                keyboardOpen = false
            }
        }
        // Stored on every pass, so the next pass compares against this measurement.
        lastKeyboardHeight = keyboardHeight
    }

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }
}
