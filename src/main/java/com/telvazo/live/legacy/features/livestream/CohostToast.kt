/*
 * Shows a short toast at the top of the screen saying a named user joined or was removed as
 * cohost, and the flag picks both the text and the icon.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.AlohaToastHelper
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.telvazo.common.alohacustom.AlohaToastCustom
import com.telvazo.live.legacy.R

internal fun LiveStreamFragment.showCohostToast(pair: Pair<String, Boolean>) {
    // The string fills the format placeholder in either message, and true means the user joined
    // while false means they were removed.
    val (name, added) = pair
    AlohaToastHelper.showToast(
            ActivityThemeWrapper(
                requireActivity(), R.style.AsphaltAloha_PinkThemeDark),
            AlohaToastCustom.ToastDuration.SHORT,
            if (added) {
                getString(R.string.user_joined_as_cohost).format(name)
            } else {
                getString(R.string.user_removed_as_cohost)
                    .format(name)
            },
            attributeFor = if (added) R.drawable.ic_cohost_entered else
                R.drawable.ic_cohost_exited,
            location =
                com.telvazo.common.alohacustom.AlohaToastCustom.ToastLocation.TOP,
    )
}
