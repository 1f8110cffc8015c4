/*
 * Reacts to profile changes for one rental poster by watching that asset's download record for the
 * current profile. Each non-null ProfileModel emission looks up the download info by the asset id
 * and the profile's customer id in the database held by BookshelfUtils. It then attaches a
 * RentalDisclaimerObserver built from the stored item, view model, renderer and holder. The
 * previous query result is detached first, so this observer keeps at most one download observation
 * live at a time. A null profile is ignored and leaves the earlier observation in place.
 */
package app.support;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemMyRentalsViewRenderer;
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.RentalDisclaimerObserver;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

public final class BookshelfObserver implements Observer {
    public final AssetItem item;
    public final LifecycleOwner lifecycleOwner;
    public final OfflineAssetViewModel offlineAssetViewModel;
    public final ItemMyRentalsViewRenderer renderer;
    public final PosterViewHolder holder;
    public final BookshelfUtils utils;
    // The download record observed for the last profile, removed before the next one is observed.
    public LiveData downloadInfo;

    public BookshelfObserver(BookshelfUtils bookshelfUtils, AssetItem assetItem, LifecycleOwner lifecycleOwner, OfflineAssetViewModel offlineAssetViewModel, ItemMyRentalsViewRenderer itemMyRentalsViewRenderer, PosterViewHolder posterViewHolder) {
        this.utils = bookshelfUtils;
        this.item = assetItem;
        this.lifecycleOwner = lifecycleOwner;
        this.offlineAssetViewModel = offlineAssetViewModel;
        this.renderer = itemMyRentalsViewRenderer;
        this.holder = posterViewHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        BookshelfUtils bookshelfUtils = this.utils;
        AssetItem assetItem = this.item;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        OfflineAssetViewModel offlineAssetViewModel = this.offlineAssetViewModel;
        ItemMyRentalsViewRenderer itemMyRentalsViewRenderer = this.renderer;
        PosterViewHolder posterViewHolder = this.holder;
        ProfileModel profileModel = (ProfileModel) obj;
        // Each captured reference is checked up front; a null one throws before the profile is
        // examined.
        Intrinsics.checkNotNullParameter(bookshelfUtils, "$utils");
        Intrinsics.checkNotNullParameter(assetItem, "$item");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        Intrinsics.checkNotNullParameter(offlineAssetViewModel, "$offlineAssetViewModel");
        Intrinsics.checkNotNullParameter(itemMyRentalsViewRenderer, "this$0");
        Intrinsics.checkNotNullParameter(posterViewHolder, "$holder");
        if (profileModel != null) {
            GoPlayDB goPlayDB = bookshelfUtils.database;
            if (goPlayDB != null) {
                // Each non-null emission replaces the observer on the query result, bound to
                // lifecycleOwner.
                if (downloadInfo != null) {
                    // removeObservers drops every observer on the old LiveData that is registered
                    // with this owner, not only the one this class added.
                    downloadInfo.removeObservers(lifecycleOwner);
                }
                downloadInfo = goPlayDB.downloadInfoDao().observeByUidAndUserId(assetItem.getId(), profileModel.getCustomerId());
                // The new observation ends automatically when lifecycleOwner is destroyed.
                downloadInfo.observe(lifecycleOwner, new RentalDisclaimerObserver(lifecycleOwner, offlineAssetViewModel, assetItem, itemMyRentalsViewRenderer, posterViewHolder));
            } else {
                // A missing database throws and reports the property name goPlayContentDatabase,
                // rather than skipping the update.
                Intrinsics.throwUninitializedPropertyAccessException("goPlayContentDatabase");
                throw null;
            }
        }
    }
}
