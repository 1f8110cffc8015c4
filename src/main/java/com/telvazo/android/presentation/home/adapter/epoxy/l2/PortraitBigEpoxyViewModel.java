/*
 * Epoxy model that sets up a PortraitBigEpoxyView row: a nested list of assets paged by a
 * PagerSnapHelper and given an item decoration. Each setter records in requiredFlags that its
 * attribute was supplied, and addTo rejects the model unless the four required ones are set. bind
 * copies attributes onto the view, in full or only those changed since a same-type previous model.
 * handlePostBind then sets the anchor button and title, starts a background handler thread and
 * builds a nested controller with no database. It also attaches the snap helper and decoration,
 * wraps the controller's adapter and schedules a post-layout step. unbind removes the decoration,
 * stops the thread and resets per-bind state.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ViewFinder2;
import app.support.CarouselHolder;
import app.support.CarouselUpdateRunnable;
import app.support.CircleIndicatorDecoration;
import app.support.ClickHandler2;
import app.support.AssetItem;
import app.support.ContainerItem;
import app.support.PortraitLayoutChangeListener;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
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

import kotlin.coroutines.CoroutineContext;

/**
 * Epoxy model for {@link PortraitBigEpoxyView}.
 *
 * <p>{@link #anchorText} - For Anchor cta text
 * <p>{@link #anchorClickListener} - Click listener @ anchor cta
 */
