package com.telvazo.android.presentation.home.adapter.renderer.feeditem

import app.support.BindableViewHolder
import app.support.BookshelfItemBinder
import app.support.DownloadCheckedChangeListener
import app.support.DownloadItemModel
import app.support.DownloadsViewHolder
import app.support.IndexCallback
import app.support.ItemDownloadsObserver
import app.support.ListItem
import app.support.ProfileViewModel
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brightcove.player.edge.OfflineCallback
import com.telvazo.common.utils.isExpired
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telvazo.android.presentation.video.datamodel.GoPlayVideoUtilsKt.getExpiryInfo
import com.telvazo.common.utils.getRemainingLicenseDurationAsync
import android.view.View
import android.view.ViewGroup
import com.brightcove.player.edge.AbstractOfflineCatalog
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.details.AssetDetail
import com.telvazo.android.data.models.download.DownloadInfoModel
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.common.utils.formatBytes
import kotlinx.coroutines.launch

/**
 * Download items view binder.
 */
class ItemDownloadsViewRenderer : BookshelfItemBinder<ListItem, BindableViewHolder> {


    companion object {

        /**
         * In edit mode a click changes the selection count; otherwise it starts
         * handleViewClickCoroutine in a coroutine launched on the lifecycle owner.
         */
        fun handleViewClick(
            viewRenderer : ItemDownloadsViewRenderer,
            item: DownloadItemModel,
            viewHolder: DownloadsViewHolder,
            utils: BookshelfUtils,
            activeUserProfile: ProfileModel,
            downloadInfoModel: DownloadInfoModel,
            videoId: String?,
            offlineViewModel: OfflineAssetViewModel,
            isError : Boolean
        ) {
            if (utils.savedState.getBoolean("isInEditMode", false)) {
                // An errored item keeps its checkbox state, so the count still moves with that
                // state: unchecked with a count of 2 gives 1.
                if(!isError)
                    viewHolder.binding.checkBox.toggle()
                // getInt returns 0 when no count has been stored yet.
                var selectedItemsCount = utils.savedState.getInt("selectedItemsCount")
                if (viewHolder.binding.checkBox.isChecked) {
                    selectedItemsCount++
                } else {
                    selectedItemsCount--
                }
                utils.savedState.putInt("selectedItemsCount", selectedItemsCount)
                (utils.lifecycleOwner as IndexCallback).onIndex(selectedItemsCount)
            } else {
                // Without a lifecycle owner a click outside edit mode does nothing.
                utils.lifecycleOwner?.let {
                    (
                            it.lifecycleScope.launch {
                                handleViewClickCoroutine(
                                    item = item,
                                    viewHolder = viewHolder,
                                    viewRenderer = viewRenderer,
                                    activeUserProfile = activeUserProfile,
                                    utils = utils,
                                    downloadInfoModel = downloadInfoModel,
                                    videoId = videoId,
                                    offlineViewModel = offlineViewModel
                                )
                            })
                }
            }
        }

        /**
         * An expired download asks to be deleted (a tvod rental says it has ended); otherwise a
         * PLAY or TRIAL access level, or any tvod asset, hands the download to the downloads tab
         * (ACTION_DOWNLOADED_ITEM_CLICK), which plays it; any other level shows the subscribe
         * toast. Ported from the older copy of this renderer (renderer/l3).
         */
        private suspend fun handleViewClickCoroutine(
            item: DownloadItemModel,
            viewHolder: DownloadsViewHolder,
            viewRenderer: ItemDownloadsViewRenderer,
            activeUserProfile: ProfileModel,
            utils: BookshelfUtils,
            downloadInfoModel: DownloadInfoModel,
            videoId: String?,
            offlineViewModel: OfflineAssetViewModel
        ) {
            val context = viewHolder.itemView.context
            val video = item.video ?: return
            val isTvod = downloadInfoModel.assetAccessType == "tvod"
            if (video.isExpired()) {
                val dialog = DialogComponent(
                    context.getString(if (isTvod) R.string.tvod_rental_expired_title else R.string.delete_download_title),
                    context.getString(if (isTvod) R.string.tvod_rental_expired_message else R.string.delete_download_title),
                    context.getString(R.string.delete_action), R.drawable.spot_delete_confirmation,
                    View.OnClickListener {
                        viewRenderer.dialogComponent?.removeComponent()
                        offlineViewModel.deleteDownloads(listOf(video), object : OfflineCallback<Boolean> {
                            override fun onFailure(t: Throwable) {
                                Toast.makeText(context, R.string.default_error_body, Toast.LENGTH_SHORT).show()
                            }

                            // The list's own refresh shows that the row is gone.
                            override fun onSuccess(isSuccessful: Boolean) = item.onChanged.execute()
                        })
                    })
                viewRenderer.dialogComponent = dialog
                (utils.lifecycleOwner as? Fragment)?.activity?.let { dialog.showComponent(it) }
                return
            }
            if (activeUserProfile.subscription.accessLevel in listOf("PLAY", "TRIAL") || isTvod) {
                val intent = Intent("ACTION_DOWNLOADED_ITEM_CLICK")
                    .putExtra("EXTRA_VIDEO_UID", downloadInfoModel.uid)
                    .putExtra("extra_downloaded_video_id", videoId)
                    .putExtra("extra_content_type", downloadInfoModel.type)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            } else {
                Toast.makeText(context, R.string.subscribe_to_download, Toast.LENGTH_SHORT).show()
            }
        }
    }

