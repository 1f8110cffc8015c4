/*
 * Backs a full-width marketing banner row. Setters mark bits in assignedFlags, and addTo throws
 * unless anchorText, feedPosition, containerModel and bookshelfUtils were set. bindView, or the
 * partial bind against a previous model, copies the values onto a
 * FeedListMarketingBannerEpoxyView. handlePostBind then reads them back from the view to set up
 * the anchor button and header, build a nested controller from the container's assets and attach
 * it to the inner carousel. Full visibility starts a debounced impression logger on the bookshelf
 * lifecycle's coroutine context, and unbind clears the per-row values.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import app.support.AssetItem;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ContainerItem;
import app.support.Intrinsics;
import app.support.AppUtils2;
import app.support.ViewClickDispatcher;
import app.support.ViewFinder2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyVisibilityTracker;
import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

public final class FeedListMarketingBannerEpoxyViewModel extends EpoxyModel implements GeneratedModel {
    public BookshelfUtils bookshelfUtils;
    public ContainerItem containerModel;

    // Tracks which attributes have been assigned
    public final BitSet assignedFlags = new BitSet(6);
    public boolean isAnchorButtonVisible = false;
    public StringAttributeData feedPosition = new StringAttributeData();
    public StringAttributeData anchorText = new StringAttributeData();
    /**
     * Compared only by nullness in equals, hashCode and the partial bind.
     */
    public View.OnClickListener anchorClickListener = null;

    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Checks anchorText, feedPosition, containerModel and bookshelfUtils in that order and reports
     * only the first missing one. isAnchorButtonVisible and anchorClickListener are optional. The
     * setters in this class have no null checks, so a null containerModel passes this step, but it
     * must be non-null by handlePostBind, which reads its container.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for anchorText");
        }
        if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for feedPosition");
        }
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for containerModel");
        }
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final void bind(Object view) {
        bindView((FeedListMarketingBannerEpoxyView) view);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * validateStateHasNotChangedSinceAdded fails the bind if a setter ran after addTo.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object o, int position) {
        FeedListMarketingBannerEpoxyView view = (FeedListMarketingBannerEpoxyView) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after bindView or the partial bind, so it works from the values already copied onto the
     * view rather than from this model's fields. All of this work, including creating a new nested
     * controller, is repeated on every bind of the view.
     */
    @Override
    public final void handlePostBind(Object o, int i) {
        FeedListMarketingBannerEpoxyView view = (FeedListMarketingBannerEpoxyView) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The anchor button is shown when the flag is set and hidden otherwise. unbind hides it and
        // removes its listener, so a recycled view starts with it hidden.
        if (view.isAnchorButtonVisible) {
            view.anchorButton.setVisibility(View.VISIBLE);
            view.anchorButton.setText(view.getAnchorText());
            view.anchorButton.setOnClickListener(new ViewClickDispatcher(view, 4));
        } else {
            view.anchorButton.setVisibility(View.GONE);
            view.anchorButton.setOnClickListener(null);
        }

        // A container with order 0 gets no header and no carousel padding. Any other order shows
        // the container title and gives the carousel 14dp of top padding, since Epoxy's dp
        // arguments are left, top, right, bottom and item spacing.
        if (view.getContainerModel().container.getOrder() == 0) {
            view.bannerHeaderText.setVisibility(View.GONE);
            view.carousel.setPadding(Carousel.Padding.dp(0, 0));
        } else {
            view.bannerHeaderText.setText(view.getContainerModel().getTitle());
            view.bannerHeaderText.setVisibility(View.VISIBLE);
            view.carousel.setPadding(Carousel.Padding.dp(0, 14, 0, 0, 0));
        }

        // The visibility tracker and HandlerThread are set up once per view and reused on later
        // binds. start must come before getLooper, which waits for the started thread's looper and
        // returns null if the thread is not alive.
        if (view.asyncDiffHandler == null) {
            new EpoxyVisibilityTracker().attach(view.carousel);
            HandlerThread thread = new HandlerThread("asyncDiffHandler_LandscapeBigEpoxyView");
            thread.start();
            Looper looper = thread.getLooper();
            view.asyncDiffHandler = new Handler(looper);
        }
        Handler handler1 = view.asyncDiffHandler;
        if (handler1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("asyncDiffHandler");
            throw null;
        }
        BookshelfUtils bookshelfUtils = view.getBookshelfUtils();
        // feedPosition must hold text that Integer.parseInt accepts, for example "3", which
        // becomes 3 for the nested controller; other text throws NumberFormatException. The empty
        // string left by unbind is replaced by bindView before this runs.
        int feedPositionInt = Integer.parseInt(view.getFeedPosition().toString());
        HomeFeedNestedEpoxyController nestedController = new HomeFeedNestedEpoxyController(
                handler1, handler1, bookshelfUtils, feedPositionInt, null);
        view.typedNestedEpoxyController = nestedController;
        nestedController.setDebugLoggingEnabled(true);

        // PagerSnapHelper throws when the RecyclerView already has a fling listener, and an
        // earlier bind of the same view attached one. Clearing it first lets the new helper
        // attach.
        view.carousel.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(view.carousel);

        List<Asset> assetList = view.getContainerModel().container.getData().getAssetList();
        Container container = view.getContainerModel().container;

        Intrinsics.checkNotNullParameter(assetList, "assetList");
        Intrinsics.checkNotNullParameter(container, "argContainer");

        // Only assets whose view type is not -1 become AssetItems, each paired with the container.
        // For three assets with view types 2, -1 and 5, the list holds two items, and an empty
        // asset list gives an empty item list.
        List assetItems = new ArrayList();
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                if (asset.getViewTypeInt() != -1) {
                    assetItems.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController typedController = view.typedNestedEpoxyController;
        if (typedController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typedNestedEpoxyController");
            throw null;
        }

        // The items go to the new controller before its adapter is attached to the carousel.
        typedController.setData(assetItems);
        EpoxyRecyclerView carousel = view.carousel;
        EpoxyController controller = view.typedNestedEpoxyController;

        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typedNestedEpoxyController");
            throw null;
        }

        carousel.setAdapter(controller.getAdapter());
    }

    /**
     * anchorClickListener and bookshelfUtils count only as null or not. Swapping one non-null
     * listener for another therefore leaves the models equal, and the partial bind keeps the old
     * listener on the view.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeedListMarketingBannerEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FeedListMarketingBannerEpoxyViewModel that = (FeedListMarketingBannerEpoxyViewModel) o;
        that.getClass();

        if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            return false;
        }
        if (this.containerModel != null ? !this.containerModel.equals(that.containerModel) : that.containerModel != null) {
            return false;
        }
        if (this.isAnchorButtonVisible != that.isAnchorButtonVisible) {
            return false;
        }
        if (this.feedPosition != null ? !this.feedPosition.equals(that.feedPosition) : that.feedPosition != null) {
            return false;
        }
        if (this.anchorText != null ? !this.anchorText.equals(that.anchorText) : that.anchorText != null) {
            return false;
        }
        if ((this.anchorClickListener == null) != (that.anchorClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Pushes only the attributes that differ from the previous model, and falls back to the full
     * bindView when the previous model is of another class. anchorText and feedPosition are turned
     * into strings with the view's context before being stored.
     */
    @Override
    public final void bind(Object view, EpoxyModel previousModel) {
        if (!(previousModel instanceof FeedListMarketingBannerEpoxyViewModel)) {
            bindView(((FeedListMarketingBannerEpoxyView) view));
        } else {
            FeedListMarketingBannerEpoxyView bannerView = (FeedListMarketingBannerEpoxyView) view;
            FeedListMarketingBannerEpoxyViewModel feedListMarketingBannerEpoxyViewModel = (FeedListMarketingBannerEpoxyViewModel) previousModel;
            if (this.anchorText != null ? !this.anchorText.equals(feedListMarketingBannerEpoxyViewModel.anchorText) : feedListMarketingBannerEpoxyViewModel.anchorText != null) {
                StringAttributeData anchorText = this.anchorText;
                bannerView.getContext();
                bannerView.anchorText = anchorText.toString(bannerView.getContext());
            }
            if (this.feedPosition != null ? !this.feedPosition.equals(feedListMarketingBannerEpoxyViewModel.feedPosition) : feedListMarketingBannerEpoxyViewModel.feedPosition != null) {
                StringAttributeData feedPosition = this.feedPosition;
                bannerView.getContext();
                bannerView.feedPosition = feedPosition.toString(bannerView.getContext());
            }
            if (this.containerModel != null ? !this.containerModel.equals(feedListMarketingBannerEpoxyViewModel.containerModel) : feedListMarketingBannerEpoxyViewModel.containerModel != null) {
                bannerView.containerModel = this.containerModel;
            }
            if ((this.bookshelfUtils == null) != (feedListMarketingBannerEpoxyViewModel.bookshelfUtils == null)) {
                bannerView.bookshelfUtils = this.bookshelfUtils;
            }
            if ((this.anchorClickListener == null) != (feedListMarketingBannerEpoxyViewModel.anchorClickListener == null)) {
                bannerView.setAnchorClickListener(this.anchorClickListener);
            }
            if (this.isAnchorButtonVisible != feedListMarketingBannerEpoxyViewModel.isAnchorButtonVisible) {
                bannerView.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
            }
        }
    }

    /**
     * Follows the field order of equals. The two nullness-only fields add 1 or 0, and
     * isAnchorButtonVisible adds 1 when true.
     */
    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (this.bookshelfUtils != null ? 1 : 0)) * 31;
        result = (result + (this.containerModel != null ? this.containerModel.hashCode() : 0)) * 31;
        result = (result + (this.isAnchorButtonVisible ? 1 : 0)) * 31;
        result = (result + (this.feedPosition != null ? this.feedPosition.hashCode() : 0)) * 31;
        result = (result + (this.anchorText != null ? this.anchorText.hashCode() : 0)) * 31;
        return result + (this.anchorClickListener != null ? 1 : 0);
    }

    /**
     * The banner view is built in code at full width with wrapped height, so getDefaultLayout has
     * no layout to return and throws.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        View view = new FeedListMarketingBannerEpoxyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Always returns the whole span count, so the banner spans the full row of any grid.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Every state is stored on the view, but only state 4 starts the debounced banner impression
     * logger. That path needs the view's bookshelfUtils to have a non-null lifecycle owner.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        FeedListMarketingBannerEpoxyView castedView = (FeedListMarketingBannerEpoxyView) view;
        castedView.visibilityState = visibilityState;
        switch (visibilityState) {
            case 4:
                BookshelfUtils bookshelfUtils = castedView.getBookshelfUtils();

                long debounceDelay = castedView.debounceDelay;

                LifecycleOwner lifecycleOwner = castedView.getBookshelfUtils().getLifecycleOwner();
                Intrinsics.checkNotNull(lifecycleOwner);

                Lifecycle lifecycle1 = lifecycleOwner.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle1, "bookshelfUtils.lifecycleOwner!!.lifecycle");

                CoroutineContext coroutineContext = ViewFinder2.getCoroutineScope(lifecycle1).getCoroutineContext();
                FeedListMarketingBannerImpressionLogger callbackStatement =
                        new FeedListMarketingBannerImpressionLogger(castedView);
                bookshelfUtils.getClass();
                BookshelfUtils.debounce(debounceDelay, coroutineContext, callbackStatement);

                break;
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight,
                                          float percentVisibleWidth,
                                          int totalVisibleHeight,
                                          int totalVisibleWidth,
                                          Object view) {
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
    public final String toString() {
        return AppUtils2.startStringBuilder("FeedListMarketingBannerEpoxyViewModel_{bookshelfUtils_BookshelfUtils=").append(bookshelfUtils)
                .append(", containerModel_ContainerModel=").append(containerModel).append(", isAnchorButtonVisible_Boolean=")
                .append(isAnchorButtonVisible).append(", feedPosition_StringAttributeData=").append(feedPosition)
                .append(", anchorText_StringAttributeData=").append(anchorText).append(", anchorClickListener_OnClickListener=")
                .append(anchorClickListener).append("}").append(super.toString()).toString();
    }

    /**
     * Clears the click listener and feedPosition and sets visibilityState to -1 so the previous
     * row's values are not left on the recycled view.
     */
    @Override
    public final void unbind(Object object) {
        FeedListMarketingBannerEpoxyView view = (FeedListMarketingBannerEpoxyView) object;
        view.setAnchorClickListener(null);
        view.setFeedPosition("");
        view.visibilityState = -1;
        view.isAnchorButtonVisible = false;
        view.anchorButton.setVisibility(View.GONE);
        view.anchorButton.setOnClickListener(null);
    }

    /**
     * Resolves anchorText and feedPosition to strings with the view's context, then copies the
     * other values. The listener and button visibility go through the view's setters, while the
     * rest are assigned directly to its fields.
     */
    public final void bindView(FeedListMarketingBannerEpoxyView view) {
        StringAttributeData anchorText = this.anchorText;
        view.getContext();
        view.anchorText = anchorText.toString(view.getContext());
        StringAttributeData feedPosition = this.feedPosition;
        view.getContext();
        view.feedPosition = feedPosition.toString(view.getContext());
        view.containerModel = this.containerModel;
        view.bookshelfUtils = this.bookshelfUtils;
        view.setAnchorClickListener(this.anchorClickListener);
        view.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    /**
     * Marks the bit before storing and accepts null; addTo checks only the bit.
     */
    public final FeedListMarketingBannerEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        assignedFlags.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final FeedListMarketingBannerEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        assignedFlags.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    /**
     * Bit 2 is recorded but not required by addTo, and without it the default false leaves the
     * anchor button hidden.
     */
    public final FeedListMarketingBannerEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        assignedFlags.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * The stored text is later passed to Integer.parseInt in handlePostBind, so it must be an
     * integer in decimal.
     */
    public final FeedListMarketingBannerEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        assignedFlags.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final FeedListMarketingBannerEpoxyViewModel setAnchorText(CharSequence anchorText) {
        assignedFlags.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    public final FeedListMarketingBannerEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        assignedFlags.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
