/*
 * Observer that redraws one downloads row each time a DownloadInfoModel arrives, using the
 * renderer, holder, item and view models captured at construction. For a non-null model it
 * refreshes the row and wires both the row and its action button to the renderer's click handler.
 * When an OfflineAssetViewModel is present, it also connects the download status view and a
 * progress observer for the model's uid. observedProgress is the only state kept between calls,
 * and it stops the same progress holder from being observed twice.
 */
package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import androidx.lifecycle.LifecycleOwner;
import app.support.Intrinsics;
import androidx.lifecycle.Observer;
import app.support.MutableLiveValue;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.support.DownloadItemModel;
import app.support.DownloadStateObserver;
import app.support.DownloadStatusListener;
import app.support.DownloadsViewHolder;
import app.support.LogHub;
import app.support.ProfileViewModel;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.views.DownloadStatusView;

import kotlin.Pair;

public final class ItemDownloadsInfoObserver implements Observer {
    public final ItemDownloadsViewRenderer renderer;
    public final Context context;
    public final DownloadItemModel item;
    public final LifecycleOwner lifecycleOwner;
    public final DownloadsViewHolder holder;
    public final OfflineAssetViewModel offlineAssetViewModel;
    public final BookshelfUtils utils;
    public final ProfileModel profileModel;
    public final String videoId;
    public final ProfileViewModel profileViewModel;
    /**
     * The progress holder this instance already observes. It stays null until a non-null model
     * arrives while a view model is present.
     */
    private MutableLiveValue observedProgress;

    @Override
    public final void onChanged(Object o) {
        ItemDownloadsViewRenderer renderer = this.renderer;
        Context context = this.context;
        DownloadItemModel item = this.item;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        DownloadsViewHolder holder = this.holder;
        OfflineAssetViewModel offlineAssetViewModel = this.offlineAssetViewModel;
        BookshelfUtils utils = this.utils;
        ProfileModel profileModel = this.profileModel;
        String videoId = this.videoId;
        ProfileViewModel profileViewModel = this.profileViewModel;
        DownloadInfoModel model = (DownloadInfoModel) o;
        Intrinsics.checkNotNullParameter(renderer, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(utils, "$utils");
        Intrinsics.checkNotNullParameter(videoId, "$videoId");
        Intrinsics.checkNotNullParameter(profileViewModel, "$profileViewModel");
        // A null model leaves the row exactly as it was.
        if (model != null) {
            LogHub.debug("updating download info for: " + model.getTitle());
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The row's title, thumbnail, watched share and license time left; without an
            // OfflineAssetViewModel only the time left.
            renderer.showDownloadsInfo(context, model, item, lifecycleOwner, holder, offlineAssetViewModel, utils);
            Intrinsics.checkNotNullExpressionValue(profileModel, "profileModel");
            View itemView = holder.itemView;
            // The row and the action button both call handleViewClick with the same arguments,
            // including this call's model. Each change therefore replaces both listeners with ones
            // carrying fresh data, and both pass false as the last argument.
            itemView.setOnClickListener(v -> ItemDownloadsViewRenderer.Companion.handleViewClick(renderer, item, holder, utils,
                    profileModel, model, videoId, offlineAssetViewModel, false));
            holder.binding.actionButton.setOnClickListener(v -> ItemDownloadsViewRenderer.Companion.handleViewClick(renderer, item,
                    holder, utils, profileModel, model, videoId, offlineAssetViewModel, false));
            // The uid keys both the status lookup and the progress lookup below.
            String uid = model.getUid();
            // The status holder is filled once the offline catalog reports on the download.
            LiveData<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>> downloadStatus =
                    offlineAssetViewModel != null ? offlineAssetViewModel.getDownloadState(uid) : null;
            MutableLiveValue downloadProgress;
            if (offlineAssetViewModel != null) {
                // getDownloadProgress makes a new holder on each call, so the first one is kept.
                downloadProgress = observedProgress != null ? observedProgress : offlineAssetViewModel.getDownloadProgress(uid);
            } else {
                downloadProgress = null;
            }
            // Skipped when there is no view model; the status view then keeps whatever it was last
            // set up with.
            if (downloadStatus != null) {
                DownloadStatusView downloadStatusView = holder.binding.downloadStatusView;
                // The status view is bound to the utils' lifecycle owner, while progress is
                // observed below on the owner captured at construction; the two may be different
                // owners.
                LifecycleOwner owner = utils.getLifecycleOwner();
                Intrinsics.checkNotNull(owner);
                // Every call sets up the status view again with a new DownloadStatusListener for
                // this uid.
                downloadStatusView.setUpDownloadState(downloadStatus, downloadProgress, profileViewModel, owner,
                        new DownloadStatusListener(renderer, item, uid, utils, offlineAssetViewModel));
            }
            // On the first call, holder P differs from null, so it is stored and observed. On the
            // next call downloadProgress is P again, so no second DownloadStateObserver is added.
            if (downloadProgress != null && downloadProgress != observedProgress) {
                // Stored before observing, so the check above sees it on the next change.
                observedProgress = downloadProgress;
                downloadProgress.observe(lifecycleOwner, new DownloadStateObserver(utils, item, renderer, holder));
            }
        }
    }

    /**
     * All references are captured once and held for as long as this observer stays registered.
     */
    public ItemDownloadsInfoObserver(Context context, LifecycleOwner lifecycleOwner, BookshelfUtils utils, DownloadItemModel item,
            ProfileModel profileModel, ItemDownloadsViewRenderer renderer, DownloadsViewHolder holder,
            OfflineAssetViewModel offlineAssetViewModel, ProfileViewModel profileViewModel, String videoId) {
        this.renderer = renderer;
        this.context = context;
        this.item = item;
        this.lifecycleOwner = lifecycleOwner;
        this.holder = holder;
        this.offlineAssetViewModel = offlineAssetViewModel;
        this.utils = utils;
        this.profileModel = profileModel;
        this.videoId = videoId;
        this.profileViewModel = profileViewModel;
    }
}
