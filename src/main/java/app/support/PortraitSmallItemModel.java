/*
 * Epoxy model for a small portrait item whose view is built in code. The fluent setters record
 * each assigned attribute in assignedAttributes, which addTo requires. bind copies the asset and
 * bookshelf utilities onto the view. handlePostBind then subscribes the view to its visibility
 * flag, using the lifecycle owner from those utilities. equals and hashCode compare the asset by
 * value and the utilities only by presence.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.PortraitSmallItemEpoxyView;

import java.util.BitSet;

public final class PortraitSmallItemModel extends EpoxyModel implements GeneratedModel {

    public AssetItem assetModel;

    public BookshelfUtils bookshelfUtils;

    // bit 0: assetModel set, bit 1: bookshelfUtils set
    public final BitSet assignedAttributes = new BitSet(2);

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        PortraitSmallItemEpoxyView view = (PortraitSmallItemEpoxyView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The owner comes from the view's utilities; a null owner skips the subscription entirely.
        LifecycleOwner owner = view.getBookshelfUtils().getLifecycleOwner();
        if (owner != null) {
            // Removing the owner's earlier observers first keeps each rebind from stacking another
            // observer.
            view.getVisibleFlag().removeObservers(owner);
            view.getVisibleFlag().observe(owner, new ChangeObserver2(view, 4));
        }
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // assetModel is checked first, so it is the one named when both are missing.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PortraitSmallItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PortraitSmallItemModel that = (PortraitSmallItemModel) o;
        AssetItem assetModel = this.assetModel;
        // Null-safe: two null assets are equal.
        if (assetModel != null ? !assetModel.equals(that.assetModel) : that.assetModel != null) {
            return false;
        }
        // the utils are only compared by presence
        return (bookshelfUtils == null) == (that.bookshelfUtils == null);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        PortraitSmallItemEpoxyView view = (PortraitSmallItemEpoxyView) object;
        // Without a previous model of this type, both fields are assigned outright.
        if (!(previousModel instanceof PortraitSmallItemModel)) {
            view.assetModel = this.assetModel;
            view.bookshelfUtils = this.bookshelfUtils;
        } else {
            PortraitSmallItemModel that = (PortraitSmallItemModel) previousModel;
            AssetItem assetModel = this.assetModel;
            // The asset is reassigned only when it is unequal to the previous one.
            if (assetModel != null ? !assetModel.equals(that.assetModel) : that.assetModel != null) {
                view.assetModel = this.assetModel;
            }
            BookshelfUtils bookshelfUtils = this.bookshelfUtils;
            // Follows the presence-only rule of equals for the utilities.
            if ((bookshelfUtils == null) != (that.bookshelfUtils == null)) {
                view.bookshelfUtils = bookshelfUtils;
            }
        }
    }

    @Override
    public final void bind(Object object) {
        PortraitSmallItemEpoxyView view = (PortraitSmallItemEpoxyView) object;
        view.assetModel = assetModel;
        view.bookshelfUtils = bookshelfUtils;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        AssetItem assetModel = this.assetModel;
        // With a null asset and utilities set, this yields result*31 + 1.
        return (result + (assetModel != null ? assetModel.hashCode() : 0)) * 31 + (bookshelfUtils != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup group) {
        View view = new PortraitSmallItemEpoxyView(group.getContext());
        // Fills the parent's width and wraps the content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final String toString() {
        // Both fields are listed, followed by the base class text.
        return StringBuilders.start("PortraitSmallItemEpoxyViewModel_{assetModel_AssetModel=").append(assetModel)
                .append(", bookshelfUtils_BookshelfUtils=").append(bookshelfUtils).append("}").append(super.toString()).toString();
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item span a whole grid row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so id can be chained with the setters.
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
    }

    /**
     * Nothing is undone here; observers are only cleared on the next handlePostBind with the same
     * owner.
     */
    @Override
    public final void unbind(Object object) {
    }

    /**
     * onMutation runs before the field changes, which lets the base class check the edit first.
     * The bit satisfies the check in addTo even when value is null.
     */
    public final PortraitSmallItemModel assetModel(AssetItem value) {
        assignedAttributes.set(0);
        onMutation();
        this.assetModel = value;
        return this;
    }

    /**
     * Same order as assetModel: set bit 1, notify, then assign.
     */
    public final PortraitSmallItemModel bookshelfUtils(BookshelfUtils value) {
        assignedAttributes.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }
}
