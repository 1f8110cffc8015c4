/*
 * Epoxy model that builds a LandscapeScaledItemEpoxyView in code and copies three attributes onto
 * it: feedPosition text, assetModel and bookshelfUtils. Each setter marks a bit in requiredFields
 * and calls onMutation before storing its value, and addTo rejects the model if any of the three
 * was never set. bind copies every attribute, or only the changed ones when given a previous
 * model. After binding, handlePostBind re-registers the view's state observer on the bookshelf
 * lifecycle owner. equals, hashCode and the diffing bind look only at whether bookshelfUtils is
 * null.
 */
package app.support;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeItemQuizObserver;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeScaledItemEpoxyView;

import java.util.BitSet;

public final class LandscapeScaledItemEpoxyViewModel extends EpoxyModel implements GeneratedModel {
    public AssetItem assetModel;
    public BookshelfUtils bookshelfUtils;
    /**
     * Bit 0 marks assetModel, bit 1 marks bookshelfUtils and bit 2 marks feedPosition. The setters
     * set these bits and addTo checks them.
     */
    public final BitSet requiredFields;
    /**
     * Resolved to a string against the view's context at bind time, not when it is set.
     */
    public StringAttributeData feedPosition;

    public LandscapeScaledItemEpoxyViewModel() {
        this.requiredFields = new BitSet(3);
        this.feedPosition = new StringAttributeData();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        // Catches setter calls made after the model was added to a controller. i is the adapter
        // position used in the error.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        LandscapeScaledItemEpoxyView landscapeScaledItemEpoxyView = (LandscapeScaledItemEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // With no lifecycle owner, no observer is attached.
        LifecycleOwner lifecycleOwner = landscapeScaledItemEpoxyView.getBookshelfUtils().getLifecycleOwner();
        if (lifecycleOwner != null) {
            // Observers held for this owner are cleared before a new LandscapeItemQuizObserver is
            // added, so each bind registers a fresh observer for the view.
            landscapeScaledItemEpoxyView.getStateFlag().removeObservers(lifecycleOwner);
            landscapeScaledItemEpoxyView.getStateFlag().observe(lifecycleOwner, new LandscapeItemQuizObserver(landscapeScaledItemEpoxyView, 0));
        }
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The checks run after the controller add in the order feedPosition, assetModel,
        // bookshelfUtils. Example: a model with only assetModel set fails on the feedPosition
        // message.
        if (!this.requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for feedPosition");
        }
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        }
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LandscapeScaledItemEpoxyViewModel) || !super.equals(obj)) {
            return false;
        }
        LandscapeScaledItemEpoxyViewModel landscapeScaledItemEpoxyViewModel = (LandscapeScaledItemEpoxyViewModel) obj;
        landscapeScaledItemEpoxyViewModel.getClass();
        AssetItem assetItem = this.assetModel;
        if (assetItem == null ? landscapeScaledItemEpoxyViewModel.assetModel != null : !assetItem.equals(landscapeScaledItemEpoxyViewModel.assetModel)) {
            return false;
        }
        // Only the null state of bookshelfUtils is compared. Two models holding different non-null
        // instances therefore count as equal here, which matches hashCode adding just 1 or 0 for
        // this field.
        if ((this.bookshelfUtils == null) != (landscapeScaledItemEpoxyViewModel.bookshelfUtils == null)) {
            return false;
        }
        StringAttributeData attributeData = this.feedPosition;
        StringAttributeData attributeData2 = landscapeScaledItemEpoxyViewModel.feedPosition;
        if (attributeData != null) {
            if (!attributeData.equals(attributeData2)) {
                return false;
            }
        } else if (attributeData2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        LandscapeScaledItemEpoxyView landscapeScaledItemEpoxyView = (LandscapeScaledItemEpoxyView) obj;
        // Without a previous model of this type there is nothing to diff against, so every
        // attribute is copied.
        if (!(previousModel instanceof LandscapeScaledItemEpoxyViewModel)) {
            StringAttributeData attributeData = this.feedPosition;
            landscapeScaledItemEpoxyView.getContext();
            landscapeScaledItemEpoxyView.feedPosition = attributeData.toString(landscapeScaledItemEpoxyView.getContext());
            landscapeScaledItemEpoxyView.assetModel = this.assetModel;
            landscapeScaledItemEpoxyView.bookshelfUtils = this.bookshelfUtils;
            return;
        }
        LandscapeScaledItemEpoxyViewModel landscapeScaledItemEpoxyViewModel = (LandscapeScaledItemEpoxyViewModel) previousModel;
        StringAttributeData attributeData2 = this.feedPosition;
        // feedPosition is re-resolved against the context only when its data differs from the
        // previous model's.
        if (attributeData2 != null ? !attributeData2.equals(landscapeScaledItemEpoxyViewModel.feedPosition) : landscapeScaledItemEpoxyViewModel.feedPosition != null) {
            landscapeScaledItemEpoxyView.getContext();
            landscapeScaledItemEpoxyView.feedPosition = attributeData2.toString(landscapeScaledItemEpoxyView.getContext());
        }
        AssetItem assetItem = this.assetModel;
        if (assetItem != null ? !assetItem.equals(landscapeScaledItemEpoxyViewModel.assetModel) : landscapeScaledItemEpoxyViewModel.assetModel != null) {
            landscapeScaledItemEpoxyView.assetModel = this.assetModel;
        }
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        // The view's bookshelfUtils is replaced only when one model has it and the other does not.
        // Swapping one non-null instance for another leaves the view unchanged.
        if ((bookshelfUtils == null) != (landscapeScaledItemEpoxyViewModel.bookshelfUtils == null)) {
            landscapeScaledItemEpoxyView.bookshelfUtils = bookshelfUtils;
        }
    }

    @Override
    public final void bind(Object obj) {
        LandscapeScaledItemEpoxyView landscapeScaledItemEpoxyView = (LandscapeScaledItemEpoxyView) obj;
        StringAttributeData attributeData = this.feedPosition;
        landscapeScaledItemEpoxyView.getContext();
        landscapeScaledItemEpoxyView.feedPosition = attributeData.toString(landscapeScaledItemEpoxyView.getContext());
        landscapeScaledItemEpoxyView.assetModel = this.assetModel;
        landscapeScaledItemEpoxyView.bookshelfUtils = this.bookshelfUtils;
    }

    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        AssetItem assetItem = this.assetModel;
        // After HashCodes.combine mixes in super's hash, each field is folded in with factor 31.
        // Example: with assetModel null and bookshelfUtils set, this gives (base * 31 + 1) * 31,
        // and then the feedPosition hash is added.
        int hashCode2 = (((hashCode + (assetItem != null ? assetItem.hashCode() : 0)) * 31) + (this.bookshelfUtils != null ? 1 : 0)) * 31;
        StringAttributeData attributeData = this.feedPosition;
        return hashCode2 + (attributeData != null ? attributeData.hashCode() : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        LandscapeScaledItemEpoxyView landscapeScaledItemEpoxyView = new LandscapeScaledItemEpoxyView(viewGroup.getContext());
        // The item fills the parent's width and sizes its height to its content.
        landscapeScaledItemEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return landscapeScaledItemEpoxyView;
    }

    @Override
    public final String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("LandscapeScaledItemEpoxyViewModel_{assetModel_AssetModel=");
        startStringBuilder.append(this.assetModel);
        startStringBuilder.append(", bookshelfUtils_BookshelfUtils=");
        startStringBuilder.append(this.bookshelfUtils);
        startStringBuilder.append(", feedPosition_StringAttributeData=");
        startStringBuilder.append(this.feedPosition);
        startStringBuilder.append("}");
        startStringBuilder.append(super.toString());
        return startStringBuilder.toString();
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // In Epoxy's signature the first argument is the total span count, so returning it makes
        // the item span the full row.
        return i;
    }

    @Override
    public final boolean shouldSaveViewState() {
        // Tells Epoxy to save and restore this view's state across recycling.
        return true;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
    }

    @Override
    public final void unbind(Object obj) {
    }

    public final LandscapeScaledItemEpoxyViewModel assetModel(AssetItem value) {
        // Every setter follows the same order: mark the required bit, call onMutation, then store.
        // This lets onMutation reject a change to a model a controller has already taken.
        requiredFields.set(0);
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final LandscapeScaledItemEpoxyViewModel bookshelfUtils(BookshelfUtils value) {
        requiredFields.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }

    public final LandscapeScaledItemEpoxyViewModel feedPosition(CharSequence value) {
        requiredFields.set(2);
        onMutation();
        // The existing StringAttributeData is updated in place, not replaced.
        this.feedPosition.setValue(value);
        return this;
    }
}