    var dialogComponent: DialogComponent?=null


    /**
     * What a row's download record brings (ItemDownloadsInfoObserver calls this on each record),
     * ported from renderer/l3's renderer: the title and thumbnail of the stored asset detail, the
     * watched share of the local watch detail, and the time the video's license has left.
     */
    fun showDownloadsInfo(
        context: Context,
        downloadInfo: DownloadInfoModel,
        item: DownloadItemModel,
        owner: LifecycleOwner,
        holder: DownloadsViewHolder,
        offlineViewModel: OfflineAssetViewModel?,
        utils: BookshelfUtils
    ) {
        // The row keeps the asset and watch observers of its last download record, removed here and
        // on each bind so they no longer write an earlier record's item into this reused row.
        (holder.itemView.getTag(R.id.tv_download_title) as? ArrayList<*>)?.forEach { (it as Runnable).run() }
        val removers = ArrayList<Runnable>()
        holder.itemView.setTag(R.id.tv_download_title, removers)
        val assetDetailLiveData = offlineViewModel?.getAssetDetail(downloadInfo.uid)
        val assetDetailObserver = Observer<AssetDetail?> { assetDetail ->
            // Underscores in stored titles show as spaces.
            holder.itemView.findViewById<TextView>(R.id.tv_download_title).text =
                (assetDetail?.title ?: downloadInfo.title).replace("_", " ")
            val thumb = assetDetail?.poster?.landscape ?: item.video?.posterImage
            utils.requestManager.load(thumb).transform(RoundedCorners(12))
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_download_tn))
            holder.binding.actionButton.visibility = View.VISIBLE
        }
        assetDetailLiveData?.observe(owner, assetDetailObserver)
        removers.add(Runnable { assetDetailLiveData?.removeObserver(assetDetailObserver) })
        val video = item.video ?: return
        val watchDetailLiveData = offlineViewModel?.getWatchDetail(downloadInfo.uid)
        val watchDetailObserver = Observer<WatchDetail?> { watchDetail ->
            // With watchedTill 450 and duration 1800 the bar shows 25.
            watchDetail ?: return@Observer
            holder.binding.progressView.visibility = View.VISIBLE
            holder.binding.progressView.progress = (watchDetail.watchedTill.toFloat() / video.duration * 100).toInt()
        }
        watchDetailLiveData?.observe(owner, watchDetailObserver)
        removers.add(Runnable { watchDetailLiveData?.removeObserver(watchDetailObserver) })
        owner.lifecycleScope.launch {
            val license = video.getRemainingLicenseDurationAsync().await()
            // No license counts as 0: the first playback is done once its play window is shorter
            // than the title's play duration.
            val isFirstPlaybackDone = downloadInfo.playDuration > (license?.second ?: 0L)
            val expiry = holder.itemView.findViewById<TextView>(R.id.tv_download_expiry)
            expiry.text = if (minOf(license?.first ?: 0L, license?.second ?: 0L) <= 0L) {
                expiry.setTextColor(ContextCompat.getColor(context, R.color.promo_input_error))
                context.getText(R.string.account_expired)
            } else {
                getExpiryInfo(context, isFirstPlaybackDone, license)
            }
        }
    }

    override fun bind(
        item: ListItem,
        holder: BindableViewHolder,
        utils: BookshelfUtils
    ) {
        val feedItem = item as DownloadItemModel
        val viewHolder = holder as DownloadsViewHolder
        // The progress view is hidden on every bind, because the holder may be reused from another
        // item.
        viewHolder.binding.progressView.visibility = View.GONE
        val context = viewHolder.itemView.context
        val videoId = feedItem.video?.id
        val profileViewModel =
            utils.stateMap["ProfileViewModel"] as? ProfileViewModel
        val offlineViewModel =
            utils.stateMap["OfflineViewModel"] as? OfflineAssetViewModel
        // The holder keeps the profile observer of its last bind, removed here so a profile change
        // no longer sets this reused row up for the item it showed before; so are the asset and
        // watch observers that showDownloadsInfo kept.
        (viewHolder.itemView.tag as? ItemDownloadsObserver)?.let { profileViewModel?.profileRepo?.profileLiveData?.removeObserver(it) }
        (viewHolder.itemView.getTag(R.id.tv_download_title) as? ArrayList<*>)?.forEach { (it as Runnable).run() }
        // The profile observer is registered only when both the profile view model and a video id
        // are present.
        if (profileViewModel != null && videoId != null) {
            utils.lifecycleOwner?.let {
                val profileObserver = ItemDownloadsObserver(
                        offlineViewModel, videoId, it, this@ItemDownloadsViewRenderer,
                        context, feedItem, viewHolder, utils, profileViewModel
                    )
                viewHolder.itemView.tag = profileObserver
                profileViewModel.profileRepo.profileLiveData.observe(it, profileObserver)
            }
        }
        // Replaces any listener left from an earlier bind of this holder, so the reset and the
        // select-all below write to this item, not to the one the holder showed before.
        viewHolder.binding.checkBox.setOnCheckedChangeListener(DownloadCheckedChangeListener(feedItem))
        // Reset first, because a recycled holder keeps the previous item's checked state. If both
        // flags are set, selectAll wins over clearAll.
        viewHolder.binding.checkBox.isChecked = false
        if(utils.savedState.getBoolean("isInEditMode", false)) {
            viewHolder.binding.checkBox.visibility = View.VISIBLE
            if(utils.savedState.getBoolean("selectAll", false)) {
                viewHolder.binding.checkBox.isChecked = true
            }
            else if(utils.savedState.getBoolean("clearAll", false)) {
                viewHolder.binding.checkBox.isChecked = false
            }
            viewHolder.binding.defaultIcon.visibility = View.GONE
        } else {
            viewHolder.binding.defaultIcon.visibility = View.VISIBLE
            viewHolder.binding.checkBox.visibility = View.GONE
        }
        val offlineCatalog: AbstractOfflineCatalog? = offlineViewModel?.offlineAssetRepo?.catalog
        val video = feedItem.video
        // Size is only known when both the offline catalog and the video are available
        val downloadSize = if (offlineCatalog != null && video != null) {
            // A video with no download status shows "0" as its size.
            offlineCatalog.getVideoDownloadStatus(video)?.let { formatBytes(it.actualSize) } ?: "0"
        } else {
            null
        }
        viewHolder.binding.infoText.text = feedItem.infoLabel() +" | "+ downloadSize
    }

    override fun rebind(
        item: ListItem,
        holder: BindableViewHolder,
        utils: BookshelfUtils
    ) {
        // rebind uses the shared default binding, not this class's bind.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind(item as DownloadItemModel, holder, utils)
    }

    override fun getType(): Int = 87161
    override fun createViewHolder(parent: ViewGroup): BindableViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_downloads_list_item, parent, false)
        return DownloadsViewHolder(itemView, parent)
    }


}
