/*
 * Dims the screen behind a PopupWindow by adding FLAG_DIM_BEHIND with a dim amount of 0.6 to the
 * popup's root window view. The popup must already be attached, because the root's layout params
 * are cast to WindowManager.LayoutParams.
 */
package app.support

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

object PopupWindowDimmer {
    fun dimBackground(window: PopupWindow) {
        // The root is found by climbing zero to two parents: one extra level when a background is
        // set and one extra from Android M onward.
        val container: View = if (window.background == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.contentView.parent as View
            } else {
                window.contentView
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.contentView.parent.parent as View
            } else {
                window.contentView.parent as View
            }
        }

        val context = window.contentView.context
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowParams = container.layoutParams as WindowManager.LayoutParams
        // This adds dim-behind to the existing flags, keeping the others set.
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        windowParams.dimAmount = 0.6f
        wm.updateViewLayout(container, windowParams)
    }
}
