/*
 * A function object that looks up the download record for an asset and a profile. It queries the
 * download-info DAO reached through the fragment's view model with the profile's customer ID, and
 * it may return null.
 */
package com.telvazo.android.presentation.detail.fragment

import com.telvazo.android.data.models.download.DownloadInfoModel
import com.telvazo.android.data.models.profile.ProfileModel

internal class ShowTvodDownloadInfoLookup(
    private val fragment: GoPlayDetailsFragment2,
) : Function2<String, ProfileModel, DownloadInfoModel?> {
    override fun invoke(
        assetDetailID: String,
        profile: ProfileModel,
    ): DownloadInfoModel? = fragment.viewModel.watchHistoryRepo.database.downloadInfoDao().getByUidAndUserId(
        assetDetailID,
        profile.customerId,
    )
}
