/*
 * Wraps a SnapCardView built from the constructor arguments and places the given content view
 * inside it during construction. Show, expand, collapse and dismiss calls, with or without
 * listeners, are passed to that view, as are state queries and the callback.
 */
package com.obvaria.asphalt.snapcard

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.obvaria.asphalt.R

class SnapCard(
    activity: Activity,
    contentView: View,
    snapHeight: Int? = null,
    isDismissible: Boolean = false,
    supportTransparentStatusBar: Boolean = false
) {

    private val snapCardView =
        SnapCardView(activity, snapHeight, isDismissible, supportTransparentStatusBar)

    init {
        addContentView(contentView)
    }

    /**
     * Runs from init, so the content view is already in the content container when
     * initViewProperties is called on the card view.
     */
    private fun addContentView(view: View) {
        snapCardView.findViewById<FrameLayout>(R.id.content_container).addView(view)
        val cardView = snapCardView.findViewById<CardView>(R.id.v_card)
        snapCardView.initViewProperties(cardView)
    }

    fun dismiss() {
        snapCardView.dismiss()
    }

    fun expand() {
        snapCardView.expand()
    }

    fun show() {
        snapCardView.show()
    }

    fun dismiss(dismissListener: (() -> Unit)) {
        snapCardView.dismiss(dismissListener)
    }

    fun expand(expandListener: (() -> Unit)) {
        snapCardView.expand(expandListener)
    }

    fun show(f: () -> Unit) {
        snapCardView.show {
            f()
        }
    }

    /**
     * Overlays go straight onto the card view rather than the content container, so they sit
     * beside the content, not inside it.
     */
    fun addOverlayView(view: View) {
        snapCardView.findViewById<CardView>(R.id.v_card).addView(view)
    }

    fun collapse() {
        snapCardView.collapse()
    }

    fun getState(): STATE = snapCardView.currentState

    fun getViewReference(): View {
        return snapCardView
    }

    fun removeOverlayView(view: View) {
        snapCardView.findViewById<CardView>(R.id.v_card).removeView(view)
    }

    fun setCallback (snapCardCallBack: SnapCardCallback) {
        snapCardView.setCallback (snapCardCallBack)
    }

}
