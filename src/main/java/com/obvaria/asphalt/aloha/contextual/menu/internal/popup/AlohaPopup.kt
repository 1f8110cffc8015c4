/*
 * Shows a content view as a notched bubble by adding a full-size overlay to the activity's content
 * root. show measures the anchor in window coordinates and lets PopupView pick the notch side and
 * direction. It then turns that choice into a root-relative rectangle for PopupViewGroup. The
 * single popupViewGroup field is non-null from show until dismiss starts, and it backs isShowing.
 * Only popupFrame fades: the overlay is added at once and removed after the fade-out ends.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec

private const val FADE_ANIM_DURATION = 150L
private const val TAG = "AlohaPopup"

/**
 * @suppress
 * Shows contentView in a notched bubble next to targetView, over the activity's content, with a
 * fade. A tap outside the bubble dismisses it. contentView must already be measured.
 */
internal class AlohaPopup(
    private val activity: Activity,
    private val contentView: View,
    private val targetView: View,
    private val dismissListener: () -> Unit = {}
) {
    private var popupViewGroup: PopupViewGroup? = null

    fun show(completionListener: () -> Unit = {}) {
        if (isShowing()) {
            return
        }
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val anchor = IntArray(2).also { targetView.getLocationInWindow(it) }
        val anchorRect = Rect(anchor[0], anchor[1], anchor[0] + targetView.width, anchor[1] + targetView.height)
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        val popupView = PopupView(activity, contentView, anchorRect)
        val unspecified = getUnspecifiedMeasureSpec()
        popupView.measure(unspecified, unspecified)

        val rootLocation = IntArray(2).also { root.getLocationInWindow(it) }
        // A left notch aligns the bubble's left edge with the anchor's left; otherwise its right
        // edge aligns with the anchor's right. Subtracting the root's window offset makes the
        // value root-relative. E.g. anchor (100, 300, 200, 350), bubble 240×180, root at (0, 80),
        // notch Left and Up: left 100, top 350 − 80 = 270.
        val left = if (popupView.notchPosition == PopupNotchPosition.Left) {
            anchorRect.left
        } else {
            anchorRect.right - popupView.measuredWidth
        } - rootLocation[0]
        val top = if (popupView.notchDirection == PopupNotchDirection.Up) {
            anchorRect.bottom
        } else {
            anchorRect.top - popupView.measuredHeight
        } - rootLocation[1]

        val group = PopupViewGroup(activity).apply {
            popUpDirection = popupView.notchDirection
            addPopUpView(popupView)
            setPopUpPosition(Rect(left, top, left + popupView.measuredWidth, top + popupView.measuredHeight))
            outsideClickListener = { dismiss() }
        }
        popupViewGroup = group
        root.addView(group, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        AlohaLogging.d(tag = TAG, message = "Popup shown")
        group.popupFrame.alpha = 0f
        group.popupFrame.animate().alpha(1f).setDuration(FADE_ANIM_DURATION)
            .withEndAction { completionListener() }
            .start()
    }

    fun dismiss(completionListener: () -> Unit = {}) {
        val group = popupViewGroup ?: return
        // Cleared before the fade, so isShowing turns false at once and a second dismiss returns
        // early.
        popupViewGroup = null
        group.popupFrame.animate().alpha(0f).setDuration(FADE_ANIM_DURATION)
            .withEndAction {
                (group.parent as? ViewGroup)?.removeView(group)
                AlohaLogging.d(tag = TAG, message = "Popup dismissed")
                dismissListener()
                completionListener()
            }
            .start()
    }

    fun isShowing(): Boolean = popupViewGroup != null
}
