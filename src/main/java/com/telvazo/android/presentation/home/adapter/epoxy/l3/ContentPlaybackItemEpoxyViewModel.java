/*
 * Describes one content-playback feed row for Epoxy. Chained setters fill assetModel,
 * bookshelfUtils and feedPosition and mark each one in assignedFlags, and addTo() refuses the
 * model until all three are set. bind then copies the fields onto a ContentPlaybackItemEpoxyView
 * that buildView() creates in code. When Epoxy rebinds a view over an earlier model of this type,
 * bind(view, previousModel) writes only the fields that differ. After binding, handlePostBind()
 * subscribes the view's playback flag through the lifecycle owner exposed by the view's
 * bookshelfUtils, and equals() and hashCode() use the same fields so Epoxy's diffing can tell
 * whether a row changed.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import app.support.AssetItem;
import com.airbnb.epoxy.StringAttributeData;
import androidx.lifecycle.LifecycleOwner;
import app.support.AppUtils2;

import android.view.View;
import android.view.ViewGroup;

import com.telvazo.android.common.bookshelf.BookshelfUtils;

import java.util.BitSet;

/**
 * Model that binds assetModel, bookshelfUtils and feedPosition onto a
 * ContentPlaybackItemEpoxyView. bookshelfUtils counts only by null-ness in equals, hashCode and
 * bind(view, previousModel).
 */
public final class ContentPlaybackItemEpoxyViewModel extends com.airbnb.epoxy.EpoxyModel implements GeneratedModel {

    public AssetItem assetModel;
    public BookshelfUtils bookshelfUtils;
    public StringAttributeData feedPosition;
    /**
     * Bit 0 marks assetModel, bit 1 bookshelfUtils and bit 2 feedPosition as assigned. addTo() throws
     * IllegalStateException for any bit still clear.
     */
    public final BitSet assignedFlags = new BitSet(3);

