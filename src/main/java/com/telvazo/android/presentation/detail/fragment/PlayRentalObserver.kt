/*
 * Applies a Rental to the detail screen once rental data arrives. It hides the progress container
 * and the play-text spinner, sets the play button text to the rental's CTA title and sets up the
 * floating play button. It then builds a RentalEvent from the view model's current media title,
 * genres and play status, plus the fragment's deeplink-source argument. That event is logged only
 * when the fragment's castPending flag moves from false to true.
 */
package com.telvazo.android.presentation.detail.fragment

import adb.RentalEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.telvazo.android.R
import com.telvazo.android.data.models.details.Rental

class PlayRentalObserver(
    private val playButtonObserver: PlayButtonObserver,
) : Observer<Rental> {

    override fun onChanged(rental: Rental) {
        val fragment = playButtonObserver.fragment
        val playProgressContainer =
            fragment
                .requireView()
                .findViewById<RelativeLayout>(R.id.playProgressContainer)
        playProgressContainer.visibility = View.GONE
        val playText =
            fragment
                .requireView()
                .findViewById<ProgressBar>(R.id.pb_play_text)

        playText.visibility = View.GONE
        val playNowButton =
            fragment.requireView().findViewById<TextView>(R.id.btnPlay)
        playNowButton.text = rental.rentalCtaTitle
        playButtonObserver.fragment.runSetUpFloatingPlayNowBtn(
            playButtonObserver.contentUid
        )
        val contentName =
            fragment.mViewModel.mediaDetailLiveData.value?.title.orEmpty()

        val genres =
            fragment.mViewModel.mediaDetailLiveData.value?.genre?.joinToString().orEmpty()
        // If there is no play status yet, toString yields the text "null" instead of throwing.
        val contentStatus = fragment.mViewModel.playStatusLiveData.value.toString()
        val deepLinkSource =
            fragment.arguments?.getString("extra_deeplink_source") ?: ""
        // compareAndSet lets the event be logged only once while castPending stays true, even if
        // more rentals arrive.
        if (fragment.castPending.compareAndSet(false, true)) {
            val rentalEvent = RentalEvent(
                contentName = contentName,
                contentId = playButtonObserver.contentUid.toString(),
                contentStatus = contentStatus,
                deepLinkSource = deepLinkSource,
                genre = genres,
                price = rental.price.toIntOrNull() ?: 0
            )
            fragment.logEvent(rentalEvent)
        }
    }
}
