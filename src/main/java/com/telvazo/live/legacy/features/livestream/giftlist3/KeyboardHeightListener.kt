/*
 * Estimates the soft keyboard height from global layout changes of the activity's content view and
 * lifts the gift confirmation by that height minus the largest bottom inset. The height is the
 * root view height minus the bottom of the visible display frame, and a height no taller than the
 * status bar counts as no keyboard. lastKeyboardHeight skips unchanged measurements, and
 * keyboardShown makes the margin reset run only once after the keyboard was shown. The listener is
 * added in init and removed when the fragment is destroyed or when a layout pass finds the
 * activity destroyed.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import androidx.core.view.WindowInsetsCompat
import app.support.InsetsUtils
import app.support.ViewCompatHelper
import app.support.statusBarHeight
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class KeyboardHeightListener(
    activity: FragmentActivity,
    private val getInsets: () -> WindowInsetsCompat?,
    private val fragment: VGTokenBottomSheetFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val activity: Activity = activity
    private val contentView =
        activity.findViewById<View>(android.R.id.content)

    /**
     * Starts at 0, so with no keyboard the first pass returns early and sets no margin.
     */
    private var lastKeyboardHeight = 0
    private var keyboardShown = false

    init {
        // The listener is added here and removed when the fragment is destroyed, or from
        // onGlobalLayout once the activity lifecycle is DESTROYED.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                runCatching {
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun onGlobalLayout() {
        // clean up listener if destroyed
        if (activity is LifecycleOwner &&
            activity.lifecycle.currentState == Lifecycle.State.DESTROYED
        ) {
            runCatching {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            return
        }

        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)

        val screenHeight = contentView.rootView.height
        // Example: root view height 2400 and visible frame bottom 1500 give a keyboard height of
        // 900.
        val keypadHeight = screenHeight - rect.bottom

        if (lastKeyboardHeight == keypadHeight) return

        // When the insets are null or their top is 0, the activity's status bar height is used as
        // the threshold instead.
        val statusBarHeight = getInsets()?.stableInsetTop ?: 0

        val appliedStatusBarHeight =
            if (statusBarHeight <= 0)
                activity.statusBarHeight
            else
                statusBarHeight

        if (keypadHeight > appliedStatusBarHeight) {

            val rootView = fragment.binding.root
            var cutout = 0

            val windowInsets = ViewCompatHelper.getRootInsets(rootView)

            windowInsets?.let {
                // The largest bottom inset is subtracted so the margin is measured from that
                // inset, e.g. 900 - 48 = 852, and maxOf keeps it from going below 0.
                cutout = InsetsUtils.getMaxInsets(it).bottom
            }

            fragment.binding.giftListView.setGiftConfirmationBottomMargin(
                maxOf(keypadHeight - cutout, 0)
            )

            keyboardShown = true

        } else if (keyboardShown) {

            val rootView = fragment.binding.root
            var cutout = 0

            val windowInsets = ViewCompatHelper.getRootInsets(rootView)

            windowInsets?.let {
                cutout = InsetsUtils.getMaxInsets(it).bottom
            }

            fragment.binding.giftListView.setGiftConfirmationBottomMargin(
                maxOf(0 - cutout, 0)
            )

            keyboardShown = false
        }

        // Stored even when below the threshold, so the same small height is not measured again on
        // the next pass.
        lastKeyboardHeight = keypadHeight
    }
}
