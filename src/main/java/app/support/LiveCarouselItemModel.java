/*
 * Epoxy model for a LiveCarouselItemEpoxyView that is built in code rather than from a layout.
 * Builder-style setters store the asset, the bookshelf helper and the feed position text, and
 * record each one in assignedFlags; addTo refuses the model unless all three were set. Binding
 * copies the values onto the view, either all of them or only those that differ from a previous
 * model. After binding, the view's visibility subject is observed so the view re-renders when it
 * changes. equals and hashCode compare the asset and feed position by value, but the bookshelf
 * helper only by whether it is present.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveCarouselItemEpoxyView;

import java.util.BitSet;

public final class LiveCarouselItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Compared only as null or non-null in equals, hashCode and diff binding, so swapping one
     * non-null helper for another does not count as a change.
     */
    public BookshelfUtils bookshelfUtils;

    public AssetItem assetModel;

    public StringAttributeData feedPosition;

    /**
     * Records which setters ran: bit 0 for assetModel, bit 1 for bookshelfUtils and bit 3 for
     * feedPosition.
     */
    public final BitSet assignedFlags = new BitSet(4);

    public LiveCarouselItemModel() {
        // feedPosition always holds an object, so the setter only updates its value and bind can
        // convert it without a null check.
        StringAttributeData attributeData = new StringAttributeData();
        this.feedPosition = attributeData;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so a request for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        LiveCarouselItemEpoxyView view = (LiveCarouselItemEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        LiveCarouselItemEpoxyView view = (LiveCarouselItemEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Observe the view's state only when an owner is available
        LifecycleOwner owner = view.getBookshelfUtils().getLifecycleOwner();
        if (owner != null) {
            // Removing the owner's observers first keeps a rebound view from piling up observers
            // that would each call renderFeedItem.
            view.getVisibilitySubject().removeObservers(owner);
            view.getVisibilitySubject().observe(owner, visible -> view.renderFeedItem());
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The checks run after the model is added to the controller, in the order feedPosition,
        // assetModel, bookshelfUtils, and the first missing value is named in the exception.
        if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for feedPosition");
        } else if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        } else if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final void unbind(Object obj) {
        LiveCarouselItemEpoxyView view = (LiveCarouselItemEpoxyView) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        LiveCarouselItemEpoxyView view = (LiveCarouselItemEpoxyView) obj;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        LiveCarouselItemEpoxyView view = (LiveCarouselItemEpoxyView) obj;
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Returns the full span count, so the item fills a whole grid row; e.g. with 3 spans it
        // takes all 3.
        return spanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void bind(Object obj) {
        LiveCarouselItemEpoxyView view = (LiveCarouselItemEpoxyView) obj;
        StringAttributeData feedPosition = this.feedPosition;
        view.getContext();
        // The attribute is resolved to a string with the view's context before being stored on the
        // view.
        view.feedPosition = feedPosition.toString(view.getContext());
        view.assetModel = this.assetModel;
        view.bookshelfUtils = this.bookshelfUtils;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveCarouselItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LiveCarouselItemModel liveCarouselItemModel = (LiveCarouselItemModel) obj;
        AssetItem assetItem = this.assetModel;
        // The asset is compared with equals and the helper only by null-ness; e.g. two models with
        // different non-null helpers and equal other fields are equal.
        if ((assetItem == null ? liveCarouselItemModel.assetModel != null : !assetItem.equals(liveCarouselItemModel.assetModel)) || (this.bookshelfUtils == null) != (liveCarouselItemModel.bookshelfUtils == null)) {
            return false;
        }
        StringAttributeData attributeData = this.feedPosition;
        StringAttributeData attributeData2 = liveCarouselItemModel.feedPosition;
        if (attributeData == null ? attributeData2 != null : !attributeData.equals(attributeData2)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(Object view, EpoxyModel eModel) {
        LiveCarouselItemEpoxyView view2 = (LiveCarouselItemEpoxyView) view;
        // With no comparable previous model, every value is copied, as in bind(Object).
        if (!(eModel instanceof LiveCarouselItemModel)) {
            StringAttributeData feedPosition = this.feedPosition;
            view2.getContext();
            view2.feedPosition = feedPosition.toString(view2.getContext());
            view2.assetModel = this.assetModel;
            view2.bookshelfUtils = this.bookshelfUtils;
            return;
        }
        LiveCarouselItemModel liveCarouselItemModel = (LiveCarouselItemModel) eModel;
        StringAttributeData feedPosition2 = this.feedPosition;
        // Only fields that differ from the previous model are copied, so an unchanged asset or
        // text is not reassigned.
        if (feedPosition2 != null ? !feedPosition2.equals(liveCarouselItemModel.feedPosition) : liveCarouselItemModel.feedPosition != null) {
            StringAttributeData feedPosition3 = this.feedPosition;
            view2.getContext();
            view2.feedPosition = feedPosition3.toString(view2.getContext());
        }
        AssetItem assetItem = this.assetModel;
        if (!(assetItem == null ? liveCarouselItemModel.assetModel == null : assetItem.equals(liveCarouselItemModel.assetModel))) {
            view2.assetModel = this.assetModel;
        }
        // Because the helper is compared by presence only, a different non-null helper is not
        // copied onto a reused view.
        if ((this.bookshelfUtils == null) != (liveCarouselItemModel.bookshelfUtils == null)) {
            view2.bookshelfUtils = this.bookshelfUtils;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int result = super.hashCode();
        AssetItem assetItem = this.assetModel;
        // Mixes the parent hash through HashCodes.combine with constant zeros, then adds the asset
        // hash and a 1 or 0 for helper presence. The feed position hash goes in after a factor of
        // 961 (31 times 31). This uses the same fields that equals checks.
        int hashCode = ((HashCodes.combine(result, 31, 0, 31, 0, 31, 0, 31, 0, 31) + (assetItem != null ? assetItem.hashCode() : 0)) * 31) + (this.bookshelfUtils != null ? 1 : 0);
        StringAttributeData attributeData = this.feedPosition;
        return (hashCode * 961) + (attributeData != null ? attributeData.hashCode() : 0);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new LiveCarouselItemEpoxyView(parent.getContext());
        // Full width and content height; margin params let the parent apply margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("LiveCarouselItemEpoxyViewModel_{assetModel_AssetModel=");
        sb.append(this.assetModel);
        sb.append(", bookshelfUtils_BookshelfUtils=");
        sb.append(this.bookshelfUtils);
        sb.append(", itemHasActiveReminder_Boolean=");
        sb.append(false);
        sb.append(", feedPosition_StringAttributeData=");
        sb.append(this.feedPosition);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final int getViewType() {
        // Every instance reports view type 0.
        return 0;
    }

    public final LiveCarouselItemModel assetModel(AssetItem value) {
        assignedFlags.set(0);
        // onMutation runs before the write, so a model already added to a controller is flagged
        // before its state changes.
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final LiveCarouselItemModel bookshelfUtils(BookshelfUtils value) {
        assignedFlags.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }

    public final LiveCarouselItemModel feedPosition(CharSequence value) {
        assignedFlags.set(3);
        onMutation();
        // Updates the value inside the existing attribute object rather than replacing it.
        this.feedPosition.setValue(value);
        return this;
    }
}