    public ContentPlaybackItemEpoxyViewModel() {
        // feedPosition starts non-null because bind(view) and the full path of bind(view, previousModel) read
        // feedPosition.value without a null check.
        feedPosition = new StringAttributeData();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object viewObject, int position) {
        ContentPlaybackItemEpoxyView view = (ContentPlaybackItemEpoxyView) viewObject;
        // Epoxy throws with this message if the model's hash no longer matches the one recorded
        // when it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object viewObject, int position) {
        ContentPlaybackItemEpoxyView view = (ContentPlaybackItemEpoxyView) viewObject;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Bind has already handed bookshelfUtils to the view, so the owner is read through the
        // view; with no owner the playback flag is left unobserved.
        LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
        if (lifecycleOwner != null) {
            ContentPlaybackFeedItemObserver renderFeedItem = new ContentPlaybackFeedItemObserver(view);
            // Clearing this owner's earlier observers first means rebinding a recycled view does
            // not leave earlier ContentPlaybackFeedItemObserver callbacks attached.
            view.getPlaybackFlag().removeObservers(lifecycleOwner);
            view.getPlaybackFlag().observe(lifecycleOwner, renderFeedItem::invoke);
        }
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The required-field checks run after the model is registered, and feedPosition is tested
        // first, so a model with no fields set fails with the feedPosition message.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for feedPosition");
        }
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        }
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContentPlaybackItemEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ContentPlaybackItemEpoxyViewModel other = (ContentPlaybackItemEpoxyViewModel) obj;
        // assetModel is compared by its own equals, with two nulls counting as equal; feedPosition
        // below is compared the same way through StringAttributeData.equals.
        AssetItem assetItem = this.assetModel;
        if (assetItem != null ? !assetItem.equals(other.assetModel) : other.assetModel != null) {
            return false;
        }
        if ((this.bookshelfUtils == null) != (other.bookshelfUtils == null)) {
            return false;
        }
        StringAttributeData attributeData = this.feedPosition;
        if (attributeData != null ? !attributeData.equals(other.feedPosition) : other.feedPosition != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(Object obj, com.airbnb.epoxy.EpoxyModel previousModel) {
        ContentPlaybackItemEpoxyView view = (ContentPlaybackItemEpoxyView) obj;
        // A null previousModel or one of another type means the view may hold anything, so all
        // three fields are written in full, as in bind(view).
        if (!(previousModel instanceof ContentPlaybackItemEpoxyViewModel)) {
            StringAttributeData attributeData = this.feedPosition;
            view.getContext();
            view.feedPosition = attributeData.toString(view.getContext());
            view.assetModel = this.assetModel;
            view.bookshelfUtils = this.bookshelfUtils;
        } else {
            ContentPlaybackItemEpoxyViewModel other = (ContentPlaybackItemEpoxyViewModel) previousModel;
            StringAttributeData attributeData = this.feedPosition;
            // feedPosition is turned into a String with the view's context only when it differs,
            // which skips the conversion when an unchanged row is rebound.
            if (attributeData != null ? !attributeData.equals(other.feedPosition) : other.feedPosition != null) {
                StringAttributeData current = this.feedPosition;
                view.getContext();
                view.feedPosition = current.toString(view.getContext());
            }
            AssetItem assetItem = this.assetModel;
            if (assetItem != null ? !assetItem.equals(other.assetModel) : other.assetModel != null) {
                view.assetModel = this.assetModel;
            }
            BookshelfUtils bookshelfUtils = this.bookshelfUtils;
            // A different but still non-null bookshelfUtils leaves the view's existing instance in
            // place, since only a change of null-ness is written.
            if ((bookshelfUtils == null) != (other.bookshelfUtils == null)) {
                view.bookshelfUtils = bookshelfUtils;
            }
        }
    }

    @Override
    public final void bind(Object obj) {
        ContentPlaybackItemEpoxyView view = (ContentPlaybackItemEpoxyView) obj;
        StringAttributeData attributeData = this.feedPosition;
        view.getContext();
        view.feedPosition = attributeData.toString(view.getContext());
        view.assetModel = this.assetModel;
        view.bookshelfUtils = this.bookshelfUtils;
    }

    @Override
    public final int hashCode() {
        // Example: if the combined base is 2, assetModel hashes to 5, bookshelfUtils is set and
        // feedPosition hashes to 0, the result is ((2 + 5) * 31 + 1) * 31 + 0 = 6758; int overflow
        // simply wraps.
        int base = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        AssetItem assetItem = this.assetModel;
        int hash = ((base + (assetItem != null ? assetItem.hashCode() : 0)) * 31 + (this.bookshelfUtils != null ? 1 : 0)) * 31;
        StringAttributeData attributeData = this.feedPosition;
        return hash + (attributeData != null ? attributeData.hashCode() : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view takes the parent's full width and wraps its height; MarginLayoutParams lets the
        // parent apply margins.
        ContentPlaybackItemEpoxyView contentPlaybackItemEpoxyView = new ContentPlaybackItemEpoxyView(viewGroup.getContext());
        contentPlaybackItemEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return contentPlaybackItemEpoxyView;
    }

    @Override
    public final String toString() {
        return AppUtils2.startStringBuilder("ContentPlaybackItemEpoxyViewModel_{assetModel_AssetModel=").append(this.assetModel)
                .append(", bookshelfUtils_BookshelfUtils=").append(this.bookshelfUtils).append(", feedPosition_StringAttributeData=")
                .append(this.feedPosition).append("}").append(super.toString()).toString();
    }

    @Override
    public final int getDefaultLayout() {
        // Views are built in code by buildView(), so there is no layout resource id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the first argument unchanged, so the row spans whatever count Epoxy passes
        // there.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
    }

    @Override
    public final void unbind(Object obj) {
    }

    /**
     * onMutation() runs before the assignment so Epoxy can reject a change made after the model
     * was added to a controller; the flag is set even when value is null, so a null passes
     * addTo().
     */
    public final ContentPlaybackItemEpoxyViewModel assetModel(AssetItem value) {
        assignedFlags.set(0);
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final ContentPlaybackItemEpoxyViewModel bookshelfUtils(BookshelfUtils value) {
        assignedFlags.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }

    public final ContentPlaybackItemEpoxyViewModel feedPosition(CharSequence value) {
        assignedFlags.set(2);
        onMutation();
        // The value goes into the StringAttributeData created in the constructor instead of
        // replacing it, so feedPosition never becomes null through this setter.
        this.feedPosition.setValue(value);
        return this;
    }
}
