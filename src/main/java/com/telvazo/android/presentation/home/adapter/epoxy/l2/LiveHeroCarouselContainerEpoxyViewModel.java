/*
 * Builds and binds a full-width home-feed row holding a paging hero carousel of assets with a dots
 * indicator. The carousel is drawn by its own nested controller, whose adapter is wrapped in a
 * CarouselHolder. Chained setters fill the attributes and mark them in requiredAttributes, and
 * addTo rejects the model unless anchorText, feedPosition, containerModel and bookshelfUtils were
 * set. bind copies the attributes onto the view, and handlePostBind builds the nested controller,
 * snapping, indicator, filtered asset list and auto-scroll from them. unbind clears a few view
 * fields, and a fully visible row triggers a debounced action.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyVisibilityTracker;
import app.support.AppUtils2;
import app.support.CarouselAutoScroll;
import app.support.CarouselHolder;
import app.support.DotsIndicatorDecoration;
import app.support.Intrinsics;
import app.support.AssetItem;
import app.support.ViewFinder2;
import app.support.ContainerItem;
import app.support.HeroCarouselLayoutListener;
import app.support.LogHub;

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
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.coroutines.CoroutineContext;

/**
 * requiredAttributes bit indexes are 0 bookshelfUtils, 1 containerModel, 2 isAnchorButtonVisible,
 * 3 feedPosition, 4 anchorText and 5 anchorClickListener. A setter sets its bit even when it is
 * given null.
 */
public final class LiveHeroCarouselContainerEpoxyViewModel extends EpoxyModel implements GeneratedModel {
    // Bits mark which required attributes have been set.
    public final BitSet requiredAttributes = new BitSet(6);
    /**
     * Takes part in equals, hashCode and the partial bind only through whether it is null, so
     * swapping one non-null instance for another leaves two models equal.
     */
    public BookshelfUtils bookshelfUtils;
    public ContainerItem containerModel;
    public boolean isAnchorButtonVisible = false;
    /**
     * Resolved to text on bind and parsed with Integer.parseInt in handlePostBind, so it must hold
     * decimal digits such as "3".
     */
    public StringAttributeData feedPosition = new StringAttributeData();
    public StringAttributeData anchorText = new StringAttributeData();
    /**
     * Like bookshelfUtils, only its nullness counts in equals, hashCode and the partial bind.
     */
    public View.OnClickListener anchorClickListener = null;
    /**
     * Shared by every instance of this model and records which nested lists already have a
     * visibility tracker. Weak keys let a discarded RecyclerView be collected without being
     * removed by hand.
     */
    private static final WeakHashMap<RecyclerView, Boolean> visibilityTrackedLists = new WeakHashMap<>();

