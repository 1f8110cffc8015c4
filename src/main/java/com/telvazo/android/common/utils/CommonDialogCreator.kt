package com.telvazo.android.common.utils

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.support.ViewFinder2
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.dialog.SingleActionDialogCard
import com.telvazo.android.R
import com.telvazo.android.common.base.GoPlayBaseActivity

/**
 * The CTA and a dismissal by the user both run onDismissListener, so the caller can show the
 * dialog again after either.
 */
fun GoPlayBaseActivity.createNoNetworkDialog(
    onDismissListener: () -> Unit,
): CustomSingleActionDialogCard {
    val title = getString(R.string.common_dialog_no_network_title)
    val description = getString(R.string.common_dialog_no_network_description)
    val icon = R.drawable.play_spot_network_wifi
    val cta = getString(R.string.no_network_cta)
    return CustomSingleActionDialogCard(this, title, description, icon, cta) {
        onDismissListener.invoke()
    }.apply { setUserDismissListener(onDismissListener) }
}

fun createServerErrorDialog(
    context: Context,
    ctaListener: (() -> Unit)? = null,
    dismissListener: (() -> Unit)? = null
): SingleActionDialogCard {
    val title = context.getString(R.string.server_error_title)
    val description = context.getString(R.string.server_error_desc)
    val icon = R.drawable.asphalt_dialog_illustration_server_error
    val cta = context.getString(R.string.server_error_cta)
    // Both listeners default to null. ctaListener goes to the card's action, while dismissListener
    // covers only user dismissal.
    return SingleActionDialogCard(context, title, description, icon, cta, ctaListener)
        .apply { userDismissListener = dismissListener }
}

/**
 * An error card with a title, a message and one button that runs onClick; the card is built, not
 * shown. (Moved here from the decompiled Java copy, CommonDialogCreatorKt.)
 */
fun createAlohaErrorDialog(
    activity: FragmentActivity,
    title: String,
    message: String,
    onClick: () -> Unit
): AlohaCard {
    val view = LayoutInflater.from(activity).inflate(R.layout.aloha_error_dialog_card, null, false)
    // id always holds the view looked up last, so the exception names the first missing one.
    var id = R.id.btn_positive
    val button = ViewFinder2.findChildViewById<AlohaButton>(id, view)
    if (button != null) {
        id = R.id.tv_description
        val descriptionView = ViewFinder2.findChildViewById<AlohaTextView>(id, view)
        if (descriptionView != null) {
            id = R.id.tv_title
            val titleView = ViewFinder2.findChildViewById<AlohaTextView>(id, view)
            if (titleView != null) {
                titleView.text = title
                descriptionView.text = message
                button.setOnClickListener { onClick() }
                return AlohaCardFactory.getDialogCard(activity, view as ConstraintLayout)
            }
        }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
