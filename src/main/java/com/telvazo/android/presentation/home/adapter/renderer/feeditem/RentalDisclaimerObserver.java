/*
 * Adapts an androidx Observer callback to the rentals renderer. It holds the lifecycle owner, view
 * model, item, renderer and holder captured when it was made. On each change it passes the new
 * download info, together with them, to displayDisclaimerContent.
 */
package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import androidx.lifecycle.LifecycleOwner;
import app.support.AssetItem;
import app.support.Intrinsics;
import app.support.PosterViewHolder;
import androidx.lifecycle.Observer;

import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

public final class RentalDisclaimerObserver implements Observer {
    /**
     * All five fields are fixed at construction, so the observer stays tied to one item and one
     * holder.
     */
    public final AssetItem item;
    public final LifecycleOwner lifecycleOwner;
    public final ItemMyRentalsViewRenderer renderer;
    public final OfflineAssetViewModel offlineAssetViewModel;
    public final PosterViewHolder holder;

    /**
     * Arguments are stored as given; the null checks happen only when a change arrives.
     */
    public RentalDisclaimerObserver(LifecycleOwner lifecycleOwner, OfflineAssetViewModel offlineAssetViewModel, AssetItem item, ItemMyRentalsViewRenderer renderer, PosterViewHolder holder) {
        this.lifecycleOwner = lifecycleOwner;
        this.offlineAssetViewModel = offlineAssetViewModel;
        this.item = item;
        this.renderer = renderer;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a DownloadInfoModel or the cast throws; a null value passes
        // the cast and reaches the renderer as null.
        DownloadInfoModel downloadInfo = (DownloadInfoModel) obj;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        OfflineAssetViewModel offlineAssetViewModel = this.offlineAssetViewModel;
        Intrinsics.checkNotNullParameter(offlineAssetViewModel, "$offlineAssetViewModel");
        AssetItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        ItemMyRentalsViewRenderer itemMyRentalsViewRenderer = this.renderer;
        Intrinsics.checkNotNullParameter(itemMyRentalsViewRenderer, "this$0");
        PosterViewHolder posterViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(posterViewHolder, "$holder");
        // The renderer's work runs on the main dispatcher, in the owner's lifecycle scope, so it may
        // touch holder views and is cancelled with the owner.
        itemMyRentalsViewRenderer.displayDisclaimerContent(downloadInfo, offlineAssetViewModel, item, lifecycleOwner, posterViewHolder);
    }
}
