/*
 * Renders one row of the downloads list and keeps it in step with the stored download through
 * LiveData from the profile and offline-asset view models. On bind, a profile observer attaches a
 * download-info observer, and each download record it emits drives showDownloadsInfo (title,
 * thumbnail, watched progress, expiry), setUpClickListener and bindDownloadState (state icon and
 * size text). Per-row state lives in the holder's view tags, as lists of Runnables that detach the
 * previous observers. Edit-mode flags, the select-all and clear-all flags and the selected count
 * are shared through utils.bundle. Outside edit mode a click offers to delete an expired download,
 * or else either broadcasts a play request or shows a toast, depending on the subscription level.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l3

import adb.AnalyticsEvent
import adb.ConfirmationDialog
import adb.DeepLinkResolver
import com.telvazo.android.data.models.details.AssetDetail
import com.telvazo.android.data.models.download.DownloadInfoModel
import adb.DownloadItem
import adb.DownloadsViewHolder
import adb.IDownloadsListStateCallback
import adb.IllustrationMapper
import adb.ItemRenderer
import android.util.Pair as LicenseValidityPair
import adb.LoginNavigator
import app.support.LogHub
import app.support.ProfileViewModel
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import adb.jm
import com.bumptech.glide.RequestBuilder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.model.Video
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment
import com.telvazo.android.presentation.home.activity.HomeActivity
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.android.presentation.video.datamodel.GoPlayVideoUtilsKt.getExpiryInfo
import com.telvazo.android.presentation.views.DownloadStatusView
import com.telvazo.common.ContentType
import com.telvazo.common.ext.addReboundClickListener
import com.telvazo.common.utils.formatBytes
import com.telvazo.common.utils.getRemainingLicenseDurationAsync
import com.telvazo.common.utils.isExpired

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import android.widget.ImageView
import android.widget.ProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One renderer instance serves every row of this view type, so anything specific to a row is
 * passed in as arguments or kept on the holder's views, not in fields.
 */
class ItemDownloadsViewRenderer(override val type: Int = 87161) : ItemRenderer<DownloadItem, DownloadsViewHolder> {


    /**
     * Assigned in showErrorDialog just before the dialog is shown, and read by that dialog's CTA
     * listener to dismiss it; with a shared renderer, it holds the most recent error dialog.
     */
    private lateinit var dialogComponent : DialogComponent

