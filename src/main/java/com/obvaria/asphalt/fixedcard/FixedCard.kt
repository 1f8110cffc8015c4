/*
 * Wraps a caller-supplied content view in a FixedCardView, placing it inside the card's
 * content_container at construction, and forwards show, dismiss and isShowing to that view.
 */
package com.obvaria.asphalt.fixedcard

import android.app.Activity
import android.view.View
import androidx.cardview.widget.CardView
import com.obvaria.asphalt.R

/**
 * Length of both the slide-in and the slide-out in FixedCardView.
 */
const val TRANSLATION_DURATION_IN_MILLISECONDS = 300L

class FixedCard(activity: Activity, contentView: View) {

    private val fixedCardView: FixedCardView = FixedCardView(activity)

    init {
        addContentView(contentView)
    }

    fun show(showListener: (() -> Unit)? = null) {
        fixedCardView.show(showListener)
    }

    fun dismiss(dismissListener: (() -> Unit)? = null) {
        fixedCardView.dismiss(dismissListener)
    }

    fun isShowing() = fixedCardView.isShowing()

    private fun addContentView(view: View) {
        val contentContainer = fixedCardView.findViewById<CardView>(R.id.content_container)
        contentContainer.addView(view)
    }
}
