/*
 * An Epoxy model for one ItemStandardEpoxyView that carries three values: an asset, a
 * BookshelfUtils and a database. Each setter records in a bit set that its value was given, and
 * addTo throws if any of the three is missing. bind copies the values into the view, and when a
 * previous model of this type is given, it copies only what changed. After binding, the view's
 * state-flag observer is registered again on the bookshelf's lifecycle owner. unbind clears
 * continue-watching and removes the watch-detail observer.
 */
package app.support;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.video.WatchDetail;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.ItemStandardEpoxyView;

import java.util.BitSet;

public final class ItemStandardEpoxyViewModel extends EpoxyModel<ItemStandardEpoxyView> implements GeneratedModel {
    public AssetItem assetModel;
    public BookshelfUtils bookshelfUtils;
    public GoPlayDB goPlayDatabase;
    /**
     * Bit 0 is the asset, bit 1 the bookshelf utils and bit 2 the database. A bit is set by its
     * setter even when the value is null.
     */
    public final BitSet requiredFlags = new BitSet(3);

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is registered with the controller before the required-value checks run.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Any of the three values missing throws IllegalStateException naming that value.
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        }
        if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
        if (this.requiredFlags.get(2)) {
            return;
        }
        throw new IllegalStateException("A value is required for goPlayContentDatabase");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof ItemStandardEpoxyViewModel) && super.equals(obj)) {
            ItemStandardEpoxyViewModel itemStandardEpoxyViewModel = (ItemStandardEpoxyViewModel) obj;
            AssetItem assetItem = this.assetModel;
            if (assetItem == null ? itemStandardEpoxyViewModel.assetModel != null : !assetItem.equals(itemStandardEpoxyViewModel.assetModel)) {
                return false;
            }
            // The bookshelf utils and the database are compared only by whether they are null, so
            // two models with different non-null instances still count as equal.
            if ((this.bookshelfUtils == null) != (itemStandardEpoxyViewModel.bookshelfUtils == null)) {
                return false;
            }
            return (this.goPlayDatabase == null) == (itemStandardEpoxyViewModel.goPlayDatabase == null);
        }
        return false;
    }

    @Override
    public final void bind(ItemStandardEpoxyView obj, EpoxyModel<?> previouslyBoundModel) {
        ItemStandardEpoxyView itemStandardEpoxyView = obj;
        // With no usable previous model, all three values are copied.
        if (!(previouslyBoundModel instanceof ItemStandardEpoxyViewModel)) {
            itemStandardEpoxyView.assetModel = this.assetModel;
            itemStandardEpoxyView.bookshelfUtils = this.bookshelfUtils;
            itemStandardEpoxyView.goPlayContentDatabase = this.goPlayDatabase;
            return;
        }
        ItemStandardEpoxyViewModel previous = (ItemStandardEpoxyViewModel) previouslyBoundModel;
        AssetItem assetItem = this.assetModel;
        // The asset is copied only when it differs by equals. The other two are copied only when
        // their null state changed, which matches how equals and hashCode treat them.
        if (assetItem == null ? previous.assetModel != null : !assetItem.equals(previous.assetModel)) {
            itemStandardEpoxyView.assetModel = this.assetModel;
        }
        BookshelfUtils bookshelf = this.bookshelfUtils;
        if ((bookshelf == null) != (previous.bookshelfUtils == null)) {
            itemStandardEpoxyView.bookshelfUtils = bookshelf;
        }
        GoPlayDB database = this.goPlayDatabase;
        if ((database == null) != (previous.goPlayDatabase == null)) {
            itemStandardEpoxyView.goPlayContentDatabase = database;
        }
    }

    @Override
    public final void bind(ItemStandardEpoxyView obj) {
        ItemStandardEpoxyView itemStandardEpoxyView = obj;
        itemStandardEpoxyView.assetModel = this.assetModel;
        itemStandardEpoxyView.bookshelfUtils = this.bookshelfUtils;
        itemStandardEpoxyView.goPlayContentDatabase = this.goPlayDatabase;
    }

    @Override
    public final int hashCode() {
        // The superclass hash is folded through HashCodes.combine first, then the three fields are
        // mixed in below.
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        AssetItem assetItem = this.assetModel;
        // The asset adds its own hash or 0. The other two add 1 or 0 for being set, so for a
        // folded value h, asset hash 7, bookshelf set and no database, the result is
        // ((h+7)*31+1)*31.
        return (((hashCode + (assetItem != null ? assetItem.hashCode() : 0)) * 31 + (this.bookshelfUtils != null ? 1 : 0)) * 31) + (this.goPlayDatabase != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code with wrap-content size on both axes, so no layout resource is
        // used.
        ItemStandardEpoxyView itemStandardEpoxyView = new ItemStandardEpoxyView(viewGroup.getContext());
        itemStandardEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemStandardEpoxyView;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout id exists because buildView creates the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the first argument, which Epoxy passes as the total span count, so the item
        // fills a whole row.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ItemStandardEpoxyView itemStandardEpoxyView) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, ItemStandardEpoxyView obj) {
    }

    @Override
    public final String toString() {
        StringBuilder builder = AppUtils2.startStringBuilder("ItemStandardEpoxyViewModel_{assetModel_AssetModel=");
        builder.append(this.assetModel);
        builder.append(", bookshelfUtils_BookshelfUtils=");
        builder.append(this.bookshelfUtils);
        builder.append(", goPlayContentDatabase_GoPlayDB=");
        builder.append(this.goPlayDatabase);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object itemStandardEpoxyViewObject, int i) {
        ItemStandardEpoxyView itemStandardEpoxyView = (ItemStandardEpoxyView) itemStandardEpoxyViewObject;
        // Epoxy validation fails here if the model's state changed between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object itemStandardEpoxyViewObject, int i) {
        ItemStandardEpoxyView itemStandardEpoxyView = (ItemStandardEpoxyView) itemStandardEpoxyViewObject;
        ItemStandardEpoxyView itemStandardEpoxyView2 = itemStandardEpoxyView;
        // The same validation runs again to catch changes made during the bind call itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        LifecycleOwner lifecycleOwner = itemStandardEpoxyView2.getBookshelfUtils().getLifecycleOwner();
        if (lifecycleOwner != null) {
            // Old observers are removed before one new observer is added, so repeated binds leave
            // only one observer. Nothing is observed when the bookshelf has no lifecycle owner.
            itemStandardEpoxyView2.getStateFlag().removeObservers(lifecycleOwner);
            itemStandardEpoxyView2.getStateFlag().observe(lifecycleOwner, new app.support.ObserverCallback2(itemStandardEpoxyView2, 3));
        }
    }

    @Override
    public final void unbind(ItemStandardEpoxyView itemStandardEpoxyView) {
        itemStandardEpoxyView.setContinueWatching(false);
        LiveData<WatchDetail> liveData = itemStandardEpoxyView.watchDetailLiveData;
        // The watch-detail observer is removed only when the LiveData exists and still has
        // observers.
        if (liveData != null && liveData.hasObservers()) {
            liveData.removeObserver(itemStandardEpoxyView.getWatchDetailObserver());
        }
    }

    @Override
    public final ItemStandardEpoxyViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final ItemStandardEpoxyViewModel setAsset(AssetItem value) {
        // Each setter marks its bit and calls onMutation before the field changes, so Epoxy can
        // reject changes to a model already added to a controller.
        requiredFlags.set(0);
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final ItemStandardEpoxyViewModel setBookshelfUtils(BookshelfUtils value) {
        requiredFlags.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }

    public final ItemStandardEpoxyViewModel setGoPlayContentDatabase(GoPlayDB value) {
        requiredFlags.set(2);
        onMutation();
        this.goPlayDatabase = value;
        return this;
    }
}