    override fun createViewHolder(parent: ViewGroup): DownloadsViewHolder {
        // The view is inflated without attaching it to the parent, because the list attaches rows
        // itself.
        return DownloadsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.home_downloads_list_item, parent, false),
            parent
        )
    }

    /**
     * Observers are detached at the start of the next bind of the same holder, not here.
     */
    override fun unbindViewHolder(
        item: DownloadItem,
        holder: DownloadsViewHolder,
        utils: BookshelfUtils
    ) {
        // no-op
    }

    override fun bindViewHolder(
        item: DownloadItem,
        holder: DownloadsViewHolder,
        utils: BookshelfUtils
    ) {
        // Hidden on every bind so a reused row shows no watched progress until this item's
        // watch-detail observer emits.
        holder.itemView.findViewById<ProgressBar>(R.id.progress_watched).visibility = View.GONE

        val context = holder.itemView.context
        val videoId: String? = item.video?.id
        // Both view models are looked up by string key; a missing or mistyped entry gives null,
        // and then no observers are attached and only the static text below is set.
        val profileViewModel = utils.viewModels["ProfileViewModel"] as? ProfileViewModel
        val offlineAssetViewModel = utils.viewModels["OfflineViewModel"] as? OfflineAssetViewModel

        // The holder keeps the observers of its last bind (and showDownloadsInfo those of its last
        // download record), removed here so they no longer set this reused row up for the item it
        // showed before.
        (holder.itemView.tag as? ArrayList<*>)?.forEach { (it as Runnable).run() }
        (holder.itemView.getTag(R.id.tv_download_title) as? ArrayList<*>)?.forEach { (it as Runnable).run() }
        // The new list is stored in the tag before any observer is added, so every remover added
        // later in this bind is run by the next bind.
        val removers = ArrayList<Runnable>()
        holder.itemView.tag = removers
        // Without a profile view model or a video id, the row gets no download-driven updates at
        // all.
        if (profileViewModel != null && videoId != null) {
            utils.lifecycleOwner?.let { lifecycleOwner ->
                // Observe profile data
                val profileObserver = Observer<ProfileModel?> { profileModel ->
                    if (profileModel != null && offlineAssetViewModel != null) {
                        // Get downloadInfo LiveData from viewModel
                        val downloadInfoLiveData = offlineAssetViewModel.getDownloadInfo(videoId)

                        // Each non-null profile emission adds one more download-info observer and
                        // one more remover to the same list, and all of them are run at the next
                        // bind.
                        val downloadInfoObserver = Observer<DownloadInfoModel?> { downloadInfo ->
                            if (downloadInfo != null) {
                                // Logging and binding updates
                                LogHub.log("updating download info for: ${downloadInfo.title}")
                                // showDownloadsInfo goes first because it clears its own
                                // record-level observers before attaching new ones for this
                                // record.
                                showDownloadsInfo(context, downloadInfo, item, lifecycleOwner, holder, offlineAssetViewModel, utils)
                                // The click listeners are replaced on every emission, so they
                                // always capture the latest profile and download record.
                                setUpClickListener(holder, item, profileModel, downloadInfo, videoId, offlineAssetViewModel, utils)
                                bindDownloadState(item, downloadInfo.uid, holder, lifecycleOwner,profileViewModel, offlineAssetViewModel, utils)
                            }
                        }
                        // getDownloadInfo may return null, in which case nothing is observed for
                        // this row.
                        downloadInfoLiveData?.observe(lifecycleOwner, downloadInfoObserver)
                        removers.add(Runnable { downloadInfoLiveData?.removeObserver(downloadInfoObserver) })
                    }
                }
                profileViewModel.profileLiveData.observe(lifecycleOwner, profileObserver)
                removers.add(Runnable { profileViewModel.profileLiveData.removeObserver(profileObserver) })
            }
        }
        // This is the initial size text; while a download runs, setDownloadInfoText replaces it
        // with the progress size.
        holder.itemView.findViewById<TextView>(R.id.tv_download_info)?.text = "${item.subtitle} | ${item.getSizeInfo(offlineAssetViewModel?.statusFilter)}"
        val cbDownloadSelected = holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected)
        // The listener is set before updateSelectionState, so that its reset of isChecked writes
        // into this item and not into the item the row showed before. Setting isChecked fires the
        // listener only when the state actually changes.
        cbDownloadSelected.setOnCheckedChangeListener { _, isChecked ->
            item.isSelected = isChecked
        }
        updateSelectionState(holder, utils)
    }

    /**
     * direct is true when the checkbox itself was clicked, since it has already toggled. A row
     * click passes false and toggles the checkbox here.
     */
    private fun handleViewClick(
        item: DownloadItem,
        holder: DownloadsViewHolder,
        utils: BookshelfUtils,
        profileModel: ProfileModel,
        downloadInfo: DownloadInfoModel,
        videoId: String,
        offlineAssetViewModel: OfflineAssetViewModel?,
        direct: Boolean
    ) {
        if (isInEditMode(utils.bundle)) {
            if(!direct){
                holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected).toggle()
            }

            // Example: the count is 2 and the checkbox is now checked, so 3 is stored and
            // reported; unchecking would store 1.
            var count = utils.bundle.getInt("selectedItemsCount")
            if (holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected).isChecked) {
                count++
            } else {
                count--
            }

            utils.bundle.putInt("selectedItemsCount", count)
            (utils.lifecycleOwner as IDownloadsListStateCallback).onItemSelected(count)
            return
        }

        // The work runs in the owner's lifecycleScope; if there is no owner, a click outside edit
        // mode does nothing.
        utils.lifecycleOwner?.lifecycleScope?.launch {
            val video = item.video!!
            val isExpired = video.isExpired()
            // An expired video is never played; the user is only offered deletion.
            if (isExpired) {
                val onClickListener = View.OnClickListener {
                    // Deletes the downloaded item
                    val videoList: ArrayList<Video> = ArrayList()
                    videoList.add(item.video!!)
                    // The video is deleted as a one-element list. Failure shows a generic error
                    // toast, and success tells the host list that an item was removed.
                    offlineAssetViewModel?.deleteDownloads(videoList, object :
                        OfflineCallback<Boolean> {
                        override fun onFailure(t: Throwable) {
                            Toast.makeText(
                                holder.containerView!!.context,
                                R.string.default_error_body,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onSuccess(isSuccessful: Boolean) {
                            (utils.lifecycleOwner as IDownloadsListStateCallback).onItemDeleted()
                        }
                    })

                }
                holder.containerView?.context?.let { context ->
                    showDeleteConfirmation(
                        context,
                        downloadInfo,
                        onClickListener
                    )
                }
                return@launch
            }

            // The profile's subscription access level must be non-null here; it decides in
            // handleDownloadClick whether playback is allowed.
            val subscriptionLevel = profileModel.subscription.accessLevel!!
            handleDownloadClick(
                subscriptionLevel,
                item,
                holder,
                utils,
                downloadInfo,
                videoId
            )
        }
    }

    private fun isInEditMode(bundle: Bundle): Boolean {
        val isInEditMode = bundle.getBoolean("isInEditMode", false)
        return isInEditMode
    }

    /**
     * Loads the poster into iv_download_tn through utils.imageLoader with Glide RoundedCorners
     * (12-pixel radius), using utils.crossFadeDuration.
     */
    private fun loadThumbnail(
        utils: BookshelfUtils,
        thumb: String?,
        holder: DownloadsViewHolder
    ) {
        val requestBuilder = utils.imageLoader!!.m(thumb).e0(

            RoundedCorners(12)
        ) as RequestBuilder<Drawable>
        requestBuilder.H0(jm.l(utils.crossFadeDuration))
        requestBuilder.w0(holder.itemView.findViewById<ImageView>(R.id.iv_download_tn))

        // The play overlay is shown whenever a thumbnail load is started for the row.
        val playButton = holder.itemView.findViewById<View>(R.id.iv_play_download)
        playButton.visibility = View.VISIBLE
    }



    /**
     * Builds cast metadata for the play broadcast. Only a contentType equal to
     * ContentType.MOVIE.name gives a movie type; any other value, including null, gives a TV show.
     */
    private fun createMediaMetadata(downloadInfo: DownloadInfoModel): MediaMetadata {
        val mediaMetaData = if (downloadInfo.contentType == ContentType.MOVIE.name)
            MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE) else MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        mediaMetaData.putString(MediaMetadata.KEY_SUBTITLE, "")
        mediaMetaData.putString(MediaMetadata.KEY_SERIES_TITLE, "")
        mediaMetaData.putString(MediaMetadata.KEY_TITLE, downloadInfo.title)
        // The large poster is added before the small one, which sets their order in the metadata's
        // image list.
        mediaMetaData.addImage(WebImage(Uri.parse(downloadInfo.posters.large)))
        mediaMetaData.addImage(WebImage(Uri.parse(downloadInfo.posters.small)))

        return mediaMetaData
    }


    /**
     * Connects two LiveData sources keyed by uid: the download state drives DownloadStatusView,
     * and the download progress drives the size text.
     */
    private fun bindDownloadState(
        item: DownloadItem,
        uid: String?,
        holder: DownloadsViewHolder,
        lifecycleOwner: LifecycleOwner,
        profileViewModel: ProfileViewModel?,
        offlineAssetViewModel: OfflineAssetViewModel?,
        utils: BookshelfUtils
    ) {
        val downloadStateLiveData = offlineAssetViewModel?.getDownloadState(uid)

        val downloadStateData = offlineAssetViewModel?.getDownloadProgress(uid)
        downloadStateLiveData?.let { downloadState ->
            holder.itemView.findViewById<DownloadStatusView>(R.id.ivDownloadState)
                .setUpDownloadState(downloadState, downloadStateData, profileViewModel, utils.lifecycleOwner!!) { downloadState, errorResponse ->
                    handleDownloadState(
                        item, uid, utils, downloadState, offlineAssetViewModel
                    )
                }

        }
        downloadStateData?.observe(lifecycleOwner) {
            LogHub.log("Download state $it")
            // In edit mode, progress updates leave the info text alone.
            if (isInEditMode(utils.bundle)) return@observe
            // Only STATUS_DOWNLOADING rewrites the size text; every other state leaves the text
            // from bind in place.
            when (it?.first) {
                OfflineAssetRepo.DownloadState.STATUS_DOWNLOADING -> {
                    setDownloadInfoText(holder, it.second, item)
                }
                else -> {}
            }
        }
    }

    /**
     * Starts a download only for STATUS_RETRY or STATUS_NOT_QUEUED; all other states, and null, do
     * nothing.
     */
    private fun handleDownloadState(
        item: DownloadItem,
        uid: String?,
        utils: BookshelfUtils,
        downloadState: OfflineAssetRepo.DownloadState?,
        offlineAssetViewModel: OfflineAssetViewModel?
    ) {
        when (downloadState) {
            OfflineAssetRepo.DownloadState.STATUS_RETRY,
            OfflineAssetRepo.DownloadState.STATUS_NOT_QUEUED -> {
                // startDownload returns LiveData of errors, which is observed so any error can
                // open an error dialog.
                val downloadInfoError = offlineAssetViewModel?.startDownload(
                    uid, 30
                )

                utils.lifecycleOwner?.let { lifecycleOwner ->
                    downloadInfoError?.observe(lifecycleOwner) { it ->
                        handleDownloadInfoError(utils, it)
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * This requires the lifecycle owner to be a GoPlayDetailsFragment, since the cast throws
     * otherwise. No dialog appears if the fragment has no activity.
     */
    private fun handleDownloadInfoError(utils: BookshelfUtils, error: ParsedError) {
        LogHub.log("handleDownloadInfoError")
        utils.lifecycleOwner?.let {
            it as GoPlayDetailsFragment
            it.activity?.let { it1 ->
                showErrorDialog(error, it1)
            }
        }
    }

    private fun showErrorDialog(
        errorResponse: ParsedError,
        activity: Activity
    ) {

        // A null illustration key is passed as an empty string to the mapper.
        val errorResId = IllustrationMapper().resolve(errorResponse.illustrationKey ?: "")
        val title = errorResponse.title
        val desc = errorResponse.subtitle
        // When the error has no CTA title, the delete action label is used.
        val ctaTitle = errorResponse.ctaTitle ?: activity.getString(R.string.delete_action)


        // A result of -1 becomes null, so the dialog is built without an illustration.
        val errorResIdInt = errorResId.takeIf { it != -1 }

        // With no cta, the button only dismisses the dialog.
        val ctaListener = View.OnClickListener {
            if (errorResponse.cta != null) {
                val deepLink = DeepLinkResolver.resolve(errorResponse.cta)
                val uri = Uri.parse(errorResponse.cta)
                // Example: a cta whose host is inapp-purchase and whose query has method=midtrans
                // sends a local Midtrans broadcast carrying content_uid. A missing host or method
                // parameter compares as not equal, so the deep-link branch runs.
                val isInAppPurchase = uri.host.equals("inapp-purchase", ignoreCase = true)
                val isMidtransMethod =
                    uri.getQueryParameter("method").equals("midtrans", ignoreCase = true)

                if (isInAppPurchase && isMidtransMethod) {
                    val contentUid = uri.getQueryParameter("content_uid")
                    val intent = Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION").apply {
                        putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", contentUid)
                    }
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                } else {
                    try {
                        // The resolved deep link is opened with ACTION_VIEW; if no activity can
                        // handle it, HomeActivity is opened instead.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                        activity.startActivity(intent)
                    } catch (error: ActivityNotFoundException) {
                        val intent = Intent(activity, HomeActivity::class.java)
                        activity.startActivity(intent)
                    }
                }
            }
            // The dialog is dismissed after whichever branch runs.
            dialogComponent.removeComponent()
        }

        // The field is assigned before the listener can run, because the listener fires only after
        // showComponent displays the dialog.
        dialogComponent =
            DialogComponent(title, desc, ctaTitle, errorResIdInt, ctaListener)
        dialogComponent.showComponent(activity)
    }

    private fun setUpClickListener(
        holder: DownloadsViewHolder,
        item: DownloadItem,
        profileModel: ProfileModel,
        downloadInfo: DownloadInfoModel,
        uid: String,
        offlineAssetViewModel: OfflineAssetViewModel?,
        utils: BookshelfUtils
    ) {
        // Both the row and its checkbox go through handleViewClick; the last argument tells
        // whether the checkbox has already toggled itself.
        holder.itemView.addReboundClickListener {
            handleViewClick(
                item,
                holder,
                utils,
                profileModel,
                downloadInfo,
                uid,
                offlineAssetViewModel,
                false
            )
        }
        holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected)
            .addReboundClickListener {
                handleViewClick(
                    item,
                    holder,
                    utils,
                    profileModel,
                    downloadInfo,
                    uid,
                    offlineAssetViewModel,
                    true
                )
            }
    }

    /**
     * Fills the record-dependent parts of the row: title and thumbnail from asset details, watched
     * progress from watch details, and expiry from the license.
     */
    private fun showDownloadsInfo(
        context: Context,
        downloadInfo: DownloadInfoModel,
        item: DownloadItem,
        lifecycleOwner: LifecycleOwner,
        holder: DownloadsViewHolder,
        it: OfflineAssetViewModel?,
        utils: BookshelfUtils
    ) {
        // The row keeps the asset and watch observers of its last download record, removed here and
        // on each bind so they no longer write an earlier record's item into this reused row.
        (holder.itemView.getTag(R.id.tv_download_title) as? ArrayList<*>)?.forEach { (it as Runnable).run() }
        // These removers are kept under the tv_download_title tag key, separate from itemView.tag,
        // so they can be cleared per download record as well as per bind.
        val removers = ArrayList<Runnable>()
        holder.itemView.setTag(R.id.tv_download_title, removers)
        it?.let { offlineAssetViewModel->
            val assetDetailLiveData = offlineAssetViewModel.getAssetDetail(downloadInfo.uid)
            val assetDetailObserver = Observer<AssetDetail?> { assetDetail ->
                var title = assetDetail?.title ?: item.title
                if (!title.isNullOrEmpty() && title.contains('_')) {
                    // Example: "Season_1_Ep_2" is shown as "Season 1 Ep 2".
                    title = title.replace("_", " ")
                }
                // The landscape poster from asset details is preferred; otherwise the item's video
                // poster image is used.
                val thumb = assetDetail?.poster?.landscape ?: item.video?.posterImage.toString()
                holder.itemView.findViewById<TextView>(R.id.tv_download_title)?.text = title
                loadThumbnail(utils, thumb, holder)
            }
            assetDetailLiveData?.observe(lifecycleOwner, assetDetailObserver)
            removers.add(Runnable { assetDetailLiveData?.removeObserver(assetDetailObserver) })
        }


        it?.let { offlineAssetViewModel->
            val watchDetailLiveData = offlineAssetViewModel.getWatchDetail(downloadInfo.uid)
            val watchDetailObserver = Observer<WatchDetail?> { watchDetail ->
                item.video?.let { video ->
                    val totalDuration = video.duration
                    watchDetail?.let {
                        // Example: watchedTill 300 with a duration of 1200 gives 25.0, so the bar
                        // shows 25. A duration of 0 gives a float division by zero instead of an
                        // exception.
                        val watchedPercent = (it.watchedTill.toFloat() / totalDuration * 100)
                        holder.itemView.findViewById<ProgressBar>(R.id.progress_watched).visibility = View.VISIBLE
                        holder.itemView.findViewById<ProgressBar>(R.id.progress_watched).progress = watchedPercent.toInt()
                    }
                }
            }
            watchDetailLiveData?.observe(lifecycleOwner, watchDetailObserver)
            removers.add(Runnable { watchDetailLiveData?.removeObserver(watchDetailObserver) })

        }

        // The license lookup runs on the IO dispatcher, and the expiry text is written back on
        // Main because it touches views.
        lifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val currentTime = System.currentTimeMillis()
                val video = item.video!!
                val license = video.getRemainingLicenseDurationAsync().await()
                LogHub.log("${license?.first} ${license?.second} ${downloadInfo.rentalDuration} ${downloadInfo.playbackDuration}")
                // Example: playbackDuration 172800 against a license second of 3600 gives true;
                // with no license, the comparison is against 0.
                val isFirstPlaybackDone = downloadInfo.playbackDuration > (license?.second ?: 0L)
                LogHub.log(
                    "license duration downloads: " + (System.currentTimeMillis() - currentTime) + "ms, isFirstPlaybackDone=$isFirstPlaybackDone"
                )
                withContext(Dispatchers.Main) {
                    val tvExpiry = holder.itemView.findViewById<TextView>(R.id.tv_download_expiry)
                    updateExpiry(
                        context,
                        isFirstPlaybackDone,
                        tvExpiry,
                        item,
                        downloadInfo,
                        license
                    )
                }
            }
        }
    }

    /**
     * TVOD assets take their expiry from the license pair. All other assets use the item's own
     * expiryTime in milliseconds.
     */
    private fun updateExpiry(
        context: Context,
        isFirstPlaybackDone: Boolean,
        tvExpiry: TextView,
        item: DownloadItem,
        downloadInfo: DownloadInfoModel,
        license: LicenseValidityPair<Long, Long>?
    ) {
        when (downloadInfo.assetType) {
            "tvod" -> {
                val start = license?.first ?: 0L
                val end = license?.second ?: 0L
                // Example: a pair of 86400 and 3600 gives 3600, so the rental counts as expired as
                // soon as either value reaches 0.
                val durationSec = minOf(start, end)
                setExpiryText(
                    tvExpiry,
                    durationSec,
                    context,
                    isFirstPlaybackDone,
                    license
                )
            }

            else -> {
                // Example: an expiryTime of 7200000 ms becomes 7200 s, which is passed as both
                // halves of the pair.
                val download_expiry = TimeUnit.MILLISECONDS.toSeconds(item.expiryTime)
                // A value of zero or less shows the expired text in the error colour.
                tvExpiry.text = if (download_expiry <= 0) {
                    tvExpiry.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.promo_input_error
                        )
                    )
                    context.getText(R.string.account_expired)
                } else {
                    getExpiryInfo(
                        context,
                        false,
                        LicenseValidityPair(download_expiry, download_expiry)
                    )
                }
            }
        }
    }

    /**
     * TVOD assets get the rental-expired title and message. Other assets use delete_download_title
     * for both title and description.
     */
    private fun showDeleteConfirmation(
        context: Context,
        downloadInfo: DownloadInfoModel,
        ctaClick: View.OnClickListener?
    ) {
        val title =
            if (downloadInfo.assetType == "tvod") context.getString(R.string.tvod_rental_expired_title) else context.getString(
                R.string.delete_download_title
            )
        val desc =
            if (downloadInfo.assetType == "tvod") context.getString(R.string.tvod_rental_expired_message) else context.getString(
                R.string.delete_download_title
            )
        val illustrationResId = R.drawable.spot_delete_confirmation
        val ctaTitle = context.getString(R.string.delete_action)

        val dialog = ConfirmationDialog(
            context,
            title,
            desc,
            illustrationResId,
            ctaTitle,
            ctaClick
        )
        // A null listener is passed to show.
        dialog.show(null)
    }

    /**
     * durationSec only decides between expired and not expired; the text itself is built from the
     * full license pair, not from the minimum.
     */
    private fun setExpiryText(
        view: TextView,
        durationSec: Long,
        context: Context,
        isFirstPlaybackDone: Boolean,
        license: LicenseValidityPair<Long, Long>?
    ) {
        val text = if (durationSec <= 0) {
            view.setTextColor(ContextCompat.getColor(context, R.color.promo_input_error))
            context.getText(R.string.account_expired)
        } else {
            val start = license?.first ?: 0L
            val end = license?.second ?: 0L
            getExpiryInfo(
                context,
                isFirstPlaybackDone,
                LicenseValidityPair(start, end)
            )

        }
        view.text = text
    }

    @SuppressLint("SetTextI18n")
    private fun setDownloadInfoText(
        holder: DownloadsViewHolder,
        it: OfflineAssetRepo.DownloadProgress,
        item: DownloadItem
    ) {
        // The size part comes from the progress's info through formatBytes, replacing the total
        // size set at bind.
        holder.itemView.findViewById<TextView>(R.id.tv_download_info)?.text =
            "${item.subtitle} | ${it.info?.let { info -> formatBytes(info.sizeBytes) }}"
    }

    private fun updateSelectionState(holder: DownloadsViewHolder, utils: BookshelfUtils) {
        // The checkbox is reset to unchecked first, so a reused row does not keep the previous
        // item's selection.
        holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected).isChecked = false

        if (isInEditMode(utils.bundle)) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected).apply {
                visibility = View.VISIBLE
            }

            // selectAll is checked before clearAll, so if both flags are set, the row ends up
            // checked.
            if (utils.bundle.getBoolean("selectAll", false)) {
                holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected).apply {
                    isChecked = true
                }
            } else if (utils.bundle.getBoolean("clearAll", false)) {
                holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected).apply {
                    isChecked = false
                }
            }
            // In edit mode, the checkbox takes the place of the download-state icon; outside edit
            // mode, the two swap back.
            holder.itemView.findViewById<DownloadStatusView>(R.id.ivDownloadState).visibility = View.GONE
        } else {
            holder.itemView.findViewById<DownloadStatusView>(R.id.ivDownloadState).visibility = View.VISIBLE
            holder.itemView.findViewById<CheckBox>(R.id.cb_download_selected).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * result is the subscription access level. Example: "TRIAL" gives SUCCESS; "FREE" gives
     * FAILURE, unless the asset is TVOD, which always gives SUCCESS.
     */
    private fun handleDownloadClick(
        result: String,
        item: DownloadItem,
        holder: DownloadsViewHolder,
        utils: BookshelfUtils,
        downloadInfo: DownloadInfoModel,
        uid: String
    ) {
        val validResults = listOf("PLAY", "TRIAL")
        val downloadResult = when {
            result in validResults || downloadInfo.assetType == "tvod" -> "SUCCESS"
            else -> "FAILURE"
        }

        when (downloadResult) {
            "SUCCESS" -> {
                // The broadcast carries both downloadInfo.uid and the row's video id, along with
                // the cast metadata and the content type, for whichever receiver plays the
                // download.
                val bundle = Bundle().apply {
                    putString("EXTRA_VIDEO_UID", downloadInfo.uid)
                    putString("extra_downloaded_video_id", uid)
                    putParcelable("media_metadata_for_cast", createMediaMetadata(downloadInfo))
                    putString("extra_content_type", downloadInfo.contentType)
                }

                val intent = Intent("ACTION_DOWNLOADED_ITEM_CLICK").apply { putExtras(bundle) }
                LocalBroadcastManager.getInstance(utils.context!!).sendBroadcast(intent)
            }

            "FAILURE" -> {
                Toast.makeText(
                    holder.containerView?.context,
                    holder.containerView?.context?.getString(R.string.subscribe_to_download),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The analytics event is tracked on both outcomes. "NA" placeholders are used when the
        // video name or uid is missing.
        utils.lifecycleOwner?.let { fragment ->
            LoginNavigator.trackEvent(
                fragment,
                AnalyticsEvent(
                    item.video?.name ?: "Offline_Name_NA",
                    downloadInfo.uid ?: "Offline_Id_NA",
                    "Catalogue",
                    "Download Page",
                    "",
                    "",
                    "",
                    "",
                    "Downloads",
                    utils.source ?: ""
                )
            )
        }
    }

}
