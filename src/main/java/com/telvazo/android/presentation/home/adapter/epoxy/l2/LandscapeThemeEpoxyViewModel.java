/*
 * Holds six attributes for a LandscapeThemeEpoxyView, copies them onto the view, and then fills
 * the row with an anchor button, a themed thumbnail, a title, a description and a nested list.
 * Setters mark bits in requiredAttributes, and addTo rejects the model if anchorText,
 * feedPosition, containerModel or bookshelfUtils is unset. handlePostBind reads the values that
 * bind stored on the view and creates a new HomeFeedNestedEpoxyController. It attaches the
 * controller to the view's recycler view and gives it data twice: first the container's filtered
 * assets, then a list built by DataModelUtils. Each view keeps its own background handler thread
 * for diffing. onVisibilityStateChanged debounces work on a full impression, and unbind clears the
 * view for reuse.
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
import app.support.ClickHandler4;
import app.support.ContainerItem;
import app.support.Intrinsics;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.support.ViewFinder2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

public final class LandscapeThemeEpoxyViewModel
        extends EpoxyModel
        implements GeneratedModel {
    /**
     * Only nullness counts in equals, hashCode and the partial bind; two different non-null
     * instances compare equal.
     */
    public BookshelfUtils bookshelfUtils;
    /**
     * Supplies the title, the description, the thumbnail theme and the assets; compared by value,
     * unlike bookshelfUtils.
     */
    public ContainerItem containerModel;
    /**
     * Bit order: 0 bookshelfUtils, 1 containerModel, 2 isAnchorButtonVisible, 3 feedPosition, 4
     * anchorText, 5 anchorClickListener. Bits 2 and 5 are never checked by addTo, so those two may
     * keep their defaults.
     */
    public final BitSet requiredAttributes = new BitSet(6);

    public boolean isAnchorButtonVisible = false;

    /**
     * Resolved to text with the view's Context; handlePostBind parses it with Integer.parseInt, so
     * it must be decimal digits.
     */
    public StringAttributeData feedPosition = new StringAttributeData();

    public StringAttributeData anchorText = new StringAttributeData();
    /**
     * Compared only as null versus non-null, so replacing one non-null listener with another is
     * not seen as a change.
     */
    public View.OnClickListener anchorClickListener = null;

    /**
     * Throws with this message if the model no longer matches the state recorded when it was added
     * to the controller.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object viewObject, int i) {
        LandscapeThemeEpoxyView view = (LandscapeThemeEpoxyView) viewObject;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Runs after bind, so it works from the values stored on the view. It sets up the anchor
     * button, the nested controller and its data, the thumbnail, the title and the description, in
     * that order.
     */
    @Override
    public final void handlePostBind(Object landscapeThemeEpoxyViewObject, int i) {
        LandscapeThemeEpoxyView landscapeThemeEpoxyView = (LandscapeThemeEpoxyView) landscapeThemeEpoxyViewObject;
        LandscapeThemeEpoxyView view = landscapeThemeEpoxyView;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The anchor button is shown when the flag is set and hidden otherwise. unbind hides it
        // again before the view is reused.
        if (view.anchorButtonVisible) {
            view.anchorButton.setVisibility(View.VISIBLE);
            view.anchorButton.setText(view.getAnchorText());
            view.anchorButton.setOnClickListener(new ClickHandler4(view, 2));
        } else {
            view.anchorButton.setVisibility(View.GONE);
            view.anchorButton.setOnClickListener(null);
        }

        // start the handler thread for the background thread
        Handler asyncDiffHandler = view.asyncDiffHandler;
        // The handler is kept on the view, so the thread is created on the first bind of a view
        // and reused after that; unlike LandscapeScaledEpoxyViewModel, each view gets its own
        // thread.
        if (asyncDiffHandler == null) {
            HandlerThread asyncDiffHandlerThread = new HandlerThread("asyncDiffHandler_LandscapeThemeEpoxyView");
            asyncDiffHandlerThread.start();
            Looper asyncDiffHandlerLooper = asyncDiffHandlerThread.getLooper();
            asyncDiffHandler = view.asyncDiffHandler = new Handler(asyncDiffHandlerLooper);
        }
        // Every bind replaces the view's controller. parseInt turns "7" into 7 but throws
        // NumberFormatException for "" or other non-digit text.
        view.typedNestedEpoxyController = new HomeFeedNestedEpoxyController(
                asyncDiffHandler, asyncDiffHandler, view.getBookshelfUtils(),
                Integer.parseInt(view.getFeedPosition().toString()), null);
        view.typedNestedEpoxyController.setDebugLoggingEnabled(true);

        // keep only assets with a known view type
        List<Asset> assetList = view.getContainerModel().container.getData().getAssetList();
        Container container = view.getContainerModel().container;
        ArrayList<AssetItem> dataModels = new ArrayList<>();
        // Null or empty lists give an empty dataModels. Example: assets with view types -1, 0 and
        // 3 give two AssetItems sharing the container.
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                if (asset.getViewTypeInt() != -1) {
                    dataModels.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController typedNestedEpoxyController = view.typedNestedEpoxyController;
        // First data set: the filtered assets.
        typedNestedEpoxyController.setData(dataModels);

        // With no request manager the whole thumbnail step is skipped, including the clear.
        RequestManager thumbnailLoader = view.getBookshelfUtils().requestManager;
        if (thumbnailLoader != null) {
            // Clearing first cancels any load still aimed at this recycled view, so an older image
            // cannot arrive after the new request starts.
            thumbnailLoader.clear(view.thumbnailView);
            String thumbnailTheme = view.getContainerModel().container.getMd().getThumbnailTheme();
            // A null theme becomes an empty string so that load always gets a string; RESOURCE
            // caches the decoded image on disk, and the empty RequestOptions adds nothing.
            RequestBuilder themedRequest = thumbnailLoader.load(thumbnailTheme == null ? "" : thumbnailTheme).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(new RequestOptions());
            BookshelfUtils bookshelfUtils = view.getBookshelfUtils();
            // getClass() acts as a null check on bookshelfUtils.
            bookshelfUtils.getClass();
            // The loaded image fades in when it arrives.
            themedRequest.transition(DrawableTransitionOptions.withCrossFade()).into(view.thumbnailView);
        }

        view.titleView.setText(view.getContainerModel().getTitle());
        view.descriptionView.setText(view.getContainerModel().container.getMd().getMetadataDescription());
        EpoxyRecyclerView recyclerView = view.recyclerView;
        HomeFeedNestedEpoxyController typedNestedEpoxyController2 = view.typedNestedEpoxyController;
        // The controller is attached to the recycler view directly, not through its adapter.
        recyclerView.setController(typedNestedEpoxyController2);

        TypedEpoxyController typedEpoxyController = view.typedNestedEpoxyController;
        // Second setData on the same controller: the list from DataModelUtils replaces the
        // filtered assets as the controller's current data.
        typedEpoxyController.setData(new DataModelUtils().from(view.getContainerModel().container));
    }

    /**
     * Runs after the model is added. The required bits are checked in the order anchorText,
     * feedPosition, containerModel, bookshelfUtils, and the first one missing is reported.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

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

    /**
     * Lists each attribute by field name, then appends the base model's text.
     */
    @Override
    public final String toString() {
        return AppUtils2.startStringBuilder("LandscapeThemeEpoxyViewModel_{bookshelfUtils_BookshelfUtils=").append(this.bookshelfUtils).append(", containerModel_ContainerModel=").append(this.containerModel).append(", isAnchorButtonVisible_Boolean=").append(this.isAnchorButtonVisible).append(", feedPosition_StringAttributeData=").append(this.feedPosition).append(", anchorText_StringAttributeData=").append(this.anchorText).append(", anchorClickListener_OnClickListener=").append(this.anchorClickListener).append("}").append(super.toString()).toString();
    }

    /**
     * When the previous model is of this type, only changed attributes are copied; otherwise every
     * attribute is applied. Example: if only anchorText differs, only role.anchorText is
     * rewritten.
     */
    @Override
    public final void bind(Object landscapeThemeEpoxyView, EpoxyModel e) {
        LandscapeThemeEpoxyView role = (LandscapeThemeEpoxyView) landscapeThemeEpoxyView;
        if (!(e instanceof LandscapeThemeEpoxyViewModel)) {
            applyStateToView(role);
        } else {
            LandscapeThemeEpoxyViewModel that = (LandscapeThemeEpoxyViewModel) e;
            if (this.anchorText != null ? !this.anchorText.equals(that.anchorText) : that.anchorText != null) {
                role.anchorText = this.anchorText.toString(role.getContext());
            }
            if (this.feedPosition != null ? !this.feedPosition.equals(that.feedPosition) : that.feedPosition != null) {
                role.feedPosition = this.feedPosition.toString(role.getContext());
            }
            if (this.containerModel != null ? !this.containerModel.equals(that.containerModel) : that.containerModel != null) {
                role.containerModel = this.containerModel;
            }
            // Nullness only, as in equals.
            if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
                role.bookshelfUtils = this.bookshelfUtils;
            }
            if ((this.anchorClickListener == null) != (that.anchorClickListener == null)) {
                role.setAnchorClickListener(this.anchorClickListener);
            }
            if (this.isAnchorButtonVisible != that.isAnchorButtonVisible) {
                role.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
            }
        }
    }

    /**
     * Runs the base check first, then compares each attribute under the same rules the partial
     * bind uses.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LandscapeThemeEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LandscapeThemeEpoxyViewModel that = (LandscapeThemeEpoxyViewModel) obj;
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
        // The final check returns the nullness comparison of the listeners directly.
        return (this.anchorClickListener == null) == (that.anchorClickListener == null);
    }

    /**
     * Folds the attributes in equals' order, with a multiply by 31 after each step. Example: with
     * a combined base of 0, bookshelfUtils set and all else null or false, the value runs 1, 31,
     * 961, 29791, 923521, 28629151.
     */
    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return (this.anchorClickListener != null ? 1 : 0) + ((((((hashCode + (this.bookshelfUtils != null ? 1 : 0)) * 31 + (this.containerModel != null ? this.containerModel.hashCode() : 0)) * 31 + (this.isAnchorButtonVisible ? 1 : 0)) * 31 + (this.feedPosition != null ? this.feedPosition.hashCode() : 0)) * 31 + (this.anchorText != null ? this.anchorText.hashCode() : 0)) * 31);
    }

    /**
     * Built in code at full parent width and content height.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        LandscapeThemeEpoxyView landscapeThemeEpoxyView = new LandscapeThemeEpoxyView(viewGroup.getContext());
        landscapeThemeEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return landscapeThemeEpoxyView;
    }

    /**
     * Every state is stored on the view; only a full impression hands debounceMillis, the
     * lifecycle scope's context and an action built from the view to BookshelfUtils.debounce.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object landscapeThemeEpoxyView) {
        LandscapeThemeEpoxyView view = (LandscapeThemeEpoxyView) landscapeThemeEpoxyView;
        view.visibilityState = visibilityState;

        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            BookshelfUtils bookshelfUtils = view.getBookshelfUtils();
            long j2 = view.debounceMillis;
            LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
            Intrinsics.checkNotNull(lifecycleOwner);
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();

            CoroutineContext coroutineContext = ViewFinder2.scopeOf(lifecycle).getCoroutineContext();
            LandscapeThemeVisibilityAction onVisible = new LandscapeThemeVisibilityAction(view);
            // Throws NullPointerException here when bookshelfUtils is null, before the static
            // debounce call.
            bookshelfUtils.getClass();

            BookshelfUtils.debounce(j2, coroutineContext, onVisible);
        }
    }

    /**
     * Resets the listener, the feed position, the visibility state (-1) and the anchor button, so
     * a reused view starts hidden and empty.
     */
    @Override
    public final void unbind(Object landscapeThemeEpoxyView) {
        LandscapeThemeEpoxyView view = (LandscapeThemeEpoxyView) landscapeThemeEpoxyView;
        view.setAnchorClickListener(null);
        view.setFeedPosition("");
        view.visibilityState = -1;
        view.anchorButtonVisible = false;
        view.anchorButton.setVisibility(View.GONE);
        view.anchorButton.setOnClickListener(null);
    }

    /**
     * Full copy of all six attributes, with the strings resolved using the view's Context; used by
     * bind(Object) and by the partial bind when the previous model has another type.
     */
    public final void applyStateToView(LandscapeThemeEpoxyView role) {
        role.anchorText = this.anchorText.toString(role.getContext());
        role.feedPosition = this.feedPosition.toString(role.getContext());
        role.containerModel = this.containerModel;
        role.bookshelfUtils = this.bookshelfUtils;
        role.setAnchorClickListener(this.anchorClickListener);
        role.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    @Override
    public final void bind(Object obj) {
        applyStateToView((LandscapeThemeEpoxyView) obj);
    }

    /**
     * The view is created by buildView, so there is no layout resource to return.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the first argument, which Epoxy passes as the total span count, so the item spans a
     * whole row.
     */
    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        return i;
    }

    /**
     * A constant here keeps Epoxy from calling getDefaultLayout, which throws.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Returns this for chaining.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        LandscapeThemeEpoxyView view = (LandscapeThemeEpoxyView) obj;
    }

    /**
     * Asks Epoxy to save and restore this item's view state across recycling.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    public LandscapeThemeEpoxyViewModel() {

    }

    /**
     * Marks bit 0, then onMutation runs before the write, so a model that may no longer change
     * fails before any field is touched.
     */
    public final LandscapeThemeEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        requiredAttributes.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final LandscapeThemeEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        requiredAttributes.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    public final LandscapeThemeEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        requiredAttributes.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * Writes into the existing StringAttributeData rather than replacing the field.
     */
    public final LandscapeThemeEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        requiredAttributes.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final LandscapeThemeEpoxyViewModel setAnchorText(CharSequence anchorText) {
        requiredAttributes.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    /**
     * Bit 5 is recorded but addTo does not require it.
     */
    public final LandscapeThemeEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        requiredAttributes.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