    /**
     * Always throws, because buildView creates the view in code instead of inflating a layout.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the total span count makes the row span a full grid row.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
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

    /**
     * Returning true makes Epoxy save the view's state on recycle and restore it on rebind, such
     * as the carousel's scroll position.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Runs before bind and fails if a setter changed the model after it was added to the
     * controller.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView = (LiveHeroCarouselContainerEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after bind, so the view fields read here already hold this model's values. Every bind
     * gets a new handler thread, nested controller, snap helper, adapter wrapper and indicator.
     */
    @Override
    public final void handlePostBind(Object obj, int position) {
        LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView = (LiveHeroCarouselContainerEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The previous looper is quit safely, so its thread ends after finishing the messages
        // already due. A new HandlerThread is then started, and its handler serves as both handler
        // arguments of the nested controller.
        if (liveHeroCarouselContainerEpoxyView.asyncDiffHandler != null) {
            liveHeroCarouselContainerEpoxyView.asyncDiffHandler.getLooper().quitSafely();
        }
        HandlerThread handlerThread = new HandlerThread("asyncDiffHandler_CarouselFeedEpoxyView");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        liveHeroCarouselContainerEpoxyView.asyncDiffHandler = new Handler(looper);
        Handler handler = liveHeroCarouselContainerEpoxyView.asyncDiffHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("asyncDiffHandler");
            throw null;
        }
        BookshelfUtils bookshelfUtils = liveHeroCarouselContainerEpoxyView.getBookshelfUtils();
        // Throws NumberFormatException when the text is not an integer; "3" gives 3, while an
        // empty string throws.
        int parseInt = Integer.parseInt(liveHeroCarouselContainerEpoxyView.getFeedPosition().toString());
        HomeFeedNestedEpoxyController homeFeedNestedEpoxyController = new HomeFeedNestedEpoxyController(handler, handler, bookshelfUtils, parseInt, null);
        liveHeroCarouselContainerEpoxyView.typedNestedEpoxyController = homeFeedNestedEpoxyController;
        homeFeedNestedEpoxyController.setDebugLoggingEnabled(true);
        // put returns null only the first time a given list is seen, so each RecyclerView gets
        // exactly one EpoxyVisibilityTracker across any number of rebinds.
        if (visibilityTrackedLists.put(liveHeroCarouselContainerEpoxyView.recyclerView, Boolean.TRUE) == null) {
            new EpoxyVisibilityTracker().attach(liveHeroCarouselContainerEpoxyView.recyclerView);
        }
        // Clears the fling listener left by the earlier PagerSnapHelper; without this, attaching
        // the new helper throws IllegalStateException.
        liveHeroCarouselContainerEpoxyView.recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(liveHeroCarouselContainerEpoxyView.recyclerView);
        // Walks backwards so removing index i never shifts an index still to be checked. For
        // example, with decorations [other, dots, dots], i=2 and i=1 are removed and i=0 stays.
        for (int i = liveHeroCarouselContainerEpoxyView.recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (liveHeroCarouselContainerEpoxyView.recyclerView.getItemDecorationAt(i) instanceof DotsIndicatorDecoration) {
                liveHeroCarouselContainerEpoxyView.recyclerView.removeItemDecorationAt(i);
            }
        }
        // Exactly one fresh indicator is added after the loop above removed any old ones, so
        // indicators never stack across rebinds.
        liveHeroCarouselContainerEpoxyView.recyclerView.addItemDecoration(new DotsIndicatorDecoration(liveHeroCarouselContainerEpoxyView.getBookshelfUtils().cacheHelper, Boolean.FALSE, liveHeroCarouselContainerEpoxyView.indicatorSpacing));
        // Assets whose view type is -1 are dropped. For example, three assets with view types 2,
        // -1 and 5 yield two AssetItems sharing one container. The loop yields an empty list for a
        // null or empty asset list.
        List<Asset> assetList = liveHeroCarouselContainerEpoxyView.getContainerModel().container.getData().getAssetList();
        Container container = liveHeroCarouselContainerEpoxyView.getContainerModel().container;
        Intrinsics.checkNotNullParameter(assetList, "assetList");
        Intrinsics.checkNotNullParameter(container, "argContainer");
        ArrayList arrayList = new ArrayList();
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                if (asset.getViewTypeInt() != -1) {
                    arrayList.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController typedEpoxyController = liveHeroCarouselContainerEpoxyView.typedNestedEpoxyController;
        if (typedEpoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typedNestedEpoxyController");
            throw null;
        }
        typedEpoxyController.setData(arrayList);
        EpoxyController epoxyController = liveHeroCarouselContainerEpoxyView.typedNestedEpoxyController;
        if (epoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typedNestedEpoxyController");
            throw null;
        }
        // The nested controller's adapter, already holding the filtered data, is wrapped in a
        // CarouselHolder. The same holder and item list are handed to the auto-scroll step below.
        CarouselHolder carouselHolder = new CarouselHolder(epoxyController.getAdapter());
        liveHeroCarouselContainerEpoxyView.recyclerView.setAdapter(carouselHolder);
        RecyclerView recyclerView = liveHeroCarouselContainerEpoxyView.recyclerView;
        // Runs right away when the list is already laid out, otherwise after its next layout.
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested()) {
            liveHeroCarouselContainerEpoxyView.recyclerView.post(new CarouselAutoScroll(carouselHolder, liveHeroCarouselContainerEpoxyView, arrayList));
        } else {
            recyclerView.addOnLayoutChangeListener(new HeroCarouselLayoutListener(carouselHolder, liveHeroCarouselContainerEpoxyView, arrayList));
        }
    }

