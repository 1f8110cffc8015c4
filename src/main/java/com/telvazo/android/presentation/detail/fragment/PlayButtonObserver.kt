/*
 * Sets up the play controls on a detail screen from a RentalItem that may be null. When an item is
 * present, a movie refreshes its watch progress. Other content hides the progress container and
 * labels the play button "continue watching" if episodes exist, or "watch movie" if not. When the
 * item is null, it starts observing the view model's rental data with a PlayRentalObserver, which
 * reads this observer's fragment and contentUid.
 */
package com.telvazo.android.presentation.detail.fragment

import adb.RentalItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.telvazo.android.R
import com.telvazo.common.ContentType

class PlayButtonObserver(
    val fragment: GoPlayDetailsFragment,
    private val contentType: String,
    private val contentId: Long,
    val contentUid: String,
    private val episodes: List<*>
) : Observer<RentalItem?> {

    override fun onChanged(rentalItem: RentalItem?) {
        rentalItem?.let {
            // The check compares against the enum constant's name, so contentType must hold that
            // exact string for the movie branch to run.
            if (contentType == ContentType.MOVIE.name) {
                fragment.runUpdateWatchProgress(contentId, contentUid)
            } else {
                fragment.runSetUpFloatingPlayNowBtn(contentUid)
                val playProgressContainer =
                    fragment.requireView().findViewById<RelativeLayout>(R.id.playProgressContainer)
                playProgressContainer.visibility = View.GONE
                if (episodes.isNotEmpty()) {
                    val playNowButton = fragment.requireView().findViewById<TextView>(R.id.btnPlay)
                    playNowButton.text = fragment.getString(R.string.continue_watching)
                } else {
                    val btnPlay = fragment.requireView().findViewById<TextView>(R.id.btnPlay)
                    btnPlay.text = fragment.getString(R.string.watch_movie)
                }
            }
        } ?: kotlin.run {
            // The rental observer is bound to viewLifecycleOwner, so its updates stop once the
            // fragment's view is destroyed.
            fragment.mViewModel.rentalLiveData.observe(fragment.viewLifecycleOwner, PlayRentalObserver(this))
        }
    }
}
