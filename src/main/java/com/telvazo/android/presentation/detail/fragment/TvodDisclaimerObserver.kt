/*
 * Fills the TVOD disclaimer text view once rental info for the asset is observed. A null item
 * hands off to observing the view model's rentalLiveData with RentalDisclaimerObserver. Otherwise
 * the work runs in the fragment's lifecycleScope on the IO dispatcher, reads the offline rental
 * state and the database, and then switches to Main to observe LiveData or set the text.
 */
package com.telvazo.android.presentation.detail.fragment

import adb.DownloadInfo
import adb.RentalItem
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telvazo.android.R
import com.telvazo.android.data.models.details.Rental
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvodDisclaimerObserver(val fragment: GoPlayDetailsFragment) : Observer<RentalItem?> {

    override fun onChanged(assetUserRentalInfo: RentalItem?) {
        if (assetUserRentalInfo == null) {
            // Every null emission registers another RentalDisclaimerObserver on rentalLiveData for
            // the view's lifecycle.
            fragment.mViewModel.rentalLiveData.observe(fragment.viewLifecycleOwner, RentalDisclaimerObserver(this))
        } else {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // The value is null when contentUid is null, and the `true ==` comparison below
                // treats that as no stored rental.
                val hasRentalFlow = fragment.contentUid?.let {
                    fragment.mOfflineViewModel.hasRental(it)
                }

                val profile = fragment.goPlayContentDatabase.downloadInfoDao().profile()

                val downloadInfo: DownloadInfo? =
                    fragment.contentUid?.let { fragment.goPlayContentDatabase.assetDetailDao().getDownloadInfo(it,profile.customerId) }

                // A stored offline rental supplies the disclaimer; otherwise the asset's rental info does.
                if (true == hasRentalFlow && isActive) {
                    val rentalObject = fragment.contentUid?.let { it1 ->
                        fragment.mOfflineViewModel.rentalLiveDataFor(
                            it1
                        )
                    }
                    // LiveData.observe must be called on the main thread. Binding it to
                    // viewLifecycleOwner stops updates once the view is destroyed.
                    withContext(Dispatchers.Main) {
                        rentalObject?.observe(fragment.viewLifecycleOwner, Observer<Rental> { rental ->
                            fragment.requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_tvod_disclaimer).text =
                                rental.disclaimer
                        })
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        val rental = assetUserRentalInfo.rental
                        // requireView throws if the fragment's view is gone by the time this
                        // resumes on Main.
                        val tvTvodDisclaimer = fragment.requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_tvod_disclaimer)
                        tvTvodDisclaimer.text = rental.disclaimerText
                    }
                }
            }
        }
    }

}