    /**
     * After registering the model, checks the required attributes in the order anchorText,
     * feedPosition, containerModel, bookshelfUtils and throws IllegalStateException naming the
     * first one missing. For example, with anchorText and feedPosition set but not containerModel,
     * the message names containerModel. isAnchorButtonVisible and anchorClickListener are
     * optional.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (this.requiredAttributes.get(4)) {
            if (this.requiredAttributes.get(3)) {
                if (this.requiredAttributes.get(1)) {
                    if (this.requiredAttributes.get(0)) {
                        return;
                    }
                    throw new IllegalStateException("A value is required for bookshelfUtils");
                }
                throw new IllegalStateException("A value is required for containerModel");
            }
            throw new IllegalStateException("A value is required for feedPosition");
        }
        throw new IllegalStateException("A value is required for anchorText");
    }

    /**
     * Equal when the base model and all six attributes match, except that bookshelfUtils and
     * anchorClickListener compare only by nullness. hashCode mirrors these fields.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveHeroCarouselContainerEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LiveHeroCarouselContainerEpoxyViewModel liveHeroCarouselContainerEpoxyViewModel = (LiveHeroCarouselContainerEpoxyViewModel) obj;
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        if ((bookshelfUtils == null) != (liveHeroCarouselContainerEpoxyViewModel.bookshelfUtils == null)) {
            return false;
        }
        ContainerItem containerItem = this.containerModel;
        if (containerItem == null ? liveHeroCarouselContainerEpoxyViewModel.containerModel != null : !containerItem.equals(liveHeroCarouselContainerEpoxyViewModel.containerModel)) {
            return false;
        }
        if (this.isAnchorButtonVisible != liveHeroCarouselContainerEpoxyViewModel.isAnchorButtonVisible) {
            return false;
        }
        StringAttributeData attributeData = this.feedPosition;
        if (attributeData == null ? liveHeroCarouselContainerEpoxyViewModel.feedPosition != null : !attributeData.equals(liveHeroCarouselContainerEpoxyViewModel.feedPosition)) {
            return false;
        }
        StringAttributeData attributeData2 = this.anchorText;
        if (attributeData2 == null ? liveHeroCarouselContainerEpoxyViewModel.anchorText != null : !attributeData2.equals(liveHeroCarouselContainerEpoxyViewModel.anchorText)) {
            return false;
        }
        return (this.anchorClickListener == null) == (liveHeroCarouselContainerEpoxyViewModel.anchorClickListener == null);
    }

    /**
     * Full bind: copies every attribute onto the view and resolves both StringAttributeData values
     * to text with the view's context. The listener and visibility flag go through the view's
     * setters.
     */
    public final void bind(LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView) {
        StringAttributeData attributeData = this.anchorText;
        liveHeroCarouselContainerEpoxyView.getContext();
        liveHeroCarouselContainerEpoxyView.anchorText = attributeData.toString(liveHeroCarouselContainerEpoxyView.getContext());
        StringAttributeData attributeData2 = this.feedPosition;
        liveHeroCarouselContainerEpoxyView.getContext();
        liveHeroCarouselContainerEpoxyView.feedPosition = attributeData2.toString(liveHeroCarouselContainerEpoxyView.getContext());
        liveHeroCarouselContainerEpoxyView.containerModel = this.containerModel;
        liveHeroCarouselContainerEpoxyView.bookshelfUtils = this.bookshelfUtils;
        liveHeroCarouselContainerEpoxyView.setAnchorClickListener(this.anchorClickListener);
        liveHeroCarouselContainerEpoxyView.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    @Override
    public final void bind(Object obj) {
        bind((LiveHeroCarouselContainerEpoxyView) obj);
    }

    /**
     * With a previous model of this type, only attributes that differ are pushed to the view; if
     * only feedPosition changed, only the view's feedPosition is reassigned. Any other previous
     * model falls back to a full bind.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView = (LiveHeroCarouselContainerEpoxyView) obj;
        if (!(previousModel instanceof LiveHeroCarouselContainerEpoxyViewModel)) {
            bind(liveHeroCarouselContainerEpoxyView);
            return;
        }
        LiveHeroCarouselContainerEpoxyViewModel liveHeroCarouselContainerEpoxyViewModel = (LiveHeroCarouselContainerEpoxyViewModel) previousModel;
        StringAttributeData attributeData = this.anchorText;
        if (attributeData == null ? liveHeroCarouselContainerEpoxyViewModel.anchorText != null : !attributeData.equals(liveHeroCarouselContainerEpoxyViewModel.anchorText)) {
            StringAttributeData attributeData2 = this.anchorText;
            liveHeroCarouselContainerEpoxyView.getContext();
            liveHeroCarouselContainerEpoxyView.anchorText = attributeData2.toString(liveHeroCarouselContainerEpoxyView.getContext());
        }
        StringAttributeData attributeData3 = this.feedPosition;
        if (attributeData3 == null ? liveHeroCarouselContainerEpoxyViewModel.feedPosition != null : !attributeData3.equals(liveHeroCarouselContainerEpoxyViewModel.feedPosition)) {
            StringAttributeData attributeData4 = this.feedPosition;
            liveHeroCarouselContainerEpoxyView.getContext();
            liveHeroCarouselContainerEpoxyView.feedPosition = attributeData4.toString(liveHeroCarouselContainerEpoxyView.getContext());
        }
        ContainerItem containerItem = this.containerModel;
        if (containerItem == null ? liveHeroCarouselContainerEpoxyViewModel.containerModel != null : !containerItem.equals(liveHeroCarouselContainerEpoxyViewModel.containerModel)) {
            liveHeroCarouselContainerEpoxyView.containerModel = this.containerModel;
        }
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        if ((bookshelfUtils == null) != (liveHeroCarouselContainerEpoxyViewModel.bookshelfUtils == null)) {
            liveHeroCarouselContainerEpoxyView.bookshelfUtils = bookshelfUtils;
        }
        View.OnClickListener onClickListener = this.anchorClickListener;
        if ((onClickListener == null) != (liveHeroCarouselContainerEpoxyViewModel.anchorClickListener == null)) {
            liveHeroCarouselContainerEpoxyView.setAnchorClickListener(onClickListener);
        }
        boolean isAnchorButtonVisible = this.isAnchorButtonVisible;
        if (isAnchorButtonVisible != liveHeroCarouselContainerEpoxyViewModel.isAnchorButtonVisible) {
            liveHeroCarouselContainerEpoxyView.setIsAnchorButtonVisible(isAnchorButtonVisible);
        }
    }

    /**
     * Creates the view in code with full width and content height.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView = new LiveHeroCarouselContainerEpoxyView(viewGroup.getContext());
        liveHeroCarouselContainerEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return liveHeroCarouselContainerEpoxyView;
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31. bookshelfUtils and
     * anchorClickListener add 1 when non-null and 0 otherwise, which keeps equal models hashing
     * equally.
     */
    @Override
    public final int hashCode() {
        int hashCode = (HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.bookshelfUtils != null ? 1 : 0)) * 31;
        ContainerItem containerItem = this.containerModel;
        int hashCode2 = ((hashCode + (containerItem != null ? containerItem.hashCode() : 0)) * 31 + (this.isAnchorButtonVisible ? 1 : 0)) * 31;
        StringAttributeData attributeData = this.feedPosition;
        int hashCode3 = (hashCode2 + (attributeData != null ? attributeData.hashCode() : 0)) * 31;
        StringAttributeData attributeData2 = this.anchorText;
        return (hashCode3 + (attributeData2 != null ? attributeData2.hashCode() : 0)) * 31 + (this.anchorClickListener != null ? 1 : 0);
    }

