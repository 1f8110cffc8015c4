/*
 * Builds a maintenance view outside any fragment. It picks Indonesian or English texts from the
 * response according to the stored language preference. It then inflates the maintenance layout
 * under a dark pink theme and fills in the title, body and button.
 */
@file:JvmName("MaintenanceDialog")

package com.telvazo.android.presentation.maintenance

import android.view.ContextThemeWrapper
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.telvazo.android.R
import app.support.EventTracker
import app.support.FragmentMaintenanceBinding
import app.support.MaintenanceSubscriptionResponse
fun showMaintenanceSubscription(
    ctx: Context,
    data: MaintenanceSubscriptionResponse,
    onClickListener: (() -> Unit)?
): FragmentMaintenanceBinding {
    val pref: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(ctx)
    // Only a stored value of exactly "id" selects Indonesian; a missing preference or any other
    // language falls back to English.
    val isIndonesian = pref?.getString("Locale.Helper.Selected.Language", null) == "id"
    val title: String
    val description: String
    val cta: String

    if (isIndonesian) {
        // Texts missing from the response become empty strings rather than null.
        title = data.titleId ?: ""
        description = data.bodyId ?: ""
        cta = data.buttonId ?: ""
    } else {
        title = data.titleEn ?: ""
        description = data.bodyEn ?: ""
        cta = data.buttonEn ?: ""
    }

    return FragmentMaintenanceBinding
        .inflate(EventTracker.inflaterFrom(ContextThemeWrapper(ctx, R.style.AsphaltAloha_PinkThemeDark)), null).apply {
            titleView.text = title
            descriptionView.text = description
            btnMaintenance.text = cta
            // A click does nothing when no listener was given.
            btnMaintenance.setOnClickListener { onClickListener?.invoke() }
        }
}
