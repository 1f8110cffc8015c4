/*
 * Builds and binds a full-width home-feed row with a title, an optional anchor button and a paging
 * nested list of assets. The nested list is drawn by its own nested controller. Chained setters
 * fill the attributes and mark each in requiredAttributes, and addTo rejects the model unless
 * anchorText, feedPosition, containerModel and bookshelfUtils were set. On bind, bind copies the
 * attributes onto the view, and handlePostBind then builds the button, snapping, nested
 * controller, filtered asset list and decoration from those view fields. unbind resets the view
 * for reuse, and a fully visible row triggers a debounced action.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.StringAttributeData;
import app.support.Intrinsics;
import app.support.AssetItem;
import app.support.AppUtils2;
import app.support.ViewFinder2;
import app.support.ContainerItem;
import app.support.ClickDispatcher8;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.airbnb.epoxy.EpoxyController;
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

import kotlin.coroutines.CoroutineContext;

/**
 * requiredAttributes bit indexes are 0 bookshelfUtils, 1 containerModel, 2 isAnchorButtonVisible,
 * 3 feedPosition, 4 anchorText and 5 anchorClickListener. A setter sets its bit even when it is
 * given null.
 */
public final class LiveCarouselContainerEpoxyViewModel extends EpoxyModel implements GeneratedModel {
    // Bits mark which required attributes have been set.
    public final BitSet requiredAttributes = new BitSet(6);
    /**
     * Takes part in equals, hashCode and the partial bind only through whether it is null, so one
     * non-null instance replacing another does not make two models unequal.
     */
    public BookshelfUtils bookshelfUtils;
    public ContainerItem containerModel;
    public boolean isAnchorButtonVisible = false;
    /**
     * Resolved to text on bind and then parsed with Integer.parseInt in handlePostBind, so it must
     * hold plain decimal digits such as "3".
     */
    public StringAttributeData feedPosition = new StringAttributeData();
    public StringAttributeData anchorText = new StringAttributeData();
    /**
     * Like bookshelfUtils, only its nullness counts in equals, hashCode and the partial bind.
     */
    public View.OnClickListener anchorClickListener = null;

