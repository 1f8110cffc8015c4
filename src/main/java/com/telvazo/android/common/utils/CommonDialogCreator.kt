package com.telvazo.android.common.utils

import adb.NoNetworkDialogCard
import android.content.Context
import com.obvaria.asphalt.dialog.SingleActionDialogCard
import com.telvazo.android.R

/**
 * With a null listener the dialog still shows, but neither the CTA nor a dismissal runs any caller
 * code.
 */
fun createNoNetworkDialog(
    context: Context,
    userDismissListener: (() -> Unit)?,
): NoNetworkDialogCard {
    val title = context.getString(R.string.common_dialog_no_network_title)
    val description = context.getString(R.string.common_dialog_no_network_description)
    val icon = R.drawable.play_spot_network_wifi
    val cta = context.getString(R.string.no_network_cta)
    // The CTA action and a user dismissal both call the same listener
    return NoNetworkDialogCard(context, title, description, icon, cta) {
        userDismissListener?.invoke()
    }.apply { setUserDismissListener(userDismissListener) }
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
        .apply { setUserDismissListener(dismissListener) }
}