    /**
     * The visible percentages and sizes are not used by this model.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView = (LiveHeroCarouselContainerEpoxyView) obj;
    }

    /**
     * Logs and records every state on the view, but only FULL_IMPRESSION_VISIBLE starts work. That
     * case debounces the action by the view's visibilityDebounceTime on a coroutine context
     * derived from the lifecycle owner's lifecycle. checkNotNull requires bookshelfUtils to have a
     * lifecycle owner then.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView = (LiveHeroCarouselContainerEpoxyView) obj;
        LogHub.verbose("visibility state changed: " + visibilityState);
        liveHeroCarouselContainerEpoxyView.visibilityState = visibilityState;
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            BookshelfUtils bookshelfUtils = liveHeroCarouselContainerEpoxyView.getBookshelfUtils();
            long delay = liveHeroCarouselContainerEpoxyView.visibilityDebounceTime;
            LifecycleOwner lifecycleOwner = liveHeroCarouselContainerEpoxyView.getBookshelfUtils().getLifecycleOwner();
            Intrinsics.checkNotNull(lifecycleOwner);
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "bookshelfUtils.lifecycleOwner!!.lifecycle");
            CoroutineContext coroutineContext = ViewFinder2.getCoroutineScope(lifecycle).getCoroutineContext();
            LiveHeroVisibilityAction onVisible = new LiveHeroVisibilityAction(liveHeroCarouselContainerEpoxyView);
            bookshelfUtils.getClass();
            BookshelfUtils.debounce(delay, coroutineContext, onVisible);
        }
    }

    /**
     * Builds a debug string with all six attributes, followed by the base model's own string.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = AppUtils2.startStringBuilder("LiveHeroCarouselContainerEpoxyViewModel_{bookshelfUtils_BookshelfUtils=");
        stringBuilder.append(this.bookshelfUtils);
        stringBuilder.append(", containerModel_ContainerModel=");
        stringBuilder.append(this.containerModel);
        stringBuilder.append(", isAnchorButtonVisible_Boolean=");
        stringBuilder.append(this.isAnchorButtonVisible);
        stringBuilder.append(", feedPosition_StringAttributeData=");
        stringBuilder.append(this.feedPosition);
        stringBuilder.append(", anchorText_StringAttributeData=");
        stringBuilder.append(this.anchorText);
        stringBuilder.append(", anchorClickListener_OnClickListener=");
        stringBuilder.append(this.anchorClickListener);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    /**
     * Clears only the listener, the feed position and the visibility state (-1). The indicator,
     * tracker and adapter stay on the list until the next handlePostBind replaces the indicator
     * and adapter. The empty feedPosition is overwritten by the next bind before it is parsed.
     */
    @Override
    public final void unbind(Object obj) {
        LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView = (LiveHeroCarouselContainerEpoxyView) obj;
        liveHeroCarouselContainerEpoxyView.setAnchorClickListener(null);
        liveHeroCarouselContainerEpoxyView.setFeedPosition("");
        liveHeroCarouselContainerEpoxyView.visibilityState = -1;
    }

    /**
     * Each setter sets its bit and calls onMutation, which rejects changes to a model already
     * added to a controller. It then stores the value and returns this for chaining.
     */
    public final LiveHeroCarouselContainerEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        requiredAttributes.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final LiveHeroCarouselContainerEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        requiredAttributes.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    public final LiveHeroCarouselContainerEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        requiredAttributes.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * Stores the text in the existing StringAttributeData instance, which becomes a String only at
     * bind time.
     */
    public final LiveHeroCarouselContainerEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        requiredAttributes.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final LiveHeroCarouselContainerEpoxyViewModel setAnchorText(CharSequence anchorText) {
        requiredAttributes.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    public final LiveHeroCarouselContainerEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        requiredAttributes.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
