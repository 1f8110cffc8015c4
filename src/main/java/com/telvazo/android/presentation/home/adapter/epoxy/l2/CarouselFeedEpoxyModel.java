/*
 * Epoxy model that feeds a CarouselFeedEpoxyView. Each setter records its attribute in a bit set
 * and reports a mutation, and addTo rejects the model unless four of the attributes were set. bind
 * copies attributes onto the view, either all of them or only those that differ from a previous
 * model of the same type. handlePostBind then builds the carousel: it shows or hides the anchor
 * button, sets the title, creates a background handler once per view, fills a new nested
 * controller with the container's assets, attaches paging snap and one indicator decoration, and
 * wraps the adapter. unbind resets the view's anchor state, and a full-impression visibility state
 * debounces a CarouselFeedImpressionLogger callback.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import app.support.ViewFinder2;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import app.support.AssetItem;
import com.airbnb.epoxy.StringAttributeData;
import app.support.CarouselLayoutListener;
import app.support.CarouselHolder;
import app.support.CarouselUpdateRunnable;
import app.support.CircleIndicatorDecoration;
import app.support.ContainerItem;
import app.support.Intrinsics;
import app.support.CacheHelper;
import app.support.LogHub;
import app.support.ViewClickDispatcher;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyVisibilityTracker;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.coroutines.CoroutineContext;

public final class CarouselFeedEpoxyModel extends EpoxyModel implements GeneratedModel {

    /**
     * Only bits 0, 1, 3 and 4 are checked in addTo. Bits 2 and 5 are never required.
     */
    public final BitSet assignedAttributes = new BitSet(6);

    /**
     * Compared only by whether it is null, in equals, hashCode and the diffing bind, so replacing
     * one non-null listener with another counts as no change.
     */
    public View.OnClickListener anchorClickListener;

    /**
     * Like the listener, compared by nullness alone; a different non-null instance changes neither
     * equality nor the hash.
     */
    public BookshelfUtils bookshelfUtils;
    public ContainerItem containerModel;

    /**
     * Holds the text as attribute data; bind resolves it to a CharSequence with the view's
     * context.
     */
    public StringAttributeData anchorText = new StringAttributeData();

    /**
     * Kept as text but parsed with Integer.parseInt in handlePostBind, so it must hold a decimal
     * integer such as "4"; any other text throws NumberFormatException there.
     */
    public StringAttributeData feedPosition = new StringAttributeData();
    public boolean isAnchorButtonVisible;

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code instead of from a layout, which is why getDefaultLayout
        // throws; it fills the parent's width and wraps its content height.
        View carouselFeedEpoxyView = new CarouselFeedEpoxyView(viewGroup.getContext());
        carouselFeedEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return carouselFeedEpoxyView;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object item, int position) {
        CarouselFeedEpoxyView carouselFeedEpoxyView = (CarouselFeedEpoxyView) item;
        // Epoxy compares the model's current hash with the one recorded when it was added, and
        // throws with this message if a setter ran since; handlePostBind repeats the check after
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object item, int position) {
        CarouselFeedEpoxyView carouselFeedEpoxyView = (CarouselFeedEpoxyView) item;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The button is made visible when the flag is set and gone otherwise; unbind sets it back to GONE too.
        if (carouselFeedEpoxyView.isAnchorButtonVisible) {
            carouselFeedEpoxyView.anchorButton.setVisibility(View.VISIBLE);
            carouselFeedEpoxyView.anchorButton.setText(carouselFeedEpoxyView.getAnchorText());
            carouselFeedEpoxyView.anchorButton.setOnClickListener(new ViewClickDispatcher(carouselFeedEpoxyView, 2));
        } else {
            carouselFeedEpoxyView.anchorButton.setVisibility(View.GONE);
            carouselFeedEpoxyView.anchorButton.setOnClickListener(null);
        }
        // The title comes from the container item that bind set on the view from containerModel,
        // and it is made visible on every bind.
        carouselFeedEpoxyView.titleView.setText(carouselFeedEpoxyView.getContainerModel().getTitle());
        carouselFeedEpoxyView.titleView.setVisibility(View.VISIBLE);
        // Only top padding is set, 14dp converted to pixels for the device; the other sides are
        // zero.
        carouselFeedEpoxyView.recyclerView.setPadding(0, carouselFeedEpoxyView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_14dp), 0, 0);
        // The thread and the visibility tracker are set up once per view and reused on later binds.
        if (carouselFeedEpoxyView.asyncDiffHandler == null) {
            new EpoxyVisibilityTracker().attach(carouselFeedEpoxyView.recyclerView);
            // Started once per view; its looper backs the handler given to each nested controller
            // built below.
            HandlerThread handlerThread = new HandlerThread("asyncDiffHandler_CarouselFeedEpoxyView");
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            // Work posted to this handler runs on the new thread, not on the main thread.
            carouselFeedEpoxyView.asyncDiffHandler = new Handler(looper);
        }
        Handler asyncDiffHandler = carouselFeedEpoxyView.asyncDiffHandler;
        // The field is set above before this read; the guard throws the uninitialized-property
        // error only if it were still null.
        if (asyncDiffHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("asyncDiffHandler");
            throw null;
        }
        BookshelfUtils utils = carouselFeedEpoxyView.getBookshelfUtils();
        // The position text becomes the int given to the nested controller, so "5" gives 5. A new
        // nested controller with debug logging on is created on every bind and replaces the view's
        // previous one; it gets the background handler for both of its first two arguments.
        int parsedPosition = Integer.parseInt(carouselFeedEpoxyView.getFeedPosition().toString());
        (carouselFeedEpoxyView.typedNestedEpoxyController = new HomeFeedNestedEpoxyController(asyncDiffHandler, asyncDiffHandler, utils, parsedPosition, null))
                .setDebugLoggingEnabled(true);
        // SnapHelper refuses to attach to a RecyclerView that already has a fling listener, and a
        // PagerSnapHelper attached on an earlier bind left one, so it is cleared before the new
        // helper attaches.
        carouselFeedEpoxyView.recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(carouselFeedEpoxyView.recyclerView);
        RecyclerView recyclerView = carouselFeedEpoxyView.recyclerView;
        // Settings for the indicator: the cache helper from the bookshelf utils, an enabled flag
        // fixed to true, and the view's item spacing.
        CacheHelper layoutConfig = carouselFeedEpoxyView.getBookshelfUtils().cacheHelper;
        Boolean enabled = Boolean.TRUE;
        int itemSpacing = carouselFeedEpoxyView.itemSpacing;
        // Removes every indicator left by earlier binds, walking from the end so a removal does
        // not shift indices still to be visited. With decorations [other, indicator, indicator],
        // i=2 and i=1 are removed and i=0 is kept, so exactly one indicator exists after the add
        // below.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof CircleIndicatorDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        recyclerView.addItemDecoration(new CircleIndicatorDecoration(layoutConfig, enabled, itemSpacing));
        List<Asset> assetList = carouselFeedEpoxyView.getContainerModel().container.getData().getAssetList();
        Container container = carouselFeedEpoxyView.getContainerModel().container;
        // A null list or container throws here, before any item is built.
        Intrinsics.checkNotNullParameter(assetList, "assetList");
        Intrinsics.checkNotNullParameter(container, "argContainer");
        ArrayList items = new ArrayList<>();
        // An empty list leaves items empty. Assets whose view type is -1 are skipped: assets with
        // types 0, -1 and 2 give two items, each paired with the same container.
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                if (asset.getViewTypeInt() != -1) {
                    items.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController typedController = carouselFeedEpoxyView.typedNestedEpoxyController;
        if (typedController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typedNestedEpoxyController");
            throw null;
        }
        // The nested controller builds its models from the filtered items given to setData.
        typedController.setData(items);
        EpoxyController nestedController = carouselFeedEpoxyView.typedNestedEpoxyController;
        if (nestedController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typedNestedEpoxyController");
            throw null;
        }
        EpoxyControllerAdapter adapter = nestedController.getAdapter();
        // The recycler gets a CarouselHolder around the nested controller's adapter instead of the
        // adapter itself; the same wrapper and items go to the deferred update below.
        CarouselHolder wrappedAdapter = new CarouselHolder(adapter);
        carouselFeedEpoxyView.recyclerView.setAdapter(wrappedAdapter);
        View listView = carouselFeedEpoxyView.recyclerView;
        // Runs right away when the list is already laid out, otherwise after its next layout pass.
        if (ViewCompat.isLaidOut(listView) && !listView.isLayoutRequested()) {
            // post still defers the update to the view's message queue, so it runs after this bind
            // returns.
            carouselFeedEpoxyView.recyclerView.post(new CarouselUpdateRunnable(wrappedAdapter, carouselFeedEpoxyView.recyclerView, items));
        } else {
            // A new layout listener is added on each bind that reaches this branch.
            listView.addOnLayoutChangeListener(new CarouselLayoutListener(wrappedAdapter, carouselFeedEpoxyView, items));
        }
    }

    @Override
    public final void bind(Object item, EpoxyModel previousModel) {
        CarouselFeedEpoxyView carouselFeedEpoxyView = (CarouselFeedEpoxyView) item;
        // With no previous model of this type there is nothing to compare against, so every
        // attribute is pushed.
        if (!(previousModel instanceof CarouselFeedEpoxyModel)) {
            applyToView(carouselFeedEpoxyView);
            return;
        }
        CarouselFeedEpoxyModel carouselFeedEpoxyModel = (CarouselFeedEpoxyModel) previousModel;
        // From here on, only attributes that differ from the previous model are pushed; text is
        // compared as attribute data and resolved with the view's context.
        if (!Intrinsics.areEqual(anchorText, carouselFeedEpoxyModel.anchorText)) {
            carouselFeedEpoxyView.getContext();
            carouselFeedEpoxyView.anchorText = anchorText.toString(carouselFeedEpoxyView.getContext());
        }
        if (!Intrinsics.areEqual(feedPosition, carouselFeedEpoxyModel.feedPosition)) {
            carouselFeedEpoxyView.getContext();
            carouselFeedEpoxyView.feedPosition = feedPosition.toString(carouselFeedEpoxyView.getContext());
        }
        if (!Intrinsics.areEqual(containerModel, carouselFeedEpoxyModel.containerModel)) {
            carouselFeedEpoxyView.containerModel = containerModel;
        }
        // Nullness-only comparison: previous utils A and new utils B, both non-null, count as
        // equal, so the view keeps whatever utils it already holds.
        if ((bookshelfUtils == null) != (carouselFeedEpoxyModel.bookshelfUtils == null)) {
            carouselFeedEpoxyView.bookshelfUtils = bookshelfUtils;
        }
        // The same nullness rule applies to the click listener.
        if ((anchorClickListener == null) != (carouselFeedEpoxyModel.anchorClickListener == null)) {
            carouselFeedEpoxyView.setAnchorClickListener(anchorClickListener);
        }
        if (isAnchorButtonVisible != carouselFeedEpoxyModel.isAnchorButtonVisible) {
            carouselFeedEpoxyView.setIsAnchorButtonVisible(isAnchorButtonVisible);
        }
    }

    @Override
    public final void bind(Object item) {
        // No previous model is given, so every attribute is pushed.
        applyToView((CarouselFeedEpoxyView) item);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // The model always takes the full row: with a span count of 3 it returns 3.
        return spanCount;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The required attributes are checked only after the super call and the debug validation,
        // in the order anchorText, feedPosition, containerModel, bookshelfUtils, and the message
        // names the first unset one. With only anchorText and feedPosition set, it names
        // containerModel. isAnchorButtonVisible and anchorClickListener may stay unset.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for anchorText");
        } else if (!assignedAttributes.get(3)) {
            throw new IllegalStateException("A value is required for feedPosition");
        } else if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for containerModel");
        } else if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object item) {
        // Percentage updates are ignored; only the state callback below acts.
        CarouselFeedEpoxyView carouselFeedEpoxyView = (CarouselFeedEpoxyView) item;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object item) {
        CarouselFeedEpoxyView carouselFeedEpoxyView = (CarouselFeedEpoxyView) item;
        carouselFeedEpoxyView.getClass();
        // Every state is logged and stored on the view, and unbind resets the stored state to -1.
        LogHub.log("visibility state changed: " + visibilityState);
        carouselFeedEpoxyView.visibilityState = visibilityState;
        // Only a full impression starts work. The view's delay, the coroutine context of the
        // lifecycle scope and a CarouselFeedImpressionLogger for the view go to
        // BookshelfUtils.debounce. A null lifecycle owner throws at checkNotNull.
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            BookshelfUtils utils = carouselFeedEpoxyView.getBookshelfUtils();
            long delay = carouselFeedEpoxyView.visibilityDelayMillis;
            LifecycleOwner lifecycleOwner = carouselFeedEpoxyView.getBookshelfUtils().getLifecycleOwner();
            Intrinsics.checkNotNull(lifecycleOwner);
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "bookshelfUtils.lifecycleOwner!!.lifecycle");
            CoroutineContext coroutineContext = ViewFinder2.lifecycleScope(lifecycle).getCoroutineContext();
            CarouselFeedImpressionLogger callback = new CarouselFeedImpressionLogger(carouselFeedEpoxyView);
            utils.getClass();
            BookshelfUtils.debounce(delay, coroutineContext, callback);
        }
    }

    @Override
    public final void unbind(Object item) {
        // Clears the view's listener, position text and visibility state, and hides the anchor
        // button with its click handler removed; the model's own fields are left unchanged.
        CarouselFeedEpoxyView carouselFeedEpoxyView = (CarouselFeedEpoxyView) item;
        carouselFeedEpoxyView.setAnchorClickListener(null);
        // An empty position cannot be parsed, so a later handlePostBind needs bind to have written
        // a numeric position to the view first.
        carouselFeedEpoxyView.setFeedPosition("");
        carouselFeedEpoxyView.visibilityState = -1;
        carouselFeedEpoxyView.isAnchorButtonVisible = false;
        carouselFeedEpoxyView.anchorButton.setOnClickListener(null);
        carouselFeedEpoxyView.anchorButton.setVisibility(View.GONE);
    }

    /**
     * Pushes every attribute without comparing. It is used when there is no same-type previous
     * model, and from bind(view).
     */
    public final void applyToView(CarouselFeedEpoxyView carouselFeedEpoxyView) {
        carouselFeedEpoxyView.getContext();
        carouselFeedEpoxyView.anchorText = anchorText.toString(carouselFeedEpoxyView.getContext());
        carouselFeedEpoxyView.getContext();
        carouselFeedEpoxyView.feedPosition = feedPosition.toString(carouselFeedEpoxyView.getContext());
        carouselFeedEpoxyView.containerModel = containerModel;
        carouselFeedEpoxyView.bookshelfUtils = bookshelfUtils;
        carouselFeedEpoxyView.setAnchorClickListener(anchorClickListener);
        carouselFeedEpoxyView.setIsAnchorButtonVisible(isAnchorButtonVisible);
    }

    @Override
    public final int hashCode() {
        // Each attribute feeds the hash the same way equals compares it: bookshelfUtils and
        // anchorClickListener add 1 when set and 0 when null, so models that differ only in which
        // non-null instance they hold get equal hashes.
        int listenerHash = 1;
        int hashCode = (((((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (bookshelfUtils != null ? 1 : 0)) * 31) + (containerModel != null ? containerModel.hashCode() : 0)) * 31) + (isAnchorButtonVisible ? 1 : 0)) * 31;
        StringAttributeData attributeData = feedPosition;
        int hashCode2 = (hashCode + (attributeData != null ? attributeData.hashCode() : 0)) * 31;
        StringAttributeData attributeData2 = anchorText;
        int hashCode3 = (hashCode2 + (attributeData2 != null ? attributeData2.hashCode() : 0)) * 31;
        if (anchorClickListener == null) {
            listenerHash = 0;
        }
        return hashCode3 + listenerHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CarouselFeedEpoxyModel)) {
            return false;
        }
        // Epoxy's base equality is checked first, then each attribute under the same rules as
        // hashCode.
        if (!super.equals(other)) {
            return false;
        }
        CarouselFeedEpoxyModel carouselFeedEpoxyModel = (CarouselFeedEpoxyModel) other;
        carouselFeedEpoxyModel.getClass();
        if ((bookshelfUtils == null) != (carouselFeedEpoxyModel.bookshelfUtils == null)) {
            return false;
        }
        if (containerModel == null ? carouselFeedEpoxyModel.containerModel != null : !containerModel.equals(carouselFeedEpoxyModel.containerModel)) {
            return false;
        }
        if (isAnchorButtonVisible != carouselFeedEpoxyModel.isAnchorButtonVisible) {
            return false;
        }
        if (feedPosition == null ? carouselFeedEpoxyModel.feedPosition != null : !feedPosition.equals(carouselFeedEpoxyModel.feedPosition)) {
            return false;
        }
        if (anchorText == null ? carouselFeedEpoxyModel.anchorText != null : !anchorText.equals(carouselFeedEpoxyModel.anchorText)) {
            return false;
        }
        if ((anchorClickListener == null) != (carouselFeedEpoxyModel.anchorClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "CarouselFeedEpoxyViewModel_{bookshelfUtils_BookshelfUtils=" + bookshelfUtils + ", containerModel_ContainerModel=" + containerModel + ", isAnchorButtonVisible_Boolean=" + isAnchorButtonVisible + ", feedPosition_StringAttributeData=" + feedPosition + ", anchorText_StringAttributeData=" + anchorText + ", anchorClickListener_OnClickListener=" + anchorClickListener + "}" + super.toString();
    }

    public final CarouselFeedEpoxyModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        // Each setter marks its bit and calls onMutation before writing, so if Epoxy rejects the
        // change the field keeps its old value.
        assignedAttributes.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final CarouselFeedEpoxyModel setContainerModel(ContainerItem containerModel) {
        assignedAttributes.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    /**
     * Bit 2 is never required; an unset flag stays false and handlePostBind hides the anchor
     * button.
     */
    public final CarouselFeedEpoxyModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        assignedAttributes.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * Writes into the existing attribute data object instead of replacing it; equality and hashing
     * then use its new contents.
     */
    public final CarouselFeedEpoxyModel setFeedPosition(CharSequence feedPosition) {
        assignedAttributes.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final CarouselFeedEpoxyModel setAnchorText(CharSequence anchorText) {
        assignedAttributes.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    /**
     * Bit 5 is not required, and a null listener is allowed; bind passes it on to the view's
     * setter.
     */
    public final CarouselFeedEpoxyModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        assignedAttributes.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
