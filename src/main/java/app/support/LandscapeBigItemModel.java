/*
 * Epoxy model that builds a LandscapeBigItemEpoxyView in code and copies an asset item and a
 * bookshelf helper into it. Each setter marks its value as given in a two-bit set, and addTo
 * throws if either value was never set. When rebinding against a previous model of this class,
 * only changed values are written. After every bind, the view's state flag is observed again under
 * the helper's lifecycle owner. Equality and hashing compare the asset by value but the helper
 * only by whether it is null.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeBigItemEpoxyView;

import java.util.BitSet;

public final class LandscapeBigItemModel extends EpoxyModel
        implements GeneratedModel {
    public AssetItem assetModel$Asset;
    public BookshelfUtils bookshelfUtils;
    /**
     * Bit 0 marks assetModel as set and bit 1 marks bookshelfUtils. A setter called with null
     * still sets its bit.
     */
    public final BitSet requiredFlags$ = new BitSet(2);

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(Object o) {
        LandscapeBigItemEpoxyView object = (LandscapeBigItemEpoxyView) o;
        object.assetModel = this.assetModel$Asset;
        object.bookshelfUtils = this.bookshelfUtils;
    }

    @Override
    public final void bind(Object o, EpoxyModel previousModel) {
        LandscapeBigItemEpoxyView object = (LandscapeBigItemEpoxyView) o;
        if (!(previousModel instanceof LandscapeBigItemModel)) {
            object.assetModel = this.assetModel$Asset;
            object.bookshelfUtils = this.bookshelfUtils;
            return;
        }
        LandscapeBigItemModel that = (LandscapeBigItemModel) previousModel;
        // Null-safe comparison: the asset is written to the view only when it differs from the
        // previous model's asset.
        if (this.assetModel$Asset == null
                ? that.assetModel$Asset != null
                : !this.assetModel$Asset.equals(that.assetModel$Asset)) {
            object.assetModel = this.assetModel$Asset;
        }
        // Only a switch between null and non-null rewrites the helper, so a different non-null
        // helper instance is not copied to the view.
        if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            object.bookshelfUtils = this.bookshelfUtils;
        }
    }

    @Override
    public final void unbind(Object object) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object o, int position) {
        LandscapeBigItemEpoxyView object = (LandscapeBigItemEpoxyView) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Observers tied to this owner are removed first, so repeated binds do not stack handlers
        // on the same state flag. Without an owner, no observer is registered.
        LifecycleOwner lifecycleOwner = object.getBookshelfUtils().getLifecycleOwner();
        if (lifecycleOwner != null) {
            object.getStateFlag().removeObservers(lifecycleOwner);
            object.getStateFlag().observe(lifecycleOwner, new StateChangeHandler(object, 1));
        }
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {}

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object object) {}

    @Override
    public final View buildView(ViewGroup parent) {
        View v = new LandscapeBigItemEpoxyView(parent.getContext());
        // The view fills the parent's width and wraps its content's height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LandscapeBigItemModel) || !super.equals(o)) {
            return false;
        }
        final LandscapeBigItemModel that = (LandscapeBigItemModel) o;
        if ((assetModel$Asset != null ? !assetModel$Asset.equals(that.assetModel$Asset)
                        : that.assetModel$Asset != null)) {
            return false;
        }
        // Matches the rebind rule: helpers compare only by nullness, so two models with different
        // non-null helpers are equal.
        if ((bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Each step adds a part and multiplies by 31. The helper adds only 1 or 0, which keeps the
        // hash in line with nullness-only equality.
        result = (result + (assetModel$Asset != null ? assetModel$Asset.hashCode() : 0)) * 31;
        return result + (bookshelfUtils != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "LandscapeBigItemEpoxyViewModel_{"
                + "assetModel_AssetModel="
                + assetModel$Asset
                + ", bookshelfUtils_BookshelfUtils="
                + bookshelfUtils
                + "}"
                + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so in a grid the item takes a whole row.
        return totalSpanCount;
    }

    /**
     * addInternal and addWithDebugValidation(controller) run first. Then a missing bit 0 (assetModel) or bit 1
     * (bookshelfUtils) throws IllegalStateException.
     */
    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags$.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        }
        if (!requiredFlags$.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final LandscapeBigItemModel assetModel(AssetItem value) {
        requiredFlags$.set(0);
        // onMutation runs before the field changes, giving Epoxy the chance to check that the
        // model is not being changed after it was added.
        onMutation();
        this.assetModel$Asset = value;
        return this;
    }

    public final LandscapeBigItemModel bookshelfUtils(BookshelfUtils value) {
        requiredFlags$.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }
}
