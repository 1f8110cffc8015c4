/*
 * Vertical feed cell for a rented title, showing a disclaimer text and an expiry icon. Like the
 * banner cell, it starts with a placeholder and swaps in the real layout after async inflation.
 * The disclaimer comes from one of two sources: the backend text on assetModel through
 * bindDisclaimer, or, for a downloaded title, the remaining license and playback time of the
 * offline video. showDisclaimerForDownload picks the source. It writes lateinit views, so it must
 * run after inflation, and it needs assetModel set.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import app.support.LogHub
import app.support.MutableLiveValue
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brightcove.player.model.Video
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.download.DownloadInfoModel
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.common.utils.getRemainingLicenseDurationAsync
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MyRentalsItemEpoxyView : LinearLayout {

    private var thumbnailView: ImageView? = null
    private var posterView: PosterWithBadgeView? = null
    private var cardView: CardView? = null
    /**
     * This and expiryIconView are assigned only in the inflation callback. Reading either earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var disclaimerTextView: TextView
    private lateinit var expiryIconView: ImageView

    lateinit var assetModel: AssetItem
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var goPlayContentDatabase: GoPlayDB

    companion object {

        /**
         * When the backend disclaimer is null, the existing text is left unchanged. The icon turns
         * to the first-playback version only when isFirstPlaybackDone is true; null counts as
         * false.
         */
        fun bindDisclaimer(view: MyRentalsItemEpoxyView) {
            val disclaimer: String? = view.assetModel.asset.disclaimerText
            if(disclaimer != null)
                view.disclaimerTextView.text = disclaimer
            var isFirstPlayCheck = false
            if(view.assetModel.asset.isFirstPlaybackDone == true) {
                isFirstPlayCheck = true
            }else {
                isFirstPlayCheck = false
            }
            view.setExpiryIcon(isFirstPlayCheck)
        }

         /**
          * remainingTime is in seconds and is truncated to whole hours. For example, 14,400 s
          * gives 4 h, which is above 3, so the formatted string shows 4. Both 10,800 s (exactly 3
          * h) and 7,200 s fall back to the fixed three-hour string.
          */
         fun formatExpiryText(context: Context,remainingTime: Long): String{
                val expiryInHrs = TimeUnit.SECONDS.toHours(remainingTime)
                val formattedExpiryInHrs =
                        if (expiryInHrs > 3) {
                            String.format(context.getString(R.string.tvod_expiry_after_first_playback), expiryInHrs)
                        } else {
                            context.getString(R.string.tvod_expiry_after_first_playback_3h)
                        }
                return formattedExpiryInHrs
        }

    }

  /**
   * true selects the first-playback time-left icon, and false selects the plain time-left icon.
   */
  private fun setExpiryIcon(phase1: Boolean) {
        if(phase1){
            expiryIconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_time_left_1st_pb))
        }else{
            expiryIconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_time_left))
        }
    }

    private val visibilitySubject = MutableLiveValue<Boolean>()

    constructor(c: Context) : super(c)

    constructor(c: Context, att: AttributeSet?) : super(c, att)

    constructor(c: Context, att: AttributeSet?, defStyle: Int) : super(c, att, defStyle)

    init {
        inflate(context, R.layout.empty_view, this)


        AsyncInflater(context)
                .inflate(
                        R.layout.home_feed_item_my_rentals_landscape,
                        this
                ) { view: View, _: Int, parent: ViewGroup? ->
                    posterView = view.findViewById(R.id.posterView)

                    expiryIconView = view.findViewById(R.id.expiryIconView)

                    cardView = view.findViewById(R.id.cardView)

                    disclaimerTextView = view.findViewById(R.id.disclaimerTextView)

                    parent?.removeAllViews()
                    parent?.addView(view)
                    view.setOnClickListener {
                        MyRentalsClickAction(
                                this
                        )
                            .invoke()
                    }
        }

        // This runs before the inflation callback, which is queued and fires later.
        orientation = VERTICAL
    }

    /**
     * A null download model means nothing is stored offline, so the backend text is shown.
     * Otherwise the download check suspends, and the isActive tests stop any binding if the
     * coroutine was cancelled meanwhile. For a downloaded title, the offline video is observed
     * with lifecycleOwner, and each emission launches a new expiry check in that owner's scope, so
     * repeated emissions rebind the text each time.
     */
    internal suspend fun showDisclaimerForDownload(downloadInfoModel: DownloadInfoModel?, offlineAssetViewModel: OfflineAssetViewModel,lifecycleOwner: LifecycleOwner) {
        if(downloadInfoModel != null ) {
            val isVideoDownloaded = offlineAssetViewModel.isVideoDownloaded(assetModel.id)
            if (currentCoroutineContext().isActive && isVideoDownloaded) {
                offlineAssetViewModel.getOfflineVideo(downloadInfoModel.uid).observe(lifecycleOwner, { video ->
                    lifecycleOwner.lifecycleScope.launch {
                        checkExpiryAndShowDisclaimer(video,downloadInfoModel)
                    }
                })
            }else if(currentCoroutineContext().isActive && !isVideoDownloaded) {
                LogHub.verbose("download not yet complete, show from backend response")
                bindDisclaimer(this)
            }
        }else {
            LogHub.verbose("found no download model, show from backend response")
            bindDisclaimer(this)
        }
    }

    /**
     * The license pair is treated as seconds. A missing pair, or either value being zero or
     * negative, makes remainingExpiry at most 0 and falls back to the backend text. For example,
     * (86,400, 0) gives 0.
     */
    private suspend fun checkExpiryAndShowDisclaimer(video: Video,downloadInfoModel: DownloadInfoModel) {
        val licenseValidityPair = video.getRemainingLicenseDurationAsync().await()
        val remainingExpiry = minOf(licenseValidityPair?.first ?: 0L, licenseValidityPair?.second ?: 0L)
        if(remainingExpiry <= 0){
            bindDisclaimer(this)
        } else if (licenseValidityPair != null) {
            val expiryDuration: Long
            // show either tvod or disclaimer
            val isFirstPlaybackCycleForDisclaimer = downloadInfoModel.playbackExpiry > licenseValidityPair.second || assetModel.asset.isFirstPlaybackDone == true
            val networkUtils = GoPlay.instance.networkUtils
            if(isFirstPlaybackCycleForDisclaimer) {
                // show tvod expiry days
                expiryDuration = minOf(licenseValidityPair.first, licenseValidityPair.second, downloadInfoModel.playbackExpiry)
                val remainingTimeFormat = context?.let { formatExpiryText(it, expiryDuration) }
                disclaimerTextView.text = remainingTimeFormat
                setExpiryIcon(
                    if (networkUtils.isOnline()) {
                        //for expiry icon change to 1st pb icon
                        assetModel.asset.isFirstPlaybackDone == true
                    } else {
                        // While offline, this branch always shows the first-playback icon.
                        true
                    }
                )
            } else{
                // show licence expiry days
                expiryDuration = minOf(licenseValidityPair.first, downloadInfoModel.licenseExpiry)

                val expiryInDays = TimeUnit.SECONDS.toDays(expiryDuration)
                var expiryInDaysFormat: String? = null
                if(expiryInDays > 0) {
                    expiryInDaysFormat = context?.let { String.format(it.getString(R.string.tvod_expiry_rentals_feed), expiryInDays) }
                }else {
                    // Below one whole day, the text switches to the hour format, built from
                    // downloadInfoModel.licenseExpiry itself.
                    expiryInDaysFormat = context?.let { formatExpiryText(it, downloadInfoModel.licenseExpiry) }
                }
                disclaimerTextView.text = expiryInDaysFormat
                setExpiryIcon(
                    if (networkUtils.isOnline()) {
                        //for expiry icon change to 1st pb icon
                        assetModel.asset.isFirstPlaybackDone == true
                    } else {
                        // While offline, the license branch always shows the plain time-left icon.
                        false
                    }
                )
            }
        }
    }

}
