package com.telvazo.android.common.utils

import android.content.Context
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
