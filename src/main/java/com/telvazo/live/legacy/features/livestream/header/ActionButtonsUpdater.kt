/*
 * Top-up is always enabled; More is enabled and the settings button is shown only when the theme
 * is null or empty.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.view.View

internal fun LiveStreamHeaderFragment.updateActionButtons(theme: String?) {
    binding.btnTopUp.isEnabled = true
    binding.btnMore.isEnabled = theme.isNullOrEmpty()
    binding.btnActionSettings.visibility =
        if (theme.isNullOrEmpty()) View.VISIBLE else View.GONE
}
