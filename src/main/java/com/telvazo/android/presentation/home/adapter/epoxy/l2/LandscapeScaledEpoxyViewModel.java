/*
 * Holds six attributes for a LandscapeScaledEpoxyView and fills in the row's content once the
 * attributes are on the view. Setters mark bits in requiredAttributes, and addTo rejects the model
 * if anchorText, feedPosition, containerModel or bookshelfUtils was never set. Binding runs in
 * Epoxy's order: handlePreBind validates, bind copies attributes onto the view, and handlePostBind
 * wires the anchor button, title and description. handlePostBind then feeds the container's assets
 * to a fresh nested controller whose diffing runs on one background thread shared by every
 * instance. onVisibilityStateChanged starts debounced work on a full impression, and unbind resets
 * the view for reuse.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import app.support.AppUtils2;
import app.support.AssetItem;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ClickDispatcher7;
import app.support.ContainerItem;
import app.support.Intrinsics;
import app.support.ViewFinder2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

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

import kotlin.coroutines.CoroutineContext;

/**
 * Epoxy model for a LandscapeScaledEpoxyView that is built in code. bind copies every attribute
 * onto the view, and bind(view, previousModel) copies only what changed since the previous model.
 */
public final class LandscapeScaledEpoxyViewModel
        extends EpoxyModel
        implements GeneratedModel {
    /**
     * Compared by nullness only in equals, hashCode and the partial bind, so replacing one
     * non-null instance with another does not count as a change.
     */
    public BookshelfUtils bookshelfUtils;
    /**
     * Source of the title, the description and the asset list in handlePostBind; compared with
     * equals, so a different container is copied to the view on a partial bind.
     */
    public ContainerItem containerModel;
    /**
     * One bit per attribute, set by its setter: 0 bookshelfUtils, 1 containerModel, 2
     * isAnchorButtonVisible, 3 feedPosition, 4 anchorText, 5 anchorClickListener. addTo demands
     * bits 0, 1, 3 and 4; bits 2 and 5 may stay clear, which leaves the defaults false and null.
     */
    public final BitSet requiredAttributes = new BitSet(6);

    public boolean isAnchorButtonVisible = false;

    /**
     * Turned into text with the view's Context when bound; handlePostBind parses that text as a
     * decimal int, so it must hold digits such as "4".
     */
    public StringAttributeData feedPosition = new StringAttributeData();

    public StringAttributeData anchorText = new StringAttributeData();
    /**
     * Compared only as null versus non-null, so swapping one listener for another keeps equals
     * true and the partial bind leaves the old listener on the view.
     */
    public View.OnClickListener anchorClickListener = null;

    /**
     * Runs before bind and throws with this message if the model's state differs from what was
     * recorded when it was added, which catches a change made after addTo.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object viewObject, int i) {
        LandscapeScaledEpoxyView view = (LandscapeScaledEpoxyView) viewObject;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Runs after bind has copied the attributes, so it reads the view's fields rather than the
     * model's. It builds a new nested controller on every call and points scaledListView at that
     * controller's adapter.
     */
    @Override
    public final void handlePostBind(Object landscapeScaledEpoxyViewObject, int i) {
        LandscapeScaledEpoxyView landscapeScaledEpoxyView = (LandscapeScaledEpoxyView) landscapeScaledEpoxyViewObject;
        // The anchor button is shown when the flag is set and hidden otherwise. unbind hides it
        // too, so a recycled view starts with the button GONE.
        LandscapeScaledEpoxyView view = landscapeScaledEpoxyView;
        // This second check catches a model that was changed while bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        if (view.anchorButtonVisible) {
            view.anchorButton.setVisibility(View.VISIBLE);
            view.anchorButton.setText(view.getAnchorText());
            view.anchorButton.setOnClickListener(new ClickDispatcher7(view, 3));
        } else {
            view.anchorButton.setVisibility(View.GONE);
            view.anchorButton.setOnClickListener(null);
        }

        // containerModel is dereferenced without a check; addTo already requires it to have been
        // set.
        view.titleView.setText(view.getContainerModel().getTitle());
        view.titleView.setVisibility(View.VISIBLE);
        view.descriptionView.setText(view.getContainerModel().container.getMd().getMetadataDescription());

        // use the shared handler thread for the background thread
        Looper asyncDiffHandlerLooper = getAsyncDiffLooper();
        // Each bind makes a new Handler, but every one wraps the same shared looper, so all
        // diffing for this item type runs on one thread.
        Handler asyncDiffHandler = view.asyncDiffHandler = new Handler(asyncDiffHandlerLooper);
        // A new controller replaces any earlier one on the view. Integer.parseInt turns "12" into
        // 12 but throws NumberFormatException on text such as "" or "a". The same background
        // handler is passed for both handler arguments.
        view.typedNestedEpoxyController = new HomeFeedNestedEpoxyController(
                asyncDiffHandler, asyncDiffHandler, view.getBookshelfUtils(),
                Integer.parseInt(view.getFeedPosition().toString()), null);
        view.typedNestedEpoxyController.setDebugLoggingEnabled(true);

        // keep only assets with a known view type
        List<Asset> assetList = view.getContainerModel().container.getData().getAssetList();
        Container container = view.getContainerModel().container;
        ArrayList<AssetItem> dataModels = new ArrayList<>();
        // A null or empty list leaves dataModels empty, so the nested list shows nothing instead
        // of failing. Example: assets with view types 2, -1 and 5 give two AssetItems, each paired
        // with the same container.
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                if (asset.getViewTypeInt() != -1) {
                    dataModels.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController typedNestedEpoxyController = view.typedNestedEpoxyController;
        typedNestedEpoxyController.setData(dataModels);

        // The list takes the new controller's adapter, which replaces the one from any earlier
        // bind.
        view.scaledListView.setAdapter(view.typedNestedEpoxyController.getAdapter());
    }

    /**
     * Static, so one thread serves every instance; it is created on first use and only assigned
     * while null.
     */
    private static HandlerThread asyncDiffHandlerThread;

    /**
     * synchronized so two binds racing on first use cannot start two threads; every later call
     * returns the existing looper.
     */
    private static synchronized Looper getAsyncDiffLooper() {
        if (asyncDiffHandlerThread == null) {
            asyncDiffHandlerThread = new HandlerThread("asyncDiffHandler_LandscapeScaledEpoxyView");
            asyncDiffHandlerThread.start();
        }
        return asyncDiffHandlerThread.getLooper();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // Runs after the model is added, checking anchorText, feedPosition, containerModel, then
        // bookshelfUtils. Only the first missing one is named, so with none set the message names
        // anchorText.
        if (!requiredAttributes.get(4)) {
            throw new IllegalStateException("A value is required for anchorText");
        } else if (!requiredAttributes.get(3)) {
            throw new IllegalStateException("A value is required for feedPosition");
        } else if (!requiredAttributes.get(1)) {
            throw new IllegalStateException("A value is required for containerModel");
        } else if (!requiredAttributes.get(0)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public final String toString() {
        // Lists every attribute under its field name, then appends the base model's own text.
        return AppUtils2.startStringBuilder("LandscapeScaledEpoxyViewModel_{bookshelfUtils_BookshelfUtils=").append(this.bookshelfUtils).append(", containerModel_ContainerModel=").append(this.containerModel).append(", isAnchorButtonVisible_Boolean=").append(this.isAnchorButtonVisible).append(", feedPosition_StringAttributeData=").append(this.feedPosition).append(", anchorText_StringAttributeData=").append(this.anchorText).append(", anchorClickListener_OnClickListener=").append(this.anchorClickListener).append("}").append(super.toString()).toString();
    }

    /**
     * Partial bind: when the previous model is of this type, only attributes that differ are
     * copied; any other type falls back to applyStateToView. Example: if only
     * isAnchorButtonVisible went from false to true, just setIsAnchorButtonVisible(true) runs.
     */
    @Override
    public final void bind(Object landscapeScaledEpoxyView, EpoxyModel e) {
        LandscapeScaledEpoxyView view = (LandscapeScaledEpoxyView) landscapeScaledEpoxyView;
        if (!(e instanceof LandscapeScaledEpoxyViewModel)) {
            applyStateToView(view);
        } else {
            LandscapeScaledEpoxyViewModel that = (LandscapeScaledEpoxyViewModel) e;
            if (this.anchorText != null ? !this.anchorText.equals(that.anchorText) : that.anchorText != null) {
                view.anchorText = this.anchorText.toString(view.getContext());
            }
            if (this.feedPosition != null ? !this.feedPosition.equals(that.feedPosition) : that.feedPosition != null) {
                view.feedPosition = this.feedPosition.toString(view.getContext());
            }
            if (this.containerModel != null ? !this.containerModel.equals(that.containerModel) : that.containerModel != null) {
                view.containerModel = this.containerModel;
            }
            // Nullness only, matching equals.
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
    }

    /**
     * The base comparison runs first. The attributes then follow the same rules as the partial
     * bind: bookshelfUtils and anchorClickListener by nullness, the others by value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LandscapeScaledEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LandscapeScaledEpoxyViewModel that = (LandscapeScaledEpoxyViewModel) obj;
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
     * Agrees with equals: each attribute enters in the same order, with a multiply by 31 after
     * each step, and bookshelfUtils and anchorClickListener add only 1 or 0. Example: with a
     * combined base of 0, the flag true and the rest null, the running value goes 0, 0, 1, 31,
     * 961, 29791. Int overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return (this.anchorClickListener != null ? 1 : 0) + ((((((hashCode + (this.bookshelfUtils != null ? 1 : 0)) * 31 + (this.containerModel != null ? this.containerModel.hashCode() : 0)) * 31 + (this.isAnchorButtonVisible ? 1 : 0)) * 31 + (this.feedPosition != null ? this.feedPosition.hashCode() : 0)) * 31 + (this.anchorText != null ? this.anchorText.hashCode() : 0)) * 31);
    }

    /**
     * Creates the view in code at full parent width and content height; MarginLayoutParams lets
     * the parent apply margins.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        LandscapeScaledEpoxyView landscapeScaledEpoxyView = new LandscapeScaledEpoxyView(viewGroup.getContext());
        landscapeScaledEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return landscapeScaledEpoxyView;
    }

    /**
     * Stores every state on the view. Only a full impression schedules work, passing
     * view.debounceMillis, the lifecycle scope's coroutine context and an action built from the
     * view to BookshelfUtils.debounce.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object landscapeScaledEpoxyView) {
        LandscapeScaledEpoxyView view = (LandscapeScaledEpoxyView) landscapeScaledEpoxyView;
        view.visibilityState = visibilityState;

        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            BookshelfUtils bookshelfUtils = view.getBookshelfUtils();
            long j2 = view.debounceMillis;
            LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
            Intrinsics.checkNotNull(lifecycleOwner);
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();

            CoroutineContext coroutineContext = ViewFinder2.scopeOf(lifecycle).getCoroutineContext();
            LandscapeScaledVisibilityAction onVisible = new LandscapeScaledVisibilityAction(view);
            // getClass() throws NullPointerException if bookshelfUtils is null, even though
            // debounce itself is called statically.
            bookshelfUtils.getClass();

            BookshelfUtils.debounce(j2, coroutineContext, onVisible);
        }
    }

    /**
     * Clears the listener and the feed position and stores -1 as the visibility state, so a
     * recycled view keeps nothing from its last model.
     */
    @Override
    public final void unbind(Object landscapeScaledEpoxyView) {
        LandscapeScaledEpoxyView view = (LandscapeScaledEpoxyView) landscapeScaledEpoxyView;
        view.setAnchorClickListener(null);
        view.setFeedPosition("");
        view.visibilityState = -1;
        view.anchorButtonVisible = false;
        view.anchorButton.setVisibility(View.GONE);
        view.anchorButton.setOnClickListener(null);
    }

    /**
     * Full copy of all six attributes, with the string attributes resolved against the view's
     * Context. Called by bind(Object), and by the partial bind when the previous model is of
     * another type.
     */
    public final void applyStateToView(LandscapeScaledEpoxyView role) {
        role.anchorText = this.anchorText.toString(role.getContext());
        role.feedPosition = this.feedPosition.toString(role.getContext());
        role.containerModel = this.containerModel;
        role.bookshelfUtils = this.bookshelfUtils;
        role.setAnchorClickListener(this.anchorClickListener);
        role.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    @Override
    public final void bind(Object obj) {
        applyStateToView((LandscapeScaledEpoxyView) obj);
    }

    /**
     * The view comes from buildView, so a request for a layout resource is an error.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the first argument, which Epoxy passes as the total span count, so the item fills a
     * whole row in a grid.
     */
    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        return i;
    }

    /**
     * A fixed value, so Epoxy does not fall back on getDefaultLayout, which throws here.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Returns this so that setters can be chained after id.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        LandscapeScaledEpoxyView view = (LandscapeScaledEpoxyView) obj;
    }

    /**
     * Lets Epoxy save and restore this item's view state, such as the nested list's scroll
     * position, across recycling.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    public LandscapeScaledEpoxyViewModel() {

    }

    /**
     * Each setter marks its bit and then calls onMutation before writing, so a model that may no
     * longer change is rejected before any field moves.
     */
    public final LandscapeScaledEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        requiredAttributes.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final LandscapeScaledEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        requiredAttributes.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    public final LandscapeScaledEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        requiredAttributes.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * The value goes into the existing StringAttributeData, so the field keeps the same object.
     */
    public final LandscapeScaledEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        requiredAttributes.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final LandscapeScaledEpoxyViewModel setAnchorText(CharSequence anchorText) {
        requiredAttributes.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    /**
     * addTo never checks bit 5, so the listener is optional.
     */
    public final LandscapeScaledEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        requiredAttributes.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
