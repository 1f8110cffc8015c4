/*
 * Handles a change to the Wi-Fi-only download setting, where p1 is the new value and any
 * non-Boolean argument does nothing. Turning the setting off shows an explanatory dialog the first
 * time and a short toast on later turns, using a saved flag to tell them apart. For any Boolean,
 * the value is saved and the offline repository's cellular permission and download queue are
 * updated.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.ClickDispatcher8
import app.support.ViewFinder2
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.android.R

internal class CellularDownloadAction(private val owner: Any?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Unchecked cast, so owner must be a HomeProfileFragment2 or this throws
        // ClassCastException.
        val param = owner as HomeProfileFragment2
        if (p1 is Boolean) {
            val isInfoShown = param.sharedPrefsUtils.getBoolean("key_is_wifi_off_info_shown", false)
            if (!p1) {
                if (!isInfoShown) {
                    val activity = param.requireActivity()
                    val view = param.layoutInflater.inflate(R.layout.layout_dialog_wifi_off, null)
                    // The dialog is kept in the fragment's dialogCard field, which
                    // ChangeLanguageAction also assigns.
                    param.dialogCard = DialogCard(activity, view)
                    // The dialog layout must contain every view it declares
                    val btnOkay = ViewFinder2.findChildViewById(R.id.btnOkay, view) as Button?
                        ?: throw missingViewError(view, R.id.btnOkay)
                    ViewFinder2.findChildViewById(R.id.container, view) as ConstraintLayout?
                        ?: throw missingViewError(view, R.id.container)
                    ViewFinder2.findChildViewById(R.id.icon, view) as AppCompatImageView?
                        ?: throw missingViewError(view, R.id.icon)
                    ViewFinder2.findChildViewById(R.id.tvBodyText, view) as TextView?
                        ?: throw missingViewError(view, R.id.tvBodyText)
                    ViewFinder2.findChildViewById(R.id.tvHeading, view) as AppCompatTextView?
                        ?: throw missingViewError(view, R.id.tvHeading)
                    view as ConstraintLayout
                    btnOkay.setOnClickListener(ClickDispatcher8(param, 6))
                    param.dialogCard.show()
                    // The flag is saved only after show() returns. If a required view is missing,
                    // the throw above leaves the flag false and the dialog is tried again next
                    // time.
                    param.sharedPrefsUtils.putBoolean("key_is_wifi_off_info_shown", true)
                } else if (param.context != null) {
                    Toast.makeText(param.context, R.string.download_settings_wifi_data_use, Toast.LENGTH_SHORT).show()
                }
            }
            param.profileViewModel?.let { viewModel ->
                viewModel.subscriptionState.putBoolean("is_wifi_only_download_enabled", p1)
                viewModel.offlineRepo.setMobileDownloadAllowed(!p1)
                viewModel.offlineRepo.resumeQueuedDownloads()
            }
        }
    }

    /**
     * Names the absent view by its full resource name, in the form package:id/entry, rather than
     * by its raw integer id.
     */
    private fun missingViewError(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
