/*
 * Binds the detail screen's row of action buttons and routes each click to the lifecycle owner,
 * cast to DetailInfoActionContract. Add-to-list and share are hidden and Instagram share is shown.
 * The trailer and contribute buttons appear according to the item's trailer provider and the
 * contract's donation items. For non-series items, the download controls are set up from view
 * models looked up in the utils state map. rebind delegates to the shared default binder.
 */
package com.telvazo.android.presentation.detail.adapter.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.ActionButtonsViewHolder
import app.support.BindableViewHolder
import app.support.BookshelfItemBinder
import app.support.DownloadActionListener
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.ProfileViewModel
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.bookshelf.models.DetailInfoModel
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.presentation.detail.adapter.adaptermodel.DetailInfoActionContract
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.common.ContentType
import com.telvazo.common.ext.addSingleClickListener
import com.telvazo.common.views.BadgeWrapperFrameLayout

class ActionButtonsRenderer : BookshelfItemBinder<DetailInfoModel, ActionButtonsViewHolder> {

    override fun getType() = DetailInfoModel.DetailInfoViewType.ACTION_BTNS.typeIdInt

    override fun createViewHolder(parent: ViewGroup) = ActionButtonsViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.details_action_buttons, parent, false)
    )

    override fun rebind(item: DetailInfoModel, holder: BindableViewHolder, utils: BookshelfUtils) =
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind(item, holder, utils)

    override fun bind(item: DetailInfoModel, holder: ActionButtonsViewHolder, utils: BookshelfUtils) {
        with(holder) {
            addToListButton.visibility = View.GONE
            shareButton.visibility = View.GONE
            shareInstagramButton.visibility = View.VISIBLE
            // The cast throws if the lifecycle owner is null or does not implement the contract,
            // so every later use of lifecycleOwner in this method sees a non-null value.
            val actionListener = utils.lifecycleOwner as DetailInfoActionContract

            // Holders are reused, so each bind replaces the listeners set by the previous item,
            // even for buttons hidden above.
            addToListButton.setOnClickListener {
                actionListener.addToList()
            }

            shareButton.setOnClickListener {
                actionListener.shareVideo()
            }

            // Only the exact string "apsara" shows the trailer; any other provider, or null, hides
            // it.
            trailerButton.visibility =
                if (item.trailerProvider == "apsara") View.VISIBLE else View.GONE

            trailerButton.addSingleClickListener {
                actionListener.playTrailer()
            }

            contributeButton.addSingleClickListener {
                // The badge is removed before the callback runs, so it is gone even if the
                // callback opens another screen.
                contributeButtonBadgeWrapper.removeBadge()
                actionListener.contributeToCreator()
            }

            shareInstagramButton.addSingleClickListener {
                actionListener.shareInstagram()
            }

            LogHub.debug("contract has donation items ${actionListener.hasDonationItems()}")
            // The badge is attached on every bind while donation items exist, anchored at the top
            // end of the contribute icon and keyed by a shared-preferences key from resources.
            contributeButtonBadgeWrapper.visibility =
                if (actionListener.hasDonationItems()) {
                    contributeButtonBadgeWrapper.attachBadge(
                        R.id.ll_contribute_icon, BadgeWrapperFrameLayout.BadgeGravity.TOP_END,
                        itemView.context.getString(R.string.has_clicked_contribute_shared_prefs_key)
                    )
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Safe casts turn a missing or wrongly typed state-map entry into null, which skips
            // the state setup below.
            val offlineViewmodel: OfflineAssetViewModel? =
                (utils.stateMap["OfflineViewModel"] as? OfflineAssetViewModel)

            val profileViewModel = utils.stateMap["ProfileViewModel"] as? ProfileViewModel

            // Series always hide the download controls; every other content type shows them.
            if (item.contentType != ContentType.SERIES) {

                // the current state is loaded off the main thread
                val downloadState = offlineViewmodel?.getDownloadState(item.videoId)

                val downloadInfo = offlineViewmodel?.getDownloadProgress(item.videoId)

                // When the state is null, or no profile view model is found, the button is still
                // made visible at its existing state.
                if (downloadState != null) {
                    profileViewModel?.let {
                        // The !! cannot fail here, because the cast of lifecycleOwner at the top
                        // of bind would already have thrown on null.
                        downloadButton.setUpDownloadState(downloadState, downloadInfo, it, utils.lifecycleOwner!!, DownloadActionListener(actionListener, item))
                    }
                }
                downloadButton.visibility = View.VISIBLE
                downloadContainer.visibility = View.VISIBLE
            } else {
                downloadButton.visibility = View.GONE
                downloadContainer.visibility = View.GONE
            }
        }
    }
}
