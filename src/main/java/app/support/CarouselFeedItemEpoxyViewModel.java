/*
 * Epoxy model that shows one asset item in a programmatically built carousel feed view, together
 * with a helper object. The two chained setters record which attributes were given, and addTo
 * rejects the model unless both were. bind copies both fields onto the view, or only changed ones
 * when Epoxy passes the previous model. After each bind, an observer on the view's playback flag
 * is registered under the helper's lifecycle owner, and unbind removes it. Equality and hashing
 * compare the asset by value but the helper only by whether it is null.
 */
package app.support;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.CarouselFeedItemEpoxyView;

import java.util.BitSet;

public final class CarouselFeedItemEpoxyViewModel extends EpoxyModel implements GeneratedModel {

    /**
     * Compared with equals() in bind, equals and hashCode, so a new but equal asset causes no
     * rebind.
     */
    public AssetItem assetModel;

    /**
     * Only whether this is null affects equality, hashing and diff binding; two different non-null
     * helpers count as the same.
     */
    public BookshelfUtils bookshelfUtils;

    /**
     * Bit 0 marks assetModel as assigned and bit 1 marks bookshelfUtils. The setters set these
     * bits even when the value is null, so an explicit null still passes addTo.
     */
    public final BitSet assignedAttributes = new BitSet(2);

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        BitSet bitSet = this.assignedAttributes;
        // assetModel is checked first, so a model missing both attributes reports assetModel.
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        }
        if (bitSet.get(1)) {
            return;
        }
        throw new IllegalStateException("A value is required for bookshelfUtils");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previousModel) {
        CarouselFeedItemEpoxyView view = (CarouselFeedItemEpoxyView) obj;
        if (!(previousModel instanceof CarouselFeedItemEpoxyViewModel)) {
            view.assetModel = this.assetModel;
            view.bookshelfUtils = this.bookshelfUtils;
            return;
        }
        CarouselFeedItemEpoxyViewModel previous = (CarouselFeedItemEpoxyViewModel) previousModel;
        AssetItem assetItem = this.assetModel;
        if (assetItem == null ? previous.assetModel != null : !assetItem.equals(previous.assetModel)) {
            view.assetModel = this.assetModel;
        }
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        // The view's helper is replaced only when null-ness flips. A different non-null helper
        // leaves the view holding the old one.
        if ((bookshelfUtils == null) != (previous.bookshelfUtils == null)) {
            view.bookshelfUtils = bookshelfUtils;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        CarouselFeedItemEpoxyView view = (CarouselFeedItemEpoxyView) obj;
        view.assetModel = this.assetModel;
        view.bookshelfUtils = this.bookshelfUtils;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CarouselFeedItemEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CarouselFeedItemEpoxyViewModel other = (CarouselFeedItemEpoxyViewModel) obj;
        AssetItem assetItem = this.assetModel;
        if (assetItem == null ? other.assetModel != null : !assetItem.equals(other.assetModel)) {
            return false;
        }
        // Matches hashCode below: the helper contributes only its presence.
        return (this.bookshelfUtils == null) == (other.bookshelfUtils == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        AssetItem assetItem = this.assetModel;
        // The asset's hash is added, then the helper adds 1 if present and 0 if not, which keeps
        // hashing consistent with equals.
        return (hashCode + (assetItem != null ? assetItem.hashCode() : 0)) * 31 + (this.bookshelfUtils != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        // The view gets full width and wraps its content height, because no layout resource is
        // used (see getDefaultLayout).
        CarouselFeedItemEpoxyView carouselFeedItemEpoxyView = new CarouselFeedItemEpoxyView(viewGroup.getContext());
        carouselFeedItemEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return carouselFeedItemEpoxyView;
    }

    @Override // app.support.BindCallbacks
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        // Compares the model against the state recorded when it was added to the controller and
        // fails if it differs.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // app.support.BindCallbacks
    public final void handlePostBind(Object obj, int position) {
        CarouselFeedItemEpoxyView view = (CarouselFeedItemEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Observers for this owner are removed before one is added, so repeated binds of the same
        // view leave a single observer on the playback flag.
        LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
        if (lifecycleOwner != null) {
            view.getPlaybackFlag().removeObservers(lifecycleOwner);
            view.getPlaybackFlag().observe(lifecycleOwner, new ChangeObserver2(view, 3));
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return AppUtils2.startStringBuilder("CarouselFeedItemEpoxyViewModel_{assetModel_AssetModel=").append(this.assetModel)
                .append(", bookshelfUtils_BookshelfUtils=").append(this.bookshelfUtils).append("}").append(super.toString()).toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int state, Object obj) {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        CarouselFeedItemEpoxyView view = (CarouselFeedItemEpoxyView) obj;
        // Unlike the post-bind path, this checks the helper for null before asking it for a
        // lifecycle owner.
        if (view.getBookshelfUtils() != null) {
            LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
            if (lifecycleOwner != null) {
                view.getPlaybackFlag().removeObservers(lifecycleOwner);
            }
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Views come only from buildView, so asking for a layout id always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int count, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole grid row.
        return count;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float ratio, float otherRatio, int size, int otherSize, Object obj) {
    }

    public final CarouselFeedItemEpoxyViewModel assetModel(AssetItem value) {
        // The bit is set before onMutation, which lets Epoxy reject a change made after the model
        // was added.
        assignedAttributes.set(0);
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final CarouselFeedItemEpoxyViewModel bookshelfUtils(BookshelfUtils value) {
        assignedAttributes.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }
}
