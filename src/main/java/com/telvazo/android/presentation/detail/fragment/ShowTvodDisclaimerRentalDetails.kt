/*
 * Shows the rental disclaimer for a TVOD title, either as plain text or through an observer that
 * also uses offline license data. It checks whether the title is downloaded, loads the current
 * profile and looks up its download info, and then switches to Dispatchers.Main for all view work.
 * Nothing is shown when assetUserRentalInfo is null.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.AssetItem
import com.telvazo.android.data.models.download.DownloadInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun GoPlayDetailsFragment2.showTvodDisclaimerRentalDetails(
    assetUserRentalInfo: AssetItem?,
    scope: CoroutineScope
) {
    val isDownloaded = detailId?.let {
        offlineViewModel.isVideoDownloaded(it)
    }
    val profile = viewModel.watchHistoryRepo.database.profileDao().getProfile()
    val downloadInfoModel: DownloadInfoModel? =
        if (detailId != null && profile != null) ShowTvodDownloadInfoLookup(this)(
            detailId!!,
            profile
        ) else null
    // isDownloaded is null when detailId is null, so a missing id also takes the text path, and a
    // cancelled scope skips the license lookup.
    if (isDownloaded != true || !scope.isActive) {
        withContext(Dispatchers.Main) {
            assetUserRentalInfo?.let { showTvodDisclaimerText(it) }
        }
    } else {
        val offlineRemainingLicenseDuration =
            detailId?.let {
                offlineViewModel.getPositions(
                    detailId!!
                )
            }
        withContext(Dispatchers.Main) {
            assetUserRentalInfo?.let {
                observeTvodRentalDisclaimer(
                    offlineRemainingLicenseDuration,
                    it,
                    downloadInfoModel
                )
            }
        }
    }
}
