/*
 * Public entry point for a card that slides up over the current activity. The constructor builds a
 * FullScreenCardView, puts the given content into its content container and sets up the card, and
 * every other member forwards to that view. A dismiss call made without a prior show is ignored.
 */
package com.obvaria.asphalt.fullScreenCard

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.obvaria.asphalt.R

public class FullScreenCard @JvmOverloads constructor(
    activity: Activity,
    contentView: View,
    cardHeight: Int? = null,
    supportTransparentStatusBar: Boolean = false,
) {
    var userDismissListener: (() -> Unit)? = null
        set(value) {
            field = value
            // Forwarded to the view, which calls it only when a hide or collapse follows a user
            // drag.
            fullScreenCardView.userDismissListener = value
        }
    private val fullScreenCardView =
        FullScreenCardView(
            activity,
            supportTransparentStatusBar,
        )

    init {
        // Runs after fullScreenCardView is built, because property initializers and init blocks
        // run in declaration order.
        addContentView(contentView, cardHeight)
    }

    fun dismiss() {
        fullScreenCardView.dismiss()
    }

    fun dismiss(dismissListener: () -> Unit) {
        fullScreenCardView.dismiss(dismissListener)
    }

    fun show() {
        fullScreenCardView.show()
    }

    fun show(f: () -> Unit) {
        fullScreenCardView.show { f() }
    }

    private fun addContentView(
        contentView: View,
        cardHeight: Int?,
    ) {
        // set card layout
        fullScreenCardView.findViewById<FrameLayout>(R.id.content_container).apply {
            addView(contentView)
        }
        val cardView = fullScreenCardView.findViewById<CardView>(R.id.v_card)
        fullScreenCardView.initViewProperties(cardView, cardHeight)
    }

    fun getViewReference(): View = fullScreenCardView

    val isShowing: Boolean
        get() = fullScreenCardView.isShowing

    enum class STATE {
        HIDDEN,
        EXPANDED,
        ANIMATING,
    }
}