public final class PortraitBigEpoxyViewModel
        extends com.airbnb.epoxy.EpoxyModel<PortraitBigEpoxyView>
        implements GeneratedModel {
    /**
     * Required. Supplies the lifecycle owner for the visibility debounce, the cacheHelper given to
     * the decoration, and a nested controller argument. equals, hashCode and partial bind look
     * only at whether it is null.
     */
    public BookshelfUtils bookshelfUtils;
    /**
     * Required. Its container supplies the order that decides whether the title shows, plus the
     * title and asset list, and it is compared by value.
     */
    public ContainerItem containerModel;
    /**
     * Optional. It stays false, keeping the anchor button hidden, unless setIsAnchorButtonVisible
     * is called.
     */
    public boolean isAnchorButtonVisible = false;
    /**
     * Required. It is held as StringAttributeData and resolved to a String with the view's context
     * during bind.
     */
    public StringAttributeData feedPosition = new StringAttributeData();
    public StringAttributeData anchorText = new StringAttributeData();
    /**
     * Optional and compared only by nullness. handlePostBind gives the button a ClickHandler2
     * rather than this listener.
     */
    public View.OnClickListener anchorClickListener =null;
    /**
     * One bit per setter: 0 bookshelfUtils, 1 containerModel, 2 isAnchorButtonVisible, 3
     * feedPosition, 4 anchorText, 5 anchorClickListener. addTo checks four of them, so bits 2 and
     * 5 are optional.
     */
    public final BitSet requiredFlags = new BitSet(6);

    /**
     * Runs before bind and checks the model against the state recorded when addTo called
     * addWithDebugValidation. A change made after adding is reported with this message.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object portraitBigEpoxyViewObject, int position) {
        PortraitBigEpoxyView portraitBigEpoxyView = (PortraitBigEpoxyView) portraitBigEpoxyViewObject;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after bind, so the getters below read what bind just wrote. Near the end, setData fills
     * the controller before its adapter is wrapped and set, and the post-layout step gets that
     * same wrapper and item list.
     */
    @Override
    public final void handlePostBind(Object objectObject, int modelPosition) {
        PortraitBigEpoxyView object = (PortraitBigEpoxyView) objectObject;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", modelPosition);
        // The button is switched on when the flag is set and off otherwise. unbind hides it and drops
        // its listener too, so a reused view keeps neither.
        if (object.isAnchorButtonVisible) {
            object.anchorButton.setVisibility(View.VISIBLE);
            object.anchorButton.setText(object.getAnchorText());
            object.anchorButton.setOnClickListener(new ClickHandler2(object, 3));
        } else {
            object.anchorButton.setVisibility(View.GONE);
            object.anchorButton.setOnClickListener(null);
        }
        // the first container in the feed shows no title
        if (object.getContainerModel().container.getOrder() == 0) {
            // With order 0 the list also loses all padding. Every other order shows the title and
            // gets only a top inset from a dimension resource.
            object.titleView.setVisibility(View.GONE);
            object.recyclerView.setPadding(0, 0, 0, 0);
        } else {
            object.titleView.setText(object.getContainerModel().getTitle());
            object.titleView.setVisibility(View.VISIBLE);
            object.recyclerView.setPadding(0,
                    object.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_14dp), 0, 0);
        }
        // Quits any looper a previous bind left on this reused view before the handler is
        // replaced.
        if (object.asyncDiffHandler != null) {
            object.asyncDiffHandler.getLooper().quitSafely();
        }
        HandlerThread thread = new HandlerThread("asyncDiffHandler_PortraitBigEpoxyView");
        // start() must run before getLooper(), which returns null until the thread is alive.
        thread.start();
        Looper looper = thread.getLooper();
        object.asyncDiffHandler = new Handler(looper);
        // This one background handler is passed for both handler arguments of the nested
        // controller.
        Handler handler = object.asyncDiffHandler;
        BookshelfUtils utils = object.getBookshelfUtils();
        // feedPosition must hold a decimal int string. The "" written by unbind, or any non-numeric
        // text, makes parseInt throw NumberFormatException.
        int position = Integer.parseInt(object.getFeedPosition().toString());
        // No database is handed to the nested controller.
        object.typedNestedEpoxyController =
                new HomeFeedNestedEpoxyController(handler, handler, utils, position, null);
        object.typedNestedEpoxyController.setDebugLoggingEnabled(true);
        // The fling listener is cleared first because every bind runs new PagerSnapHelper().attachToRecyclerView on the same
        // recycler view, and a reused view still holds the previous one.
        object.recyclerView.setOnFlingListener(null);
        // attachToRecyclerView throws IllegalStateException when the recycler view already has a
        // fling listener, so the clearing above must come first.
        new PagerSnapHelper().attachToRecyclerView(object.recyclerView);
        // A new decoration is added on each bind and kept in portraitItemDecor, so unbind can remove
        // it. Without that removal, offsets would pile up on a reused view.
        if (object.portraitItemDecor != null) {
            object.recyclerView.removeItemDecoration(object.portraitItemDecor);
        }
        // The decoration is built from the bookshelfUtils cacheHelper, Boolean.FALSE and the
        // view's itemOffset.
        object.portraitItemDecor = new CircleIndicatorDecoration(
                object.getBookshelfUtils().cacheHelper, Boolean.FALSE, object.itemOffset);
        object.recyclerView.addItemDecoration(object.portraitItemDecor);
        // Only a null or empty asset list is treated as empty. The controller then still receives
        // an empty list.
        List<Asset> assetList = object.getContainerModel().container.getData().getAssetList();
        Container container = object.getContainerModel().container;
        ArrayList<AssetItem> items = new ArrayList<>();
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                // assets without a known view type are skipped
                if (asset.getViewTypeInt() != -1) {
                    // Example: assets with view types 3, -1 and 7 give two items, each paired with
                    // the same container.
                    items.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController controller = object.typedNestedEpoxyController;
        // setData starts the nested model build before the adapter is wrapped below.
        controller.setData(items);
        // The wrapper, not the controller's own adapter, becomes the recycler view's adapter. The
        // same wrapper is handed to whichever post-layout path runs.
        CarouselHolder adapter = new CarouselHolder(object.typedNestedEpoxyController.getAdapter());
        object.recyclerView.setAdapter(adapter);
        RecyclerView recyclerView = object.recyclerView;
        // run the post-layout step now if laid out, else after the next layout
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested()) {
            // post defers the step to a later main-thread turn even when the view is laid out.
            // Because isLayoutRequested is also checked, a view with a pending layout takes the
            // listener path instead.
            object.recyclerView.post(new CarouselUpdateRunnable(adapter, object.recyclerView, items));
        } else {
            // This path passes the whole row view, not just the recycler view, along with the
            // wrapper and items.
            recyclerView.addOnLayoutChangeListener(new PortraitLayoutChangeListener(adapter, object, items));
        }
    }

    /**
     * Adds the model to the controller and records its state for debug validation before checking
     * required attributes. The first missing one, checked in the order anchorText, feedPosition,
     * containerModel, bookshelfUtils, is reported with IllegalStateException.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(4)) {
            throw new IllegalStateException("A value is required for anchorText");
        } else if (!this.requiredFlags.get(3)) {
            throw new IllegalStateException("A value is required for feedPosition");
        } else if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for containerModel");
        } else if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    /**
     * Asks Epoxy to save and restore this view's state across recycling.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Builds the view in code at full parent width and content height. getDefaultLayout below
     * throws instead of naming a layout.
     */
    @Override
    public View buildView(ViewGroup parent) {
        PortraitBigEpoxyView view = new PortraitBigEpoxyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Every state is stored on the view, where unbind resets it to -1, and only the
     * full-impression state starts work. The debounce key is the view's debounceMillis, and its
     * coroutine context comes from the scope ViewFinder2 gives for the lifecycle of
     * bookshelfUtils' lifecycle owner.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, PortraitBigEpoxyView view) {
        view.visibilityState = visibilityState;
        // state 4: run the debounced visibility callback
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            long uniqueId = view.debounceMillis;
            Lifecycle lifecycle = view.getBookshelfUtils().getLifecycleOwner().getLifecycle();
            CoroutineContext context = ViewFinder2.getCoroutineScope(lifecycle).getCoroutineContext();
            BookshelfUtils.debounce(uniqueId, context, new PortraitBigImpressionAction(view));
        }
    }

    /**
     * Base equality is checked first, then each attribute. bookshelfUtils and anchorClickListener
     * compare only by nullness, and the rest compare by value.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PortraitBigEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PortraitBigEpoxyViewModel that = (PortraitBigEpoxyViewModel) o;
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

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * When the previous model is the same type, only attributes that differ by the same tests as
     * equals are written to the view. Otherwise bind(view) writes all of them.
     */
    @Override
    public void bind(PortraitBigEpoxyView view, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof PortraitBigEpoxyViewModel)) {
            bind(view);
            return;
        }
        PortraitBigEpoxyViewModel that = (PortraitBigEpoxyViewModel) previousModel;
        if (this.anchorText != null ? !this.anchorText.equals(that.anchorText) : that.anchorText != null) {
            view.anchorText = this.anchorText.toString(view.getContext());
        }
        if (this.feedPosition != null ? !this.feedPosition.equals(that.feedPosition) : that.feedPosition != null) {
            view.feedPosition = this.feedPosition.toString(view.getContext());
        }
        if (this.containerModel != null ? !this.containerModel.equals(that.containerModel) : that.containerModel != null) {
            view.containerModel = this.containerModel;
        }
        if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            view.bookshelfUtils = this.bookshelfUtils;
        }
        if ((this.anchorClickListener == null) != (that.anchorClickListener == null)) {
            view.setAnchorClickListener(this.anchorClickListener);
        }
        if (this.isAnchorButtonVisible != that.isAnchorButtonVisible) {
            view.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
        }
    }

    /**
     * Mirrors equals: bookshelfUtils and anchorClickListener add only 1 or 0. Example: a non-null
     * bookshelfUtils adds 1, then the result is multiplied by 31 before containerModel's hash is
     * added.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four constant slots, each hashed as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (bookshelfUtils != null ? 1 : 0);
        result = 31 * result + (containerModel != null ? containerModel.hashCode() : 0);
        result = 31 * result + (isAnchorButtonVisible ? 1 : 0);
        result = 31 * result + (feedPosition != null ? feedPosition.hashCode() : 0);
        result = 31 * result + (anchorText != null ? anchorText.hashCode() : 0);
        result = 31 * result + (anchorClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Percent-based visibility changes are ignored. Only onVisibilityStateChanged acts.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                  int visibleHeight, int visibleWidth, PortraitBigEpoxyView view) {
    }

    /**
     * Removes the decoration and quits the thread that handlePostBind added, then resets the
     * listener, feed position, visibility state and anchor button. portraitItemDecor keeps its
     * reference, so the next bind removes it again before adding a fresh one.
     */
    @Override
    public void unbind(PortraitBigEpoxyView view) {
        view.setAnchorClickListener(null);
        view.recyclerView.removeItemDecoration(view.portraitItemDecor);
        if (view.asyncDiffHandler != null) {
            view.asyncDiffHandler.getLooper().quitSafely();
        }
        view.setFeedPosition("");
        view.visibilityState = -1;
        view.isAnchorButtonVisible = false;
        view.anchorButton.setVisibility(View.GONE);
        view.anchorButton.setOnClickListener(null);
    }

    /**
     * Returns the fixed view type 0 rather than one derived from a layout resource.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * Takes the whole row, for example 2 of 2 spans in a two-column grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel<PortraitBigEpoxyView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "PortraitBigEpoxyViewModel_{"
                + "bookshelfUtils_BookshelfUtils=" + bookshelfUtils
                + ", containerModel_ContainerModel=" + containerModel
                + ", isAnchorButtonVisible_Boolean=" + isAnchorButtonVisible
                + ", feedPosition_StringAttributeData=" + feedPosition
                + ", anchorText_StringAttributeData=" + anchorText
                + ", anchorClickListener_OnClickListener=" + anchorClickListener
                + "}"
                + super.toString();
    }

    /**
     * Writes every attribute, resolving the two StringAttributeData values to Strings with the
     * view's context.
     */
    @Override
    public void bind(PortraitBigEpoxyView view) {
        view.containerModel = this.containerModel;
        view.bookshelfUtils = this.bookshelfUtils;
        view.feedPosition = this.feedPosition.toString(view.getContext());
        view.anchorText = this.anchorText.toString(view.getContext());
        view.setAnchorClickListener(this.anchorClickListener);
        view.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    /**
     * Each setter marks its bit in requiredFlags and calls onMutation so Epoxy can catch changes
     * made after the model was added. It then stores the value and returns this for chaining. This
     * one sets bit 0.
     */
    public final PortraitBigEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        requiredFlags.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    /**
     * Bit 1; addTo requires it.
     */
    public final PortraitBigEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        requiredFlags.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    /**
     * Bit 2; addTo does not check it.
     */
    public final PortraitBigEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        requiredFlags.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * Bit 3. The value is written into the existing StringAttributeData instead of replacing the
     * object.
     */
    public final PortraitBigEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        requiredFlags.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    /**
     * Bit 4; addTo requires it and reports it first when missing.
     */
    public final PortraitBigEpoxyViewModel setAnchorText(CharSequence anchorText) {
        requiredFlags.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    /**
     * Bit 5; addTo does not check it.
     */
    public final PortraitBigEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        requiredFlags.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
