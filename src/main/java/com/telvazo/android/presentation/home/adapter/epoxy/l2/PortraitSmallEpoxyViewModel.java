/*
 * Describes one portrait-small shelf row to Epoxy. Setters record six attributes and flag each in
 * a bit set, addTo rejects the model when any of the four required ones is missing, and bind
 * copies the values onto a PortraitSmallEpoxyView built in code. handlePostBind then wires that
 * view: the anchor button, a snapping horizontal list, the title, and a nested
 * HomeFeedNestedEpoxyController that runs on a fresh background Handler and is fed the container's
 * displayable assets. unbind resets the listener, feed position, visibility state and item
 * decoration before the view is recycled. A full-impression visibility event schedules a debounced
 * impression action for the view.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import androidx.lifecycle.LifecycleOwner;
import app.support.ViewFinder2;
import app.support.AssetItem;
import app.support.ClickDispatcher;
import app.support.ContainerItem;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class PortraitSmallEpoxyViewModel extends com.airbnb.epoxy.EpoxyModel implements GeneratedModel {
    public BookshelfUtils bookshelfUtils;
    public ContainerItem containerModel;

    // Bits 0, 1, 3 and 4 mark the required attributes that have been assigned
    public final BitSet assignedAttributes = new BitSet(6);
    /**
     * Optional attribute (bit 2) that defaults to false, so the anchor button stays hidden unless
     * a caller sets it.
     */
    public boolean isAnchorButtonVisible = false;
    /**
     * handlePostBind parses this text with Integer.parseInt, so it must hold a decimal integer
     * such as "3" or the bind throws NumberFormatException.
     */
    public StringAttributeData feedPosition = new StringAttributeData();
    /**
     * Becomes the anchor button's label when handlePostBind shows the button.
     */
    public StringAttributeData anchorText = new StringAttributeData();
    /**
     * Optional attribute (bit 5); equals, hashCode and the partial bind look only at whether it is
     * null.
     */
    public View.OnClickListener anchorClickListener = null;

    /**
     * Full bind: copies every attribute whether or not it changed. Only the a value of each StringAttributeData
     * reaches the view, and the getContext() results are unused.
     */
    public final void applyStateTo(PortraitSmallEpoxyView portraitSmallEpoxyView) {
        StringAttributeData attributeData = this.anchorText;
        portraitSmallEpoxyView.getContext();
        portraitSmallEpoxyView.anchorText = attributeData.toString(portraitSmallEpoxyView.getContext());
        StringAttributeData attributeData2 = this.feedPosition;
        portraitSmallEpoxyView.getContext();
        portraitSmallEpoxyView.feedPosition = attributeData2.toString(portraitSmallEpoxyView.getContext());
        portraitSmallEpoxyView.containerModel = this.containerModel;
        portraitSmallEpoxyView.bookshelfUtils = this.bookshelfUtils;
        // handlePostBind later reads the visibility flag set here to decide whether the button is
        // shown.
        portraitSmallEpoxyView.setAnchorClickListener(this.anchorClickListener);
        portraitSmallEpoxyView.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    @Override
    public final void bind(Object obj) {
        applyStateTo((PortraitSmallEpoxyView) obj);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is handed to the controller and addWithDebugValidation runs before the required attributes are
        // checked, so a failure here is thrown after registration. Checks run in a fixed order,
        // and the first missing attribute is the one reported.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for anchorText");
        }
        if (!this.assignedAttributes.get(3)) {
            throw new IllegalStateException("A value is required for feedPosition");
        }
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for containerModel");
        }
        if (this.assignedAttributes.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for bookshelfUtils");
    }

    /**
     * Epoxy's diffing uses this equality. bookshelfUtils and anchorClickListener count only as
     * null or non-null, so replacing one non-null listener with another gives an equal model and
     * no rebind. Container, flag and both strings are compared by value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PortraitSmallEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PortraitSmallEpoxyViewModel portraitSmallEpoxyViewModel = (PortraitSmallEpoxyViewModel) obj;
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        if ((bookshelfUtils == null) != (portraitSmallEpoxyViewModel.bookshelfUtils == null)) {
            return false;
        }
        ContainerItem containerItem = this.containerModel;
        if (containerItem == null ? portraitSmallEpoxyViewModel.containerModel != null : !containerItem.equals(portraitSmallEpoxyViewModel.containerModel)) {
            return false;
        }
        if (this.isAnchorButtonVisible != portraitSmallEpoxyViewModel.isAnchorButtonVisible) {
            return false;
        }
        StringAttributeData attributeData = this.feedPosition;
        if (attributeData == null ? portraitSmallEpoxyViewModel.feedPosition != null : !attributeData.equals(portraitSmallEpoxyViewModel.feedPosition)) {
            return false;
        }
        StringAttributeData attributeData2 = this.anchorText;
        if (attributeData2 == null ? portraitSmallEpoxyViewModel.anchorText != null : !attributeData2.equals(portraitSmallEpoxyViewModel.anchorText)) {
            return false;
        }
        return (this.anchorClickListener == null) == (portraitSmallEpoxyViewModel.anchorClickListener == null);
    }

    /**
     * The view is created in buildView, so there is no layout resource to return.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the whole span count makes the row fill the full width, for example all 3 columns
     * when spanCount is 3.
     */
    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Returning 0 leaves Epoxy to assign a view type per model class, since there is no layout id
     * to use.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Folds the fields in the same order, and with the same nullness-only rule for bookshelfUtils
     * and the listener, as equals, so equal models hash alike. A model with a listener differs
     * from one without only by the final +1.
     */
    @Override
    public final int hashCode() {
        int hashCode = (((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.bookshelfUtils != null ? 1 : 0)) * 31;
        ContainerItem containerItem = this.containerModel;
        int hashCode2 = (((hashCode + (containerItem != null ? containerItem.hashCode() : 0)) * 31) + (this.isAnchorButtonVisible ? 1 : 0)) * 31;
        StringAttributeData attributeData = this.feedPosition;
        int hashCode3 = (hashCode2 + (attributeData != null ? attributeData.hashCode() : 0)) * 31;
        StringAttributeData attributeData2 = this.anchorText;
        return ((hashCode3 + (attributeData2 != null ? attributeData2.hashCode() : 0)) * 31) + (this.anchorClickListener == null ? 0 : 1);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy saves this view's state under the model id, for example the nested list's scroll
     * position, and restores it when the row is bound again.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PortraitSmallEpoxyViewModel_{bookshelfUtils_BookshelfUtils=");
        sb.append(this.bookshelfUtils);
        sb.append(", containerModel_ContainerModel=");
        sb.append(this.containerModel);
        sb.append(", isAnchorButtonVisible_Boolean=");
        sb.append(this.isAnchorButtonVisible);
        sb.append(", feedPosition_StringAttributeData=");
        sb.append(this.feedPosition);
        sb.append(", anchorText_StringAttributeData=");
        sb.append(this.anchorText);
        sb.append(", anchorClickListener_OnClickListener=");
        sb.append(this.anchorClickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void unbind(Object obj) {
        // Unbind undoes what handlePostBind set up. visibilityState -1 makes the next visibility event count as
        // new, and 8 hides the anchor button.
        PortraitSmallEpoxyView portraitSmallEpoxyView = (PortraitSmallEpoxyView) obj;
        portraitSmallEpoxyView.setAnchorClickListener(null);
        portraitSmallEpoxyView.setFeedPosition("");
        portraitSmallEpoxyView.visibilityState = -1;
        portraitSmallEpoxyView.isAnchorButtonVisible = false;
        portraitSmallEpoxyView.anchorButton.setVisibility(View.GONE);
        portraitSmallEpoxyView.anchorButton.setOnClickListener(null);
        // Removing the decoration here, and again before adding it in handlePostBind, keeps
        // exactly one copy on the list across rebinds.
        portraitSmallEpoxyView.recyclerView.removeItemDecoration(portraitSmallEpoxyView.itemDecoration);
    }

    /**
     * Partial bind, used when Epoxy rebinds a view whose model changed. Each attribute is pushed
     * only when it differs from the previous model, using the same comparisons as equals. A
     * previous model of any other type falls back to the full applyStateTo.
     */
    @Override
    public final void bind(Object obj, com.airbnb.epoxy.EpoxyModel previousModel) {
        PortraitSmallEpoxyView portraitSmallEpoxyView = (PortraitSmallEpoxyView) obj;
        if (!(previousModel instanceof PortraitSmallEpoxyViewModel)) {
            applyStateTo(portraitSmallEpoxyView);
            return;
        }
        PortraitSmallEpoxyViewModel portraitSmallEpoxyViewModel = (PortraitSmallEpoxyViewModel) previousModel;
        StringAttributeData attributeData = this.anchorText;
        if (attributeData == null ? portraitSmallEpoxyViewModel.anchorText != null : !attributeData.equals(portraitSmallEpoxyViewModel.anchorText)) {
            StringAttributeData attributeData2 = this.anchorText;
            portraitSmallEpoxyView.getContext();
            portraitSmallEpoxyView.anchorText = attributeData2.toString(portraitSmallEpoxyView.getContext());
        }
        StringAttributeData attributeData3 = this.feedPosition;
        if (attributeData3 == null ? portraitSmallEpoxyViewModel.feedPosition != null : !attributeData3.equals(portraitSmallEpoxyViewModel.feedPosition)) {
            StringAttributeData attributeData4 = this.feedPosition;
            portraitSmallEpoxyView.getContext();
            portraitSmallEpoxyView.feedPosition = attributeData4.toString(portraitSmallEpoxyView.getContext());
        }
        ContainerItem containerItem = this.containerModel;
        if (containerItem == null ? portraitSmallEpoxyViewModel.containerModel != null : !containerItem.equals(portraitSmallEpoxyViewModel.containerModel)) {
            portraitSmallEpoxyView.containerModel = this.containerModel;
        }
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        if ((bookshelfUtils == null) != (portraitSmallEpoxyViewModel.bookshelfUtils == null)) {
            portraitSmallEpoxyView.bookshelfUtils = bookshelfUtils;
        }
        View.OnClickListener onClickListener = this.anchorClickListener;
        if ((onClickListener == null) != (portraitSmallEpoxyViewModel.anchorClickListener == null)) {
            portraitSmallEpoxyView.setAnchorClickListener(onClickListener);
        }
        boolean isAnchorButtonVisible = this.isAnchorButtonVisible;
        if (isAnchorButtonVisible != portraitSmallEpoxyViewModel.isAnchorButtonVisible) {
            portraitSmallEpoxyView.setIsAnchorButtonVisible(isAnchorButtonVisible);
        }
    }

    /**
     * MATCH_PARENT width with WRAP_CONTENT height makes the row span its parent and take the
     * height of its contents.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        PortraitSmallEpoxyView portraitSmallEpoxyView = new PortraitSmallEpoxyView(viewGroup.getContext());
        portraitSmallEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return portraitSmallEpoxyView;
    }

    /**
     * Compares the current hashCode with the one recorded at addTo, so a setter called after the
     * model was added surfaces here as an error.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after bind has copied the attributes, so it reads them from the view's fields. Every
     * call rebuilds the nested list from scratch.
     */
    @Override
    public final void handlePostBind(Object obj, int position) {
        PortraitSmallEpoxyView portraitSmallEpoxyView = (PortraitSmallEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The button is shown only when the flag is set. Otherwise it is hidden with no listener,
        // as unbind leaves it; 0 makes it visible.
        if (portraitSmallEpoxyView.isAnchorButtonVisible) {
            portraitSmallEpoxyView.anchorButton.setVisibility(View.VISIBLE);
            portraitSmallEpoxyView.anchorButton.setText(portraitSmallEpoxyView.getAnchorText());
            portraitSmallEpoxyView.anchorButton.setOnClickListener(new ClickDispatcher(portraitSmallEpoxyView, 5));
        } else {
            portraitSmallEpoxyView.anchorButton.setVisibility(View.GONE);
            portraitSmallEpoxyView.anchorButton.setOnClickListener(null);
        }
        // Adds top padding from the dimen_14dp resource, converted to pixels; the other three
        // sides get none.
        portraitSmallEpoxyView.recyclerView.setPadding(0, portraitSmallEpoxyView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_14dp), 0, 0);
        // attachToRecyclerView throws IllegalStateException when an OnFlingListener is already
        // set, and the snap helper from a previous bind stays installed as one, so it is cleared
        // first.
        portraitSmallEpoxyView.recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(portraitSmallEpoxyView.recyclerView);
        portraitSmallEpoxyView.titleView.setText(portraitSmallEpoxyView.getContainerModel().getTitle());
        portraitSmallEpoxyView.titleView.setVisibility(View.VISIBLE);
        // The looper from a previous bind is told to quit once its queued messages finish, before
        // a new one replaces it. The main looper is never quit.
        if (portraitSmallEpoxyView.asyncDiffHandler != null && portraitSmallEpoxyView.asyncDiffHandler.getLooper() != Looper.getMainLooper()) {
            portraitSmallEpoxyView.asyncDiffHandler.getLooper().quitSafely();
        }
        // Every bind starts a new HandlerThread, and its Handler is passed twice to the nested
        // controller.
        HandlerThread handlerThread = new HandlerThread("asyncDiffHandler_PortraitSmallEpoxyView");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        portraitSmallEpoxyView.asyncDiffHandler = new Handler(looper);
        Handler asyncDiffHandler = portraitSmallEpoxyView.asyncDiffHandler;
        BookshelfUtils bookshelfUtils = portraitSmallEpoxyView.getBookshelfUtils();
        // For example "4" gives 4; an empty or non-numeric value throws NumberFormatException
        // here.
        int parseInt = Integer.parseInt(portraitSmallEpoxyView.getFeedPosition().toString());
        // No database is handed to the nested controller.
        (portraitSmallEpoxyView.typedNestedEpoxyController = new HomeFeedNestedEpoxyController(asyncDiffHandler, asyncDiffHandler, bookshelfUtils, parseInt, null))
                .setDebugLoggingEnabled(true);
        // Must stay paired with the removal in unbind.
        portraitSmallEpoxyView.recyclerView.removeItemDecoration(portraitSmallEpoxyView.itemDecoration);
        portraitSmallEpoxyView.recyclerView.addItemDecoration(portraitSmallEpoxyView.itemDecoration);
        // Only assets whose getViewTypeInt() is not -1 are wrapped, each paired with the same
        // container. For example, assets with view types 2, -1 and 5 yield two AssetItems. A null
        // or empty list leaves assetItems empty.
        List<Asset> assetList = portraitSmallEpoxyView.getContainerModel().container.getData().getAssetList();
        Container container = portraitSmallEpoxyView.getContainerModel().container;
        ArrayList<AssetItem> assetItems = new ArrayList<>();
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                if (asset.getViewTypeInt() != -1) {
                    assetItems.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController typedNestedEpoxyController = portraitSmallEpoxyView.typedNestedEpoxyController;
        typedNestedEpoxyController.setData(assetItems);
        // The adapter is set again on every bind, so the list always shows the controller created
        // in this call.
        portraitSmallEpoxyView.recyclerView.setAdapter(portraitSmallEpoxyView.typedNestedEpoxyController.getAdapter());
    }

    /**
     * Visibility percentages are not used; only state changes are acted on.
     */
    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, Object obj) {
    }

    /**
     * Records the latest state on the view, where unbind resets it to -1. Only
     * FULL_IMPRESSION_VISIBLE schedules the PortraitSmallImpressionAction, through
     * BookshelfUtils.debounce with the view's debounceTime and the coroutine context of the
     * lifecycle owner's scope.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        PortraitSmallEpoxyView portraitSmallEpoxyView = (PortraitSmallEpoxyView) obj;
        portraitSmallEpoxyView.visibilityState = visibilityState;
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            portraitSmallEpoxyView.getBookshelfUtils();
            LifecycleOwner lifecycleOwner = portraitSmallEpoxyView.getBookshelfUtils().getLifecycleOwner();
            BookshelfUtils.debounce(portraitSmallEpoxyView.debounceTime, ViewFinder2.getCoroutineScope(lifecycleOwner.getLifecycle()).getCoroutineContext(), new PortraitSmallImpressionAction(portraitSmallEpoxyView));
        }
    }

    /**
     * Bit 0 is set even when null is passed, so addTo checks only that the setter was called, not
     * the value. onMutation runs before the field changes, so Epoxy's validation can reject
     * changes to a model that was already added.
     */
    public final PortraitSmallEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        assignedAttributes.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    /**
     * Bit 1 marks containerModel as assigned; it is required by addTo and is compared by value.
     */
    public final PortraitSmallEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        assignedAttributes.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    /**
     * Bit 2 is set but never checked, because the flag has a usable default.
     */
    public final PortraitSmallEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        assignedAttributes.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * Writes into the existing StringAttributeData instead of replacing it, so equals and bind
     * compare its stored value. Bit 3 is required.
     */
    public final PortraitSmallEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        assignedAttributes.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    /**
     * Bit 4 is required; addTo checks it first of the four.
     */
    public final PortraitSmallEpoxyViewModel setAnchorText(CharSequence anchorText) {
        assignedAttributes.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    /**
     * Bit 5 is not checked by addTo, so a row without a listener is accepted.
     */
    public final PortraitSmallEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        assignedAttributes.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