    /**
     * Always throws, because the view is created in code by buildView rather than inflated from a
     * layout resource.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the total span count makes the row take a whole grid row; with 2 spans it gets
     * both.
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
     * Returning true makes Epoxy save the view's state when it is recycled and restore it on
     * rebind, such as the nested list's scroll position.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Runs before bind and fails if a setter changed the model after it was added to the
     * controller, since the diff relies on the state captured at that point.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        LiveCarouselContainerEpoxyView liveCarouselContainerEpoxyView = (LiveCarouselContainerEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after bind has copied the attributes onto the view, so each view field read below
     * already holds this model's values. The button, snapping, nested controller and decoration
     * are rebuilt on every bind.
     */
    @Override
    public final void handlePostBind(Object obj, int position) {
        LiveCarouselContainerEpoxyView liveCarouselContainerEpoxyView = (LiveCarouselContainerEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The button is shown when the flag is set. A false flag hides it: gone, with no click
        // listener.
        if (liveCarouselContainerEpoxyView.isAnchorButtonVisible) {
            liveCarouselContainerEpoxyView.anchorButton.setVisibility(View.VISIBLE);
            liveCarouselContainerEpoxyView.anchorButton.setText(liveCarouselContainerEpoxyView.getAnchorText());
            liveCarouselContainerEpoxyView.anchorButton.setOnClickListener(new ClickDispatcher8(liveCarouselContainerEpoxyView, 4));
        } else {
            liveCarouselContainerEpoxyView.anchorButton.setVisibility(View.GONE);
            liveCarouselContainerEpoxyView.anchorButton.setOnClickListener(null);
        }
        // Only the top padding is set, from a dimension resource; the sides and bottom are forced
        // to zero.
        liveCarouselContainerEpoxyView.recyclerView.setPadding(0, liveCarouselContainerEpoxyView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_14dp), 0, 0);
        // Clears the fling listener left by an earlier PagerSnapHelper; attaching a new helper
        // while a listener is set makes attachToRecyclerView throw IllegalStateException.
        liveCarouselContainerEpoxyView.recyclerView.setOnFlingListener(null);
        // The new snap helper makes the nested list settle on one item per fling.
        new PagerSnapHelper().attachToRecyclerView(liveCarouselContainerEpoxyView.recyclerView);
        liveCarouselContainerEpoxyView.titleView.setText(liveCarouselContainerEpoxyView.getContainerModel().getTitle());
        liveCarouselContainerEpoxyView.titleView.setVisibility(View.VISIBLE);
        // Every call quits the previous HandlerThread's looper and starts a new HandlerThread. The
        // nested controller receives this same handler for both of its handler arguments.
        if (liveCarouselContainerEpoxyView.asyncDiffHandler != null) {
            liveCarouselContainerEpoxyView.asyncDiffHandler.getLooper().quitSafely();
        }
        HandlerThread handlerThread = new HandlerThread("asyncDiffHandler_LiveCarouselContainerEpoxyView");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        liveCarouselContainerEpoxyView.asyncDiffHandler = new Handler(looper);
        Handler handler = liveCarouselContainerEpoxyView.asyncDiffHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("asyncDiffHandler");
            throw null;
        }
        BookshelfUtils bookshelfUtils = liveCarouselContainerEpoxyView.getBookshelfUtils();
        // Throws NumberFormatException when the text is not an integer; "3" gives 3, while an
        // empty string throws.
        int parseInt = Integer.parseInt(liveCarouselContainerEpoxyView.getFeedPosition().toString());
        // A fresh nested controller replaces the previous one on every bind, so nothing from the
        // view's earlier binding is reused.
        HomeFeedNestedEpoxyController homeFeedNestedEpoxyController = new HomeFeedNestedEpoxyController(handler, handler, bookshelfUtils, parseInt, null);
        liveCarouselContainerEpoxyView.typedNestedEpoxyController = homeFeedNestedEpoxyController;
        homeFeedNestedEpoxyController.setDebugLoggingEnabled(true);
        // Assets whose view type is -1 are dropped. For example, three assets with view types 2,
        // -1 and 5 yield two AssetItems, each paired with the same container. The loop itself
        // yields an empty list for a null or empty asset list.
        List<Asset> assetList = liveCarouselContainerEpoxyView.getContainerModel().container.getData().getAssetList();
        Container container = liveCarouselContainerEpoxyView.getContainerModel().container;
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
        TypedEpoxyController typedEpoxyController = liveCarouselContainerEpoxyView.typedNestedEpoxyController;
        if (typedEpoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typedNestedEpoxyController");
            throw null;
        }
        typedEpoxyController.setData(arrayList);
        EpoxyController epoxyController = liveCarouselContainerEpoxyView.typedNestedEpoxyController;
        if (epoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typedNestedEpoxyController");
            throw null;
        }
        // The adapter comes from the controller that just received the filtered data, so the list
        // shows those items.
        liveCarouselContainerEpoxyView.recyclerView.setAdapter(epoxyController.getAdapter());
        // The same decoration instance is added on every call. It is removed first, and unbind
        // removes it too, so it does not stack up across rebinds of a recycled view.
        liveCarouselContainerEpoxyView.recyclerView.removeItemDecoration(liveCarouselContainerEpoxyView.itemDecoration);
        liveCarouselContainerEpoxyView.recyclerView.addItemDecoration(liveCarouselContainerEpoxyView.itemDecoration);
    }

    /**
     * After registering the model, checks the required attributes in the order anchorText,
     * feedPosition, containerModel, bookshelfUtils and throws IllegalStateException naming the
     * first one missing. For example, with only containerModel set, the message names anchorText.
     * isAnchorButtonVisible and anchorClickListener are optional and keep their defaults, false
     * and null.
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
     * Equal when the base model matches and all six attributes match, except that bookshelfUtils
     * and anchorClickListener compare only by nullness. hashCode folds the same fields, so equal
     * models hash equally.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveCarouselContainerEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LiveCarouselContainerEpoxyViewModel liveCarouselContainerEpoxyViewModel = (LiveCarouselContainerEpoxyViewModel) obj;
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        if ((bookshelfUtils == null) != (liveCarouselContainerEpoxyViewModel.bookshelfUtils == null)) {
            return false;
        }
        ContainerItem containerItem = this.containerModel;
        if (containerItem == null ? liveCarouselContainerEpoxyViewModel.containerModel != null : !containerItem.equals(liveCarouselContainerEpoxyViewModel.containerModel)) {
            return false;
        }
        if (this.isAnchorButtonVisible != liveCarouselContainerEpoxyViewModel.isAnchorButtonVisible) {
            return false;
        }
        StringAttributeData attributeData = this.feedPosition;
        if (attributeData == null ? liveCarouselContainerEpoxyViewModel.feedPosition != null : !attributeData.equals(liveCarouselContainerEpoxyViewModel.feedPosition)) {
            return false;
        }
        StringAttributeData attributeData2 = this.anchorText;
        if (attributeData2 == null ? liveCarouselContainerEpoxyViewModel.anchorText != null : !attributeData2.equals(liveCarouselContainerEpoxyViewModel.anchorText)) {
            return false;
        }
        return (this.anchorClickListener == null) == (liveCarouselContainerEpoxyViewModel.anchorClickListener == null);
    }

    /**
     * Full bind: copies every attribute onto the view and resolves both StringAttributeData values
     * to text with the view's context. The listener and visibility flag go through the view's
     * setters rather than direct field writes.
     */
    public final void bind(LiveCarouselContainerEpoxyView liveCarouselContainerEpoxyView) {
        StringAttributeData attributeData = this.anchorText;
        liveCarouselContainerEpoxyView.getContext();
        liveCarouselContainerEpoxyView.anchorText = attributeData.toString(liveCarouselContainerEpoxyView.getContext());
        StringAttributeData attributeData2 = this.feedPosition;
        liveCarouselContainerEpoxyView.getContext();
        liveCarouselContainerEpoxyView.feedPosition = attributeData2.toString(liveCarouselContainerEpoxyView.getContext());
        liveCarouselContainerEpoxyView.containerModel = this.containerModel;
        liveCarouselContainerEpoxyView.bookshelfUtils = this.bookshelfUtils;
        liveCarouselContainerEpoxyView.setAnchorClickListener(this.anchorClickListener);
        liveCarouselContainerEpoxyView.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    @Override
    public final void bind(Object obj) {
        bind((LiveCarouselContainerEpoxyView) obj);
    }

    /**
     * With a previous model of this type, only attributes that differ are pushed to the view. For
     * example, if only anchorText changed, only the view's anchorText is reassigned. Any other
     * previous model falls back to a full bind.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        LiveCarouselContainerEpoxyView liveCarouselContainerEpoxyView = (LiveCarouselContainerEpoxyView) obj;
        if (!(previousModel instanceof LiveCarouselContainerEpoxyViewModel)) {
            bind(liveCarouselContainerEpoxyView);
            return;
        }
        LiveCarouselContainerEpoxyViewModel liveCarouselContainerEpoxyViewModel = (LiveCarouselContainerEpoxyViewModel) previousModel;
        StringAttributeData attributeData = this.anchorText;
        if (attributeData == null ? liveCarouselContainerEpoxyViewModel.anchorText != null : !attributeData.equals(liveCarouselContainerEpoxyViewModel.anchorText)) {
            StringAttributeData attributeData2 = this.anchorText;
            liveCarouselContainerEpoxyView.getContext();
            liveCarouselContainerEpoxyView.anchorText = attributeData2.toString(liveCarouselContainerEpoxyView.getContext());
        }
        StringAttributeData attributeData3 = this.feedPosition;
        if (attributeData3 == null ? liveCarouselContainerEpoxyViewModel.feedPosition != null : !attributeData3.equals(liveCarouselContainerEpoxyViewModel.feedPosition)) {
            StringAttributeData attributeData4 = this.feedPosition;
            liveCarouselContainerEpoxyView.getContext();
            liveCarouselContainerEpoxyView.feedPosition = attributeData4.toString(liveCarouselContainerEpoxyView.getContext());
        }
        ContainerItem containerItem = this.containerModel;
        if (containerItem == null ? liveCarouselContainerEpoxyViewModel.containerModel != null : !containerItem.equals(liveCarouselContainerEpoxyViewModel.containerModel)) {
            liveCarouselContainerEpoxyView.containerModel = this.containerModel;
        }
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        if ((bookshelfUtils == null) != (liveCarouselContainerEpoxyViewModel.bookshelfUtils == null)) {
            liveCarouselContainerEpoxyView.bookshelfUtils = bookshelfUtils;
        }
        View.OnClickListener onClickListener = this.anchorClickListener;
        if ((onClickListener == null) != (liveCarouselContainerEpoxyViewModel.anchorClickListener == null)) {
            liveCarouselContainerEpoxyView.setAnchorClickListener(onClickListener);
        }
        boolean isAnchorButtonVisible = this.isAnchorButtonVisible;
        if (isAnchorButtonVisible != liveCarouselContainerEpoxyViewModel.isAnchorButtonVisible) {
            liveCarouselContainerEpoxyView.setIsAnchorButtonVisible(isAnchorButtonVisible);
        }
    }

    /**
     * Creates the view in code with full width and content height, which is why getDefaultLayout
     * is never used.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        LiveCarouselContainerEpoxyView liveCarouselContainerEpoxyView = new LiveCarouselContainerEpoxyView(viewGroup.getContext());
        liveCarouselContainerEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return liveCarouselContainerEpoxyView;
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31. bookshelfUtils and
     * anchorClickListener add 1 when non-null and 0 otherwise, which matches their nullness-only
     * equality.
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
        LiveCarouselContainerEpoxyView liveCarouselContainerEpoxyView = (LiveCarouselContainerEpoxyView) obj;
    }

    /**
     * Records the state on the view, and only FULL_IMPRESSION_VISIBLE starts any work. That case
     * debounces the action by the view's visibilityDebounceTime on a coroutine context taken from
     * the lifecycle owner's lifecycle. checkNotNull requires bookshelfUtils to have a lifecycle
     * owner at that moment.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        LiveCarouselContainerEpoxyView liveCarouselContainerEpoxyView = (LiveCarouselContainerEpoxyView) obj;
        liveCarouselContainerEpoxyView.visibilityState = visibilityState;
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            BookshelfUtils bookshelfUtils = liveCarouselContainerEpoxyView.getBookshelfUtils();
            long delay = liveCarouselContainerEpoxyView.visibilityDebounceTime;
            LifecycleOwner lifecycleOwner = liveCarouselContainerEpoxyView.getBookshelfUtils().getLifecycleOwner();
            Intrinsics.checkNotNull(lifecycleOwner);
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "bookshelfUtils.lifecycleOwner!!.lifecycle");
            CoroutineContext coroutineContext = ViewFinder2.getCoroutineScope(lifecycle).getCoroutineContext();
            LiveCarouselVisibilityAction onVisible = new LiveCarouselVisibilityAction(liveCarouselContainerEpoxyView);
            bookshelfUtils.getClass();
            BookshelfUtils.debounce(delay, coroutineContext, onVisible);
        }
    }

    /**
     * Builds a debug string with all six attributes, followed by the base model's own string.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = AppUtils2.startStringBuilder("LiveCarouselContainerEpoxyViewModel_{bookshelfUtils_BookshelfUtils=");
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
     * Returns the recycled view to an unbound state: no listener, empty feed position, visibility
     * state -1, a hidden button with no click listener, and the shared decoration removed. The
     * empty feedPosition is overwritten by the next bind before handlePostBind parses it.
     */
    @Override
    public final void unbind(Object obj) {
        LiveCarouselContainerEpoxyView liveCarouselContainerEpoxyView = (LiveCarouselContainerEpoxyView) obj;
        liveCarouselContainerEpoxyView.setAnchorClickListener(null);
        liveCarouselContainerEpoxyView.setFeedPosition("");
        liveCarouselContainerEpoxyView.visibilityState = -1;
        liveCarouselContainerEpoxyView.isAnchorButtonVisible = false;
        liveCarouselContainerEpoxyView.anchorButton.setVisibility(View.GONE);
        liveCarouselContainerEpoxyView.anchorButton.setOnClickListener(null);
        liveCarouselContainerEpoxyView.recyclerView.removeItemDecoration(liveCarouselContainerEpoxyView.itemDecoration);
    }

    /**
     * Each setter sets its bit and calls onMutation, which rejects changes to a model already
     * added to a controller. Only then does it store the value, and it returns this for chaining.
     */
    public final LiveCarouselContainerEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        requiredAttributes.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final LiveCarouselContainerEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        requiredAttributes.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    public final LiveCarouselContainerEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        requiredAttributes.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * Stores the text in the existing StringAttributeData instance, which is resolved to a String
     * only at bind time.
     */
    public final LiveCarouselContainerEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        requiredAttributes.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final LiveCarouselContainerEpoxyViewModel setAnchorText(CharSequence anchorText) {
        requiredAttributes.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    public final LiveCarouselContainerEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        requiredAttributes.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
