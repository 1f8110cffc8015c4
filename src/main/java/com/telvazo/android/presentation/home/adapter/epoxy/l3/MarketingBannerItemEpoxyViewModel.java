/*
 * Epoxy model for a full-width marketing banner row whose view is built in code rather than
 * inflated from a layout. Callers set assetModel, bookshelfUtils and feedPosition through the
 * chained setters, and each setter marks a bit in assignedAttributes; addTo throws when any of the
 * three was never set. Binding copies the three values onto a MarketingBannerItemEpoxyView: all of
 * them on a first bind, only the changed ones on a rebind. handlePostBind then attaches a
 * lifecycle-scoped visibility observer. When Epoxy reports the row focused-visible, a debounced
 * action runs on the lifecycle's coroutine context, and equals and hashCode decide what counts as
 * a change.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import androidx.lifecycle.LifecycleOwner;
import app.support.ViewFinder2;
import app.support.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.support.AssetItem;
import app.support.LogHub;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

import java.util.BitSet;

import kotlin.coroutines.CoroutineContext;

public final class MarketingBannerItemEpoxyViewModel extends EpoxyModel implements GeneratedModel {
    public AssetItem assetModel;
    public BookshelfUtils bookshelfUtils;
    /**
     * Bit 0 records assetModel, bit 1 bookshelfUtils and bit 2 feedPosition. A bit stays set once
     * its setter has run, even if the value passed was null.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    /**
     * Starts as an empty holder that feedPosition(CharSequence) fills in place, so the setters
     * never replace this field.
     */
    public StringAttributeData feedPosition = new StringAttributeData();

    @Override
    public final int getDefaultLayout() {
        // Always throws, because buildView creates the view and there is no layout resource to
        // report.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // Runs before bind. Epoxy compares the current hashCode with the one recorded when the
        // model was added, so a setter call after adding is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        MarketingBannerItemEpoxyView marketingBannerItemEpoxyView = (MarketingBannerItemEpoxyView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind, so getBookshelfUtils returns the utils that bind has just copied onto
        // the view.
        LifecycleOwner lifecycleOwner = marketingBannerItemEpoxyView.getBookshelfUtils().getLifecycleOwner();
        if (lifecycleOwner != null) {
            // Removing the old observers first keeps a rebind of the same view from stacking a
            // second observer. With no lifecycle owner nothing is observed at all.
            marketingBannerItemEpoxyView.visibilitySubject.removeObservers(lifecycleOwner);
            marketingBannerItemEpoxyView.visibilitySubject.observe(lifecycleOwner, new MarketingRentalsObserver(marketingBannerItemEpoxyView, 0));
        }
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The checks run in the order feedPosition, assetModel, bookshelfUtils, so a model missing
        // all three reports feedPosition. A setter called with null still counts as set.
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for feedPosition");
        }
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the whole width: with a grid of 3 spans this returns 3 for every
        // position.
        return totalSpanCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketingBannerItemEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketingBannerItemEpoxyViewModel that = (MarketingBannerItemEpoxyViewModel) o;
        if (assetModel != null) {
            if (!assetModel.equals(that.assetModel)) {
                return false;
            }
        } else if (that.assetModel != null) {
            return false;
        }
        // Only whether bookshelfUtils is null counts. Two models holding different non-null utils
        // compare equal, so Epoxy does not treat that swap as a change.
        if ((bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            return false;
        }
        if (feedPosition != null) {
            if (!feedPosition.equals(that.feedPosition)) {
                return false;
            }
        } else if (that.feedPosition != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        MarketingBannerItemEpoxyView marketingBannerItemEpoxyView = (MarketingBannerItemEpoxyView) object;
        // A missing or differently typed previous model leaves nothing to diff against, so all
        // three values are copied.
        if (!(previouslyBoundModel instanceof MarketingBannerItemEpoxyViewModel)) {
            marketingBannerItemEpoxyView.getContext();
            // The view gets feedPosition.a, not the StringAttributeData holder itself.
            marketingBannerItemEpoxyView.feedPosition = feedPosition.toString(marketingBannerItemEpoxyView.getContext());
            marketingBannerItemEpoxyView.assetModel = assetModel;
            marketingBannerItemEpoxyView.bookshelfUtils = bookshelfUtils;
            return;
        }
        MarketingBannerItemEpoxyViewModel that = (MarketingBannerItemEpoxyViewModel) previouslyBoundModel;
        // From here on, only values that differ from the previously bound model are copied; equal
        // values leave the view's fields untouched.
        if (feedPosition != null ? !feedPosition.equals(that.feedPosition) : that.feedPosition != null) {
            marketingBannerItemEpoxyView.getContext();
            marketingBannerItemEpoxyView.feedPosition = feedPosition.toString(marketingBannerItemEpoxyView.getContext());
        }
        if (assetModel != null ? !assetModel.equals(that.assetModel) : that.assetModel != null) {
            marketingBannerItemEpoxyView.assetModel = assetModel;
        }
        // Matches equals: a new non-null utils is copied only when the previous one was null.
        // Otherwise the view keeps the instance it already holds.
        if ((bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            marketingBannerItemEpoxyView.bookshelfUtils = bookshelfUtils;
        }
    }

    @Override
    public final void bind(Object object) {
        // Unconditional bind, used when there is no previous model; it copies all three values
        // every time.
        MarketingBannerItemEpoxyView marketingBannerItemEpoxyView = (MarketingBannerItemEpoxyView) object;
        marketingBannerItemEpoxyView.getContext();
        marketingBannerItemEpoxyView.feedPosition = feedPosition.toString(marketingBannerItemEpoxyView.getContext());
        marketingBannerItemEpoxyView.assetModel = assetModel;
        marketingBannerItemEpoxyView.bookshelfUtils = bookshelfUtils;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The four zero terms add no field data; each one only multiplies the running value by 31.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (assetModel != null ? assetModel.hashCode() : 0);
        // Mirrors equals: bookshelfUtils adds 1 when present and 0 when null, never its own hash.
        result = 31 * result + ((bookshelfUtils) != null ? 1 : 0);
        result = 31 * result + (feedPosition != null ? feedPosition.hashCode() : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        MarketingBannerItemEpoxyView marketingBannerItemEpoxyView = new MarketingBannerItemEpoxyView(parent.getContext());
        // The row fills the parent's width and wraps its content's height.
        marketingBannerItemEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marketingBannerItemEpoxyView;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        MarketingBannerItemEpoxyView marketingBannerItemEpoxyView = (MarketingBannerItemEpoxyView) object;
        // Logs on every state change, before the focused check. It reads the asset id from the
        // view, so the view must already hold an asset model.
        LogHub.debug("visibility state changed: " + visibilityState + " " + marketingBannerItemEpoxyView.getAssetModel().getId());
        // Every state is stored on the view, but only FOCUSED_VISIBLE starts the debounced action
        // below.
        marketingBannerItemEpoxyView.visibilityState = visibilityState;
        if (visibilityState == VisibilityState.FOCUSED_VISIBLE) {
            BookshelfUtils utils = marketingBannerItemEpoxyView.getBookshelfUtils();
            long impressionDelay = marketingBannerItemEpoxyView.debounceMillis;
            LifecycleOwner lifecycleOwner = marketingBannerItemEpoxyView.getBookshelfUtils().getLifecycleOwner();
            // Unlike handlePostBind, this path expects a lifecycle owner rather than skipping when
            // there is none.
            Intrinsics.checkNotNull(lifecycleOwner);
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "bookshelfUtils.lifecycleOwner!!.lifecycle");
            CoroutineContext coroutineContext = ViewFinder2.getCoroutineScope(lifecycle).getCoroutineContext();
            VisibilityStateChangedAction onDelayPassed = new VisibilityStateChangedAction(marketingBannerItemEpoxyView);
            // The delay comes from the view's debounceMillis, not from the model, so each banner
            // view sets its own impression wait.
            BookshelfUtils.debounce(impressionDelay, coroutineContext, onDelayPassed);
        }
    }

    @Override
    public final String toString() {
        return "MarketingBannerItemEpoxyViewModel_{" +
                "assetModel_AssetModel=" + assetModel +
                ", bookshelfUtils_BookshelfUtils=" + bookshelfUtils +
                ", feedPosition_StringAttributeData=" + feedPosition +
                "}" + super.toString();
    }

    /**
     * Percentage-based visibility is ignored; only the discrete states in onVisibilityStateChanged
     * are acted on.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    /**
     * Nothing is released here. The observer added in handlePostBind is removed and replaced at
     * the next post-bind of the same view.
     */
    @Override
    public final void unbind(Object object) {
    }

    public final MarketingBannerItemEpoxyViewModel assetModel(AssetItem value) {
        // Each setter marks its bit and calls onMutation before storing, so Epoxy can reject
        // changes made after the model was added. Every setter returns this for chaining.
        assignedAttributes.set(0);
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final MarketingBannerItemEpoxyViewModel bookshelfUtils(BookshelfUtils value) {
        assignedAttributes.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }

    public final MarketingBannerItemEpoxyViewModel feedPosition(CharSequence value) {
        assignedAttributes.set(2);
        onMutation();
        // Writes into the existing holder instead of assigning a new one.
        this.feedPosition.setValue(value);
        return this;
    }
}
