/*
 * Reacts to each emitted value, whatever its content, by showing one no-internet dialog on the
 * live stream fragment, but only while the fragment's bottom sheet is showing.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.Observer
import com.obvaria.asphalt.dialog.SingleActionDialogCard
import com.telvazo.live.legacy.R

class NoInternetDialogObserver<T>(val liveStreamFragment: LiveStreamFragment) :
    Observer<T> {
    override fun onChanged(value: T) {
        if (liveStreamFragment.bottomSheet?.isShowing == true) {
            // The stored dialog acts as a guard: while the fragment keeps it non-null, later
            // emissions create no second dialog.
            if (liveStreamFragment.singleActionDialog == null) {
                liveStreamFragment.singleActionDialog = SingleActionDialogCard(
                    liveStreamFragment.requireContext(),
                    liveStreamFragment.getString(R.string.no_internet_dialog_title),
                    liveStreamFragment.getString(R.string.no_internet_dialog_message),
                    liveStreamFragment.getString(R.string.alert_okay),
                    NoInternetDialogAction(liveStreamFragment)
                )
                liveStreamFragment.singleActionDialog?.show()
            }
        }
    }
}
