/*
 * Binds the action-button row of a detail screen. It turns the host's action contract into click
 * handlers for trailer, contribute, share and download, and shows or hides each button from the
 * item and the contract. Each bind casts the lifecycle owner to the contract first, then wires the
 * buttons and the contribute badge. It then looks up two view models by string key and, for
 * non-series content, connects the download status view to live download state.
 */
package com.telvazo.android.presentation.detail.adapter.renderer

import adb.DetailInfoActionBtnViewHolder
import adb.ItemRenderer
import app.support.LogHub
import app.support.ProfileViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.bookshelf.models.DetailInfoModel
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.presentation.detail.adapter.adaptermodel.DetailInfoActionContract
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.android.presentation.views.DownloadStatusView
import com.telvazo.common.ContentType
import com.telvazo.common.ext.addReboundClickListener
import com.telvazo.common.views.BadgeWrapperFrameLayout

class DetailInfoActionBtnRenderer :
    ItemRenderer<DetailInfoModel, DetailInfoActionBtnViewHolder> {

    /**
     * Forwards a click to the contract's addToList; holding only the contract, it can be created
     * once per bind.
     */
    private class AddToListClickListener(
        private val contract: DetailInfoActionContract
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            contract.addToList()
        }
    }

    /**
     * Forwards a click to the contract's shareVideo.
     */
    private class ShareVideoClickListener(
        private val contract: DetailInfoActionContract
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            contract.shareVideo()
        }
    }

    /**
     * This id ties the renderer to rows of the ACTION_BTNS view type.
     */
    override fun getType(): Int =
        DetailInfoModel.DetailInfoViewType.ACTION_BTNS.getTypeIdInt()

    override fun createViewHolder(parent: ViewGroup): DetailInfoActionBtnViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the caller.
        return DetailInfoActionBtnViewHolder(
            inflater.inflate(R.layout.details_action_buttons, parent, false)
        )
    }

    override fun bindView(
        item: DetailInfoModel,
        holder: DetailInfoActionBtnViewHolder,
        utils: BookshelfUtils
    ) {
        // Visibilities are set on every bind, so a reused holder never keeps a previous item's
        // state: add-to-list and share are hidden, and the Instagram share is shown.
        holder.addToListButton.visibility = View.GONE
        holder.shareButton.visibility = View.GONE
        holder.shareInstagramButton.visibility = View.VISIBLE
        // The hosting lifecycle owner is expected to implement the action contract
        val contract = utils.lifecycleOwner as DetailInfoActionContract

        holder.addToListButton.setOnClickListener(
            AddToListClickListener(contract)
        )
        holder.shareButton.setOnClickListener(
            ShareVideoClickListener(contract)
        )

        // The trailer button only appears when the item has a trailer URL.
        holder.trailerButton.visibility =
            if (item.trailerUrl != null) View.VISIBLE else View.GONE

        holder.trailerButton.addReboundClickListener {
            contract.playTrailer()
        }

        holder.contributeButton.addReboundClickListener {
            contract.contributeToCreator()
            // Clicking contribute also dismisses the badge that setUpBadge below adds.
            holder.contributeButtonBadgeWrapper.dismissBadge()
        }

        holder.shareInstagramButton.addReboundClickListener {
            contract.shareInstagram()
        }

        LogHub.e("contract has donation items ${contract.hasDonationItems()}")
        val hasDonationItems = contract.hasDonationItems()
        if (hasDonationItems) {
            // The badge is anchored to the contribute icon at top-end and is identified by a
            // string resource.
            holder.contributeButtonBadgeWrapper.setUpBadge(
                R.id.ll_contribute_icon,
                BadgeWrapperFrameLayout.BadgeGravity.TOP_END,
                holder.argItemView.context.getString(R.string.has_clicked_contribute_shared_prefs_key)
            )
        }
        // The whole contribute wrapper is hidden when there are no donation items.
        holder.contributeButtonBadgeWrapper.visibility =
            if (hasDonationItems) View.VISIBLE else View.GONE


        // The safe casts give null when a key is absent or maps to another type, and then the
        // download status view is simply not set up.
        val profileViewModel =
            utils.viewModels["ProfileViewModel"] as? ProfileViewModel
        val offlineVM =
            utils.viewModels["OfflineViewModel"] as? OfflineAssetViewModel
        // Series hide both download views. Any other type, for example a single video, shows them
        // even when the status view could not be set up.
        if (item.contentType !== ContentType.SERIES) {
            val contentIdLiveData =
                offlineVM?.getDownloadState(item.contentId)
            val progressLiveData = offlineVM?.getDownloadProgress(item.contentId)
            if (contentIdLiveData != null && profileViewModel != null) {
                holder.argItemView.findViewById<DownloadStatusView>(R.id.ivDownloadState)
                    .setUpDownloadState(contentIdLiveData, progressLiveData, profileViewModel, utils.lifecycleOwner!!, object :
                        DownloadStatusView.DownloadStateListener {
                        override fun onDownloadStateChanged(
                            downloadState: OfflineAssetRepo.DownloadState,
                            data: OfflineAssetRepo.DownloadInfo?
                        ) {
                            // The contentId captured from this bind goes with each state change to
                            // the contract.
                            contract.handleDownloadClick(item.contentId, downloadState, data)
                        }
                    })
            }

            holder.downloadButton.visibility = View.VISIBLE
            holder.downloadContainer.visibility = View.VISIBLE
        } else {
            holder.downloadButton.visibility = View.GONE
            holder.downloadContainer.visibility = View.GONE
        }
    }

    /**
     * Nothing is released here; the next bindView sets all visibilities again.
     */
    override fun unbindView(
        item: DetailInfoModel,
        holder: DetailInfoActionBtnViewHolder,
        utils: BookshelfUtils
    ) {
    }
}
