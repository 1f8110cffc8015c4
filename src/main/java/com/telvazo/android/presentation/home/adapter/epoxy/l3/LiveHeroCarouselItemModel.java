/*
 * Describes one live hero carousel item for Epoxy. assetModel and bookshelfUtils are set through
 * chained setters, and addTo() rejects the model until both are set. bind copies them onto a
 * LiveHeroCarouselItemEpoxyView built in code, and a rebind over an earlier model of this type
 * writes only the fields that changed. After binding, the view's visibility subject is observed
 * through the lifecycle owner from its bookshelfUtils, and a full-impression visibility state
 * starts a debounced impression logger in that lifecycle's coroutine scope.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3;

import com.airbnb.epoxy.VisibilityState;
import app.support.ViewFinder2;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import app.support.AssetItem;
import app.support.LiveDataObserver3;
import androidx.lifecycle.LifecycleOwner;
import app.support.AppUtils2;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.telvazo.android.common.bookshelf.BookshelfUtils;

import java.util.BitSet;

import kotlin.coroutines.CoroutineContext;

/**
 * Model that binds assetModel and bookshelfUtils onto a LiveHeroCarouselItemEpoxyView.
 * bookshelfUtils counts only by null-ness in equals, hashCode and bind(view, previousModel).
 */
public final class LiveHeroCarouselItemModel extends com.airbnb.epoxy.EpoxyModel implements GeneratedModel {

    public AssetItem assetModel;
    public BookshelfUtils bookshelfUtils;
    /**
     * Bit 0 marks assetModel and bit 1 bookshelfUtils as assigned. addTo() checks only these two bits.
     */
    public final BitSet assignedFlags = new BitSet(3);

    public LiveHeroCarouselItemModel() {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object viewObject, int position) {
        LiveHeroCarouselItemEpoxyView view = (LiveHeroCarouselItemEpoxyView) viewObject;
        // Epoxy throws with this message if the model's hash no longer matches the one recorded
        // when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object viewObject, int position) {
        LiveHeroCarouselItemEpoxyView view = (LiveHeroCarouselItemEpoxyView) viewObject;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Bind has already given the view its bookshelfUtils, so the owner is read through the
        // view; without an owner the visibility subject stays unobserved.
        LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
        if (lifecycleOwner != null) {
            // Removing this owner's earlier observers first stops a recycled view from collecting
            // one LiveDataObserver3 per bind.
            view.getVisibilitySubject().removeObservers(lifecycleOwner);
            view.getVisibilitySubject().observe(lifecycleOwner, new LiveDataObserver3(view, 2));
        }
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // assetModel is checked before bookshelfUtils, so a model with neither set fails with the
        // assetModel message.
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
        if (!(obj instanceof LiveHeroCarouselItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LiveHeroCarouselItemModel other = (LiveHeroCarouselItemModel) obj;
        AssetItem assetItem = this.assetModel;
        // assetModel uses its own equals, and two nulls count as equal.
        if (assetItem != null ? !assetItem.equals(other.assetModel) : other.assetModel != null) {
            return false;
        }
        return (this.bookshelfUtils == null) == (other.bookshelfUtils == null);
    }

    @Override
    public final void bind(Object obj, com.airbnb.epoxy.EpoxyModel previousModel) {
        LiveHeroCarouselItemEpoxyView view = (LiveHeroCarouselItemEpoxyView) obj;
        // A null previousModel or one of another type gets a full bind, the same as bind(view).
        if (!(previousModel instanceof LiveHeroCarouselItemModel)) {
            view.assetModel = this.assetModel;
            view.bookshelfUtils = this.bookshelfUtils;
        } else {
            LiveHeroCarouselItemModel other = (LiveHeroCarouselItemModel) previousModel;
            AssetItem assetItem = this.assetModel;
            if (assetItem != null ? !assetItem.equals(other.assetModel) : other.assetModel != null) {
                view.assetModel = this.assetModel;
            }
            BookshelfUtils bookshelfUtils = this.bookshelfUtils;
            // Another non-null bookshelfUtils leaves the view's current instance in place; only a
            // change of null-ness is written.
            if ((bookshelfUtils == null) != (other.bookshelfUtils == null)) {
                view.bookshelfUtils = bookshelfUtils;
            }
        }
    }

    @Override
    public final void bind(Object obj) {
        LiveHeroCarouselItemEpoxyView view = (LiveHeroCarouselItemEpoxyView) obj;
        view.assetModel = this.assetModel;
        view.bookshelfUtils = this.bookshelfUtils;
    }

    @Override
    public final int hashCode() {
        int base = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        AssetItem assetItem = this.assetModel;
        // Example: a combined base of 1, an assetModel hash of 3 and a null bookshelfUtils give
        // ((1 + 3) * 31 + 0) * 31 + 0 = 3844.
        return ((base + (assetItem != null ? assetItem.hashCode() : 0)) * 31 + (this.bookshelfUtils != null ? 1 : 0)) * 31 + 0;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        View view = new LiveHeroCarouselItemEpoxyView(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        LiveHeroCarouselItemEpoxyView view = (LiveHeroCarouselItemEpoxyView) obj;
        // The latest state is stored on the view for every change, not only for full impressions.
        view.visibilityState = visibilityState;
        // Other states store the value and return without starting the logger.
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            long debounceMillis = view.debounceMillis;
            // As in postBind, with no lifecycle owner nothing is started.
            LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
            if (lifecycleOwner == null) {
                return;
            }
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            // The debounce runs in the coroutine context of the scope that
            // ViewFinder2.lifecycleScope gives for the owner's lifecycle, with the delay taken
            // from view.debounceMillis.
            CoroutineContext coroutineContext = ViewFinder2.lifecycleScope(lifecycle).getCoroutineContext();
            LiveHeroCarouselItemEpoxyView.FullImpressionLogger onVisible = new LiveHeroCarouselItemEpoxyView.FullImpressionLogger(view);
            BookshelfUtils.debounce(debounceMillis, coroutineContext, onVisible);
        }
    }

    @Override
    public final String toString() {
        return AppUtils2.startStringBuilder("LiveHeroCarouselItemEpoxyViewModel_{assetModel_AssetModel=").append(this.assetModel)
                .append(", bookshelfUtils_BookshelfUtils=").append(this.bookshelfUtils).append(", itemHasActiveReminder_Boolean=")
                .append(false).append("}").append(super.toString()).toString();
    }

    @Override
    public final int getDefaultLayout() {
        // Views are built in code by buildView(), so there is no layout resource id.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the first argument unchanged, so the item takes whatever span count Epoxy passes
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
    public final void unbind(Object obj) {
    }

    /**
     * The flag is set even for a null value, which then passes addTo(); onMutation() runs first so
     * Epoxy can reject changes after the model was added to a controller.
     */
    public final LiveHeroCarouselItemModel assetModel(AssetItem value) {
        assignedFlags.set(0);
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final LiveHeroCarouselItemModel bookshelfUtils(BookshelfUtils value) {
        assignedFlags.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }
}
