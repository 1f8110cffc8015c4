/*
 * An Epoxy model that passes an asset item and a bookshelf helper to a landscape small item view
 * built in code. The setters mark each value as assigned in a bit set and call onMutation, and
 * addTo rejects the model if either value was never set. Plain binding copies both values onto the
 * view, while the diff-aware bind copies only those that changed against the previous model.
 * Equality and hashing compare the asset by value but the helper only by whether it is null. After
 * binding, the view's attach signal is re-observed on the helper's lifecycle owner.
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
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeSmallItemEpoxyView;

import java.util.BitSet;

public final class LandscapeSmallItemEpoxyViewModel extends EpoxyModel implements GeneratedModel {
    public AssetItem assetModel;
    public BookshelfUtils bookshelfUtils;

    /**
     * Bit 0 is set by setAsset and bit 1 by setBookshelfUtils; assigning null still counts as
     * assigned.
     */
    public final BitSet assignedFields = new BitSet(2);

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        LandscapeSmallItemEpoxyView view = (LandscapeSmallItemEpoxyView) object;
        // Fails if the model was mutated after being added to a controller; the adapter position
        // is passed along with the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        LandscapeSmallItemEpoxyView view = (LandscapeSmallItemEpoxyView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Removing the owner's existing observers first keeps repeated binds from stacking
        // observers. Without a lifecycle owner, nothing is observed.
        LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();

        if (lifecycleOwner != null) {
            view.getOnAttached().removeObservers(lifecycleOwner);
            view.getOnAttached().observe(lifecycleOwner, new ChangeObserver(view, 2));
        }
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Registration and debug validation run before the required-value checks, so a missing
        // value throws only after the model has been handed to the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);

        // The asset is checked first, so when both values are missing the message names
        // assetModel.
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        } else if (!this.assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof LandscapeSmallItemEpoxyViewModel)) {
            return false;
        } else {
            if (super.equals(object)) {
                LandscapeSmallItemEpoxyViewModel other = (LandscapeSmallItemEpoxyViewModel) object;
                other.getClass();
                AssetItem assetModel = this.assetModel;
                if (assetModel != null ? !assetModel.equals(other.assetModel) : other.assetModel != null) {
                    return false;
                } else {
                    // Two models with different non-null helpers count as equal, because only the
                    // helpers' nullness is compared.
                    return (this.bookshelfUtils == null) == (other.bookshelfUtils == null);
                }
            }
            return false;
        }
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        LandscapeSmallItemEpoxyView landscapeSmallItemEpoxyView = (LandscapeSmallItemEpoxyView) obj;

        // When the previous model has another type, both values are copied unconditionally, as in
        // the single-argument bind.
        if (!(epoxyModel instanceof LandscapeSmallItemEpoxyViewModel)) {
            landscapeSmallItemEpoxyView.assetModel = this.assetModel;
            landscapeSmallItemEpoxyView.bookshelfUtils = this.bookshelfUtils;
            return;
        }
        LandscapeSmallItemEpoxyViewModel other = (LandscapeSmallItemEpoxyViewModel) epoxyModel;
        AssetItem assetModel = this.assetModel;

        // The asset is reassigned only when it differs by equals from the previous model's asset.
        if ((assetModel != null ? !assetModel.equals(other.assetModel) : other.assetModel != null)) {
            landscapeSmallItemEpoxyView.assetModel = this.assetModel;
        }
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;

        // The helper is reassigned only when exactly one of the two models has it null. Example:
        // previous null and this non-null gives true == true, so it is assigned; two different
        // non-null helpers leave the view's helper unchanged.
        if (!((bookshelfUtils == null) != (other.bookshelfUtils != null))) {
            landscapeSmallItemEpoxyView.bookshelfUtils = bookshelfUtils;
        }
    }

    @Override
    public final void bind(Object object) {
        LandscapeSmallItemEpoxyView landscapeSmallItemEpoxyView = (LandscapeSmallItemEpoxyView) object;
        landscapeSmallItemEpoxyView.assetModel = this.assetModel;
        landscapeSmallItemEpoxyView.bookshelfUtils = this.bookshelfUtils;
    }

    @Override
    public final int hashCode() {
        int result1 = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        AssetItem assetModel = this.assetModel;
        // The helper contributes 1 or 0 by nullness, matching equals, while the asset contributes
        // its own hash or 0.
        return (result1 + (assetModel != null ? assetModel.hashCode() : 0)) * 31 + (this.bookshelfUtils != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code at full width and wrapped height, which is why
        // getDefaultLayout throws.
        LandscapeSmallItemEpoxyView view = new LandscapeSmallItemEpoxyView(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the first argument unchanged, so the span equals whatever count the caller
        // passes there.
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
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        // The visibility callbacks and unbind only cast the view and take no further action.
        LandscapeSmallItemEpoxyView landscapeSmallItemEpoxyView = (LandscapeSmallItemEpoxyView) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        LandscapeSmallItemEpoxyView landscapeSmallItemEpoxyView = (LandscapeSmallItemEpoxyView) obj;
    }

    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("LandscapeSmallItemEpoxyViewModel_{assetModel_AssetModel=");
        sb.append(this.assetModel);
        sb.append(", bookshelfUtils_BookshelfUtils=");
        sb.append(this.bookshelfUtils);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void unbind(Object obj) {
        LandscapeSmallItemEpoxyView landscapeSmallItemEpoxyView = (LandscapeSmallItemEpoxyView) obj;
    }

    @Override
    public final LandscapeSmallItemEpoxyViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final LandscapeSmallItemEpoxyViewModel setAsset(AssetItem value) {
        assignedFields.set(0);
        // The bit is marked and onMutation is called before the value is stored, so if onMutation
        // throws, the field keeps its old value while the bit is already set.
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final LandscapeSmallItemEpoxyViewModel setBookshelfUtils(BookshelfUtils value) {
        assignedFields.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }
}
