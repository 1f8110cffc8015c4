/*
 * Builds a single-button dialog card from a layout inflated without a parent. It binds the title,
 * description, image and button, fills them from the constructor and wraps the root in an
 * AlohaCard during construction. The button's click goes through ButtonClickListener, which
 * receives onClick and this instance, while show and the companion's dismiss act on that one card.
 */
package com.telvazo.android.common.utils

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.support.ButtonClickListener
import app.support.ViewUtils
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.android.R

class CustomSingleActionDialogCard(
    context: Context,
    title: String?,
    description: String?,
    imageResource: Int?,
    buttonText: String?,
    onClick: (() -> Unit)?,
) {

    /**
     * Declared above init, so the layout is inflated before createCard looks up its children.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_single_action_dialog_card, null)
    private val card: AlohaCard

    private var onDismissListener: (() -> Unit)? = null

    init {
        card = createCard(
            context = context,
            title = title,
            description = description,
            imageResource = imageResource,
            buttonText = buttonText,
            onClick = onClick
        )
    }

    private fun createCard(
        context: Context,
        title: String?,
        description: String?,
        imageResource: Int?,
        buttonText: String?,
        onClick: (() -> Unit)?,
    ): AlohaCard {
        // Tracks the view looked up last, so the error names the one that is missing
        var missingId = R.id.btn_positive
        val btnPositive = ViewUtils.findChildViewById(R.id.btn_positive, rootView) as AlohaButton?
        if (btnPositive != null) {
            missingId = R.id.iv_illustration
            val ivIllustration = ViewUtils.findChildViewById(R.id.iv_illustration, rootView) as AppCompatImageView?
            if (ivIllustration != null) {
                missingId = R.id.tv_description
                val tvDescription = ViewUtils.findChildViewById(R.id.tv_description, rootView) as TextView?
                if (tvDescription != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewUtils.findChildViewById(R.id.tv_title, rootView) as TextView?
                    if (tvTitle != null) {
                        // Throws ClassCastException if the layout's root view is not a
                        // RelativeLayout.
                        val root = rootView as RelativeLayout
                        val card = AlohaCardFactory.getDialogCard(context as Activity, root)

                        // The image starts hidden and is shown below only when imageResource is
                        // non-null, so a null leaves no space for it in the layout.
                        ivIllustration.visibility = View.GONE
                        tvTitle.text = title
                        tvDescription.text = description
                        btnPositive.text = buttonText.orEmpty()
                        btnPositive.setOnClickListener(
                            ButtonClickListener(
                                onClick = onClick,
                                customSingleActionDialogCard = this@CustomSingleActionDialogCard
                            )
                        )
                        if (imageResource != null) {
                            ivIllustration.visibility = View.VISIBLE
                            ivIllustration.setImageResource(imageResource)
                        }

                        return card
                    }
                }
            }
        }
        // For example, if btn_positive and iv_illustration are found but tv_description is not,
        // missingId holds tv_description and the message names it.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** Runs on a dismissal by the user; the card's button runs its own action instead. */
    fun setUserDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
        // The lambda is installed even when listener is null; in that case a dismissal runs
        // nothing.
        card.userDismissListener = { listener?.invoke() }
    }

    fun show(showListener: (() -> Unit)? = null) {
        // showListener runs from inside the callback handed to the card, so it runs whenever
        // AlohaCard.show invokes that callback.
        card.show {
            showListener?.invoke()
        }
    }

    companion object {
        fun dismiss(card: CustomSingleActionDialogCard) {
            // Passes an empty callback, so nothing extra runs after the dismissal; the companion
            // can reach the private card field because it belongs to the same class.
            card.card.dismiss {
            }
        }
    }
}
