/*
 * Holds six settings for a landscape carousel row and copies them onto a LandscapeBigEpoxyView
 * that is built in code when Epoxy binds it. Setters record assigned fields and call onMutation(),
 * and addTo() rejects the model unless four required ones were set. After bind() or
 * bindAllFields() writes the view's fields, handlePostBind() rebuilds the row from them. It sets
 * up the anchor button and header, starts a background thread for a HomeFeedNestedEpoxyController
 * created from the parsed feedPosition, adds snap paging and an indicator decoration, and loads
 * the container's assets into the horizontal list. unbind() removes the decoration, quits the
 * thread, clears feedPosition and hides the button.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.support.AppUtils2;
import app.support.AssetItem;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ContainerItem;
import app.support.CacheHelper;
import app.support.CarouselHolder;
import app.support.CarouselUpdateRunnable;
import app.support.CircleIndicatorDecoration;
import app.support.PostLayoutChangeListener;
import app.support.ViewFinder2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyControllerAdapter;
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
 * Epoxy model for a LandscapeBigEpoxyView built in code. equals, hashCode, bind(view, previousModel) and toString all
 * cover the same six fields. A field added to one of them must be added to all of them.
 */
public final class LandscapeBigEpoxyViewModel_ extends EpoxyModel implements GeneratedModel {
    /**
     * Only null versus non-null takes part in equals(), hashCode() and bind(view, previousModel).
     * A different non-null instance is not seen as a change.
     */
    public BookshelfUtils bookshelfUtils;
    public ContainerItem containerModel;
    /**
     * The bit index follows the setters: 0 bookshelfUtils, 1 containerModel, 2
     * isAnchorButtonVisible, 3 feedPosition, 4 anchorText, 5 anchorClickListener.
     */
    public final BitSet assignedFields;
    public boolean isAnchorButtonVisible;
    /**
     * This is resolved to text on the view and later parsed as an int in handlePostBind(), so its
     * content must be a decimal number.
     */
    public StringAttributeData feedPosition;
    public StringAttributeData anchorText;
    /**
     * Only its nullness counts for equality and for deciding whether bind(view, previousModel)
     * passes a new listener to the view.
     */
    public View.OnClickListener anchorClickListener;

    public LandscapeBigEpoxyViewModel_() {
        // Bits 0, 1, 3 and 4 must be set, or addTo() throws. The messages in addTo() tie them to
        // bookshelfUtils, containerModel, feedPosition and anchorText. Bits 2 and 5 are never
        // checked.
        this.assignedFields = new BitSet(6);
        this.isAnchorButtonVisible = false;
        this.feedPosition = new StringAttributeData();
        this.anchorText = new StringAttributeData();
        this.anchorClickListener = null;
    }

    /**
     * Epoxy calls this before binding. A setter called after addTo() makes this check report the
     * change at this adapter position.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Every post-bind rebuilds the nested controller, its thread, the snap helper, the decoration
     * and the adapter from scratch, using the values bind() just wrote onto the view.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        LandscapeBigEpoxyView landScapeBigEpoxyView = (LandscapeBigEpoxyView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This shows the button when the flag is set and hides it otherwise. unbind() hides it too.
        if (landScapeBigEpoxyView.anchorButtonVisible) {
            landScapeBigEpoxyView.anchorButton.setVisibility(View.VISIBLE);
            landScapeBigEpoxyView.anchorButton.setText(landScapeBigEpoxyView.getAnchorText());
            // The lambda reads the view's listener at click time, so a listener set later through
            // bind() takes effect without registering again. A null listener makes the click do
            // nothing.
            landScapeBigEpoxyView.anchorButton.setOnClickListener(v -> {
                if (landScapeBigEpoxyView.anchorClickListener != null) {
                    landScapeBigEpoxyView.anchorClickListener.onClick(landScapeBigEpoxyView.anchorButton);
                }
            });
        } else {
            landScapeBigEpoxyView.anchorButton.setVisibility(View.GONE);
            landScapeBigEpoxyView.anchorButton.setOnClickListener(null);
        }
        // A container with order 0 shows no header and no top padding on the list. Any other order
        // shows the container title and pads the list top by the 14dp dimension.
        if (landScapeBigEpoxyView.getContainerModel().container.getOrder() == 0) {
            landScapeBigEpoxyView.headerTitle.setVisibility(View.GONE);
            landScapeBigEpoxyView.horizontalList.setPadding(0, 0, 0, 0);
        } else {
            landScapeBigEpoxyView.headerTitle.setText(landScapeBigEpoxyView.getContainerModel().getTitle());
            landScapeBigEpoxyView.headerTitle.setVisibility(View.VISIBLE);
            landScapeBigEpoxyView.horizontalList.setPadding(0, landScapeBigEpoxyView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_14dp), 0, 0);
        }
        // A new background thread backs the nested controller's async diffing
        if (landScapeBigEpoxyView.asyncDiffHandler != null) {
            // Quitting the looper left by an earlier bind on this recycled view ends that thread
            // before a new one starts, so a thread is not left running for each bind.
            landScapeBigEpoxyView.asyncDiffHandler.getLooper().quitSafely();
        }
        HandlerThread thread = new HandlerThread("asyncDiffHandler_LandscapeBigEpoxyView");
        thread.start();
        Looper looper = thread.getLooper();
        landScapeBigEpoxyView.asyncDiffHandler = new Handler(looper);
        Handler handler = landScapeBigEpoxyView.asyncDiffHandler;
        BookshelfUtils bookshelfUtils = landScapeBigEpoxyView.getBookshelfUtils();
        // The feedPosition text must be a decimal integer such as "7", or parseInt throws
        // NumberFormatException and the bind fails. unbind() sets it to "", so bindAllFields() or bind(view, previousModel) must supply a
        // number again before the next bind.
        int feedPosition = Integer.parseInt(landScapeBigEpoxyView.getFeedPosition().toString());
        (landScapeBigEpoxyView.typedNestedEpoxyController = new HomeFeedNestedEpoxyController(handler, handler, bookshelfUtils, feedPosition, null))
                .setDebugLoggingEnabled(true);
        // Clearing the fling listener first lets PagerSnapHelper attach again. It throws when the
        // list already has a fling listener, which the previous bind's helper would have set.
        landScapeBigEpoxyView.horizontalList.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(landScapeBigEpoxyView.horizontalList);
        CacheHelper screenConfig = landScapeBigEpoxyView.getBookshelfUtils().cacheHelper;
        Boolean flag = Boolean.FALSE;
        int itemOffset = landScapeBigEpoxyView.itemOffset;
        // The decoration is stored on the view so unbind() can remove this exact instance. Each bind
        // adds a new one, so without that removal the decorations would stack up.
        if (landScapeBigEpoxyView.landscapeBigItemDecor != null) {
            landScapeBigEpoxyView.horizontalList.removeItemDecoration(landScapeBigEpoxyView.landscapeBigItemDecor);
        }
        // The new decoration is built from the cache helper in bookshelfUtils, a false flag and
        // the view's itemOffset, then stored on the view before it is added.
        CircleIndicatorDecoration landscapeBigItemDecor = landScapeBigEpoxyView.landscapeBigItemDecor = new CircleIndicatorDecoration(screenConfig, flag, itemOffset);
        landScapeBigEpoxyView.horizontalList.addItemDecoration(landscapeBigItemDecor);
        // Only assets whose view type is not -1 become AssetItems. For example, view types 2, -1
        // and 5 give two items, and a null or empty asset list gives an empty carousel. getData()
        // is used without a null check.
        List<Asset> assetList = landScapeBigEpoxyView.getContainerModel().container.getData().getAssetList();
        Container container = landScapeBigEpoxyView.getContainerModel().container;
        ArrayList<AssetItem> list = new ArrayList<>();
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                if (asset.getViewTypeInt() != -1) {
                    list.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController typedController = landScapeBigEpoxyView.typedNestedEpoxyController;
        // The data goes to the new controller first. Its adapter is then wrapped in a
        // CarouselHolder and installed, replacing whatever adapter the list had before.
        typedController.setData(list);
        EpoxyController nestedController = landScapeBigEpoxyView.typedNestedEpoxyController;
        EpoxyControllerAdapter adapter = nestedController.getAdapter();
        CarouselHolder feedAdapter = new CarouselHolder(adapter);
        landScapeBigEpoxyView.horizontalList.setAdapter(feedAdapter);
        View listView = landScapeBigEpoxyView.horizontalList;
        // Run right away if the list is already laid out, otherwise after its next layout
        if (ViewCompat.isLaidOut(listView) && !listView.isLayoutRequested()) {
            // Posting delays the carousel update until after this bind returns, on the list's
            // message queue, with the same adapter and items.
            landScapeBigEpoxyView.horizontalList.post(new CarouselUpdateRunnable(feedAdapter, landScapeBigEpoxyView.horizontalList, list));
        } else {
            listView.addOnLayoutChangeListener(new PostLayoutChangeListener(feedAdapter, landScapeBigEpoxyView, list));
        }
    }

    /**
     * The checks run in the order anchorText, feedPosition, containerModel, bookshelfUtils, so
     * only the first missing field is named, and only after super.addTo and addWithDebugValidation
     * have run.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedFields.get(4)) {
            throw new IllegalStateException("A value is required for anchorText");
        } else if (!this.assignedFields.get(3)) {
            throw new IllegalStateException("A value is required for feedPosition");
        } else if (!this.assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for containerModel");
        } else if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    /**
     * Epoxy's diffing relies on this. containerModel, feedPosition and anchorText are compared by
     * value, the boolean directly, and bookshelfUtils and anchorClickListener by nullness only.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LandscapeBigEpoxyViewModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        LandscapeBigEpoxyViewModel_ that = (LandscapeBigEpoxyViewModel_) other;
        if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            return false;
        }
        ContainerItem containerItem = this.containerModel;
        if (containerItem != null ? !containerItem.equals(that.containerModel) : that.containerModel != null) {
            return false;
        }
        if (this.isAnchorButtonVisible != that.isAnchorButtonVisible) {
            return false;
        }
        StringAttributeData attributeData = this.feedPosition;
        if (attributeData != null ? !attributeData.equals(that.feedPosition) : that.feedPosition != null) {
            return false;
        }
        StringAttributeData attributeData2 = this.anchorText;
        if (attributeData2 != null ? !attributeData2.equals(that.anchorText) : that.anchorText != null) {
            return false;
        }
        return (this.anchorClickListener == null) == (that.anchorClickListener == null);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        LandscapeBigEpoxyView landScapeBigEpoxyView = (LandscapeBigEpoxyView) object;
        // If the previous model is of another type, everything is rebound through bindAllFields(). Otherwise
        // only the fields that differ from previousModel are pushed to the view.
        if (!(previousModel instanceof LandscapeBigEpoxyViewModel_)) {
            bindAllFields(landScapeBigEpoxyView);
        } else {
            LandscapeBigEpoxyViewModel_ landScapeBigEpoxyViewModel_ = (LandscapeBigEpoxyViewModel_) previousModel;
            StringAttributeData attributeData = this.anchorText;
            if (attributeData != null ? !attributeData.equals(landScapeBigEpoxyViewModel_.anchorText) : landScapeBigEpoxyViewModel_.anchorText != null) {
                StringAttributeData attributeData3 = this.anchorText;
                landScapeBigEpoxyView.getContext();
                landScapeBigEpoxyView.anchorText = attributeData3.toString(landScapeBigEpoxyView.getContext());
            }
            StringAttributeData attributeData4 = this.feedPosition;
            // A changed feedPosition is written to the view as resolved text. handlePostBind()
            // then parses that text, so a value such as "4" works and an empty one fails there.
            if (attributeData4 != null ? !attributeData4.equals(landScapeBigEpoxyViewModel_.feedPosition) : landScapeBigEpoxyViewModel_.feedPosition != null) {
                StringAttributeData attributeData6 = this.feedPosition;
                landScapeBigEpoxyView.getContext();
                landScapeBigEpoxyView.feedPosition = attributeData6.toString(landScapeBigEpoxyView.getContext());
            }
            ContainerItem containerItem = this.containerModel;
            if (containerItem != null ? !containerItem.equals(landScapeBigEpoxyViewModel_.containerModel) : landScapeBigEpoxyViewModel_.containerModel != null) {
                landScapeBigEpoxyView.containerModel = this.containerModel;
            }
            BookshelfUtils bookshelfUtils = this.bookshelfUtils;
            // Only a switch between null and non-null is copied. Another non-null instance leaves
            // the view's existing one in place.
            if ((bookshelfUtils == null) != (landScapeBigEpoxyViewModel_.bookshelfUtils == null)) {
                landScapeBigEpoxyView.bookshelfUtils = bookshelfUtils;
            }
            View.OnClickListener listener = this.anchorClickListener;
            if ((listener == null) != (landScapeBigEpoxyViewModel_.anchorClickListener == null)) {
                landScapeBigEpoxyView.setAnchorClickListener(listener);
            }
            boolean isAnchorButtonVisible = this.isAnchorButtonVisible;
            if (isAnchorButtonVisible != landScapeBigEpoxyViewModel_.isAnchorButtonVisible) {
                landScapeBigEpoxyView.setIsAnchorButtonVisible(isAnchorButtonVisible);
            }
        }
    }

    /**
     * This follows the same fields as equals(). Each contribution is added and then multiplied by
     * 31, with 1 or 0 for bookshelfUtils, isAnchorButtonVisible and anchorClickListener, and each
     * other field's own hash, or 0 when null.
     */
    @Override
    public final int hashCode() {
        int result = (HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.bookshelfUtils != null ? 1 : 0)) * 31;
        ContainerItem containerItem = this.containerModel;
        result = ((result + (containerItem != null ? containerItem.hashCode() : 0)) * 31 + (this.isAnchorButtonVisible ? 1 : 0)) * 31;
        StringAttributeData attributeData = this.feedPosition;
        result = (result + (attributeData != null ? attributeData.hashCode() : 0)) * 31;
        StringAttributeData attributeData2 = this.anchorText;
        return (result + (attributeData2 != null ? attributeData2.hashCode() : 0)) * 31 + (this.anchorClickListener != null ? 1 : 0);
    }

    /**
     * The view is created in code, filling the parent's width and wrapping its content height.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        LandscapeBigEpoxyView landScapeBigEpoxyView = new LandscapeBigEpoxyView(viewGroup.getContext());
        landScapeBigEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return landScapeBigEpoxyView;
    }

    /**
     * Every state is stored on the view, but only a full impression starts the debounced
     * visibility action. That action runs on the coroutine context of the lifecycle scope from
     * bookshelfUtils, so bookshelfUtils must be set.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        LandscapeBigEpoxyView landScapeBigEpoxyView = (LandscapeBigEpoxyView) object;
        landScapeBigEpoxyView.visibilityState = visibilityState;
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            long debounceMillis = landScapeBigEpoxyView.debounceMillis;
            LifecycleOwner lifecycleOwner = landScapeBigEpoxyView.getBookshelfUtils().getLifecycleOwner();
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            CoroutineContext coroutineContext = ViewFinder2.lifecycleScope(lifecycle).getCoroutineContext();
            LandscapeBigVisibilityAction onVisible = new LandscapeBigVisibilityAction(landScapeBigEpoxyView);
            BookshelfUtils.debounce(debounceMillis, coroutineContext, onVisible);
        }
    }

    /**
     * This lists the same six fields that equals() compares, then appends the base model's text.
     */
    @Override
    public final String toString() {
        return AppUtils2.startStringBuilder("LandscapeBigEpoxyViewModel_{bookshelfUtils_BookshelfUtils=").append(this.bookshelfUtils).append(", containerModel_ContainerModel=").append(this.containerModel).append(", isAnchorButtonVisible_Boolean=").append(this.isAnchorButtonVisible).append(", feedPosition_StringAttributeData=").append(this.feedPosition).append(", anchorText_StringAttributeData=").append(this.anchorText).append(", anchorClickListener_OnClickListener=").append(this.anchorClickListener).append("}").append(super.toString()).toString();
    }

    /**
     * This undoes the per-bind setup from handlePostBind(). The handler is set to null after its
     * looper quits, so the next post-bind does not quit it again. visibilityState is reset to -1,
     * and the nested controller and adapter stay on the view until the next bind replaces them.
     */
    @Override
    public final void unbind(Object object) {
        LandscapeBigEpoxyView landScapeBigEpoxyView = (LandscapeBigEpoxyView) object;
        landScapeBigEpoxyView.setAnchorClickListener(null);
        RecyclerView horizontalList = landScapeBigEpoxyView.horizontalList;
        CircleIndicatorDecoration landscapeBigItemDecor = landScapeBigEpoxyView.landscapeBigItemDecor;
        horizontalList.removeItemDecoration(landscapeBigItemDecor);
        landScapeBigEpoxyView.setFeedPosition("");
        if (landScapeBigEpoxyView.asyncDiffHandler != null) {
            landScapeBigEpoxyView.asyncDiffHandler.getLooper().quitSafely();
            landScapeBigEpoxyView.asyncDiffHandler = null;
        }
        landScapeBigEpoxyView.visibilityState = -1;
        landScapeBigEpoxyView.anchorButtonVisible = false;
        landScapeBigEpoxyView.anchorButton.setVisibility(View.GONE);
        landScapeBigEpoxyView.anchorButton.setOnClickListener(null);
    }

    /**
     * This is used when there is no comparable previous model. It resolves anchorText and
     * feedPosition with the view's Context and hands every other field to the view.
     */
    public final void bindAllFields(LandscapeBigEpoxyView landScapeBigEpoxyView) {
        StringAttributeData attributeData = this.anchorText;
        landScapeBigEpoxyView.getContext();
        landScapeBigEpoxyView.anchorText = attributeData.toString(landScapeBigEpoxyView.getContext());
        StringAttributeData attributeData2 = this.feedPosition;
        landScapeBigEpoxyView.getContext();
        landScapeBigEpoxyView.feedPosition = attributeData2.toString(landScapeBigEpoxyView.getContext());
        landScapeBigEpoxyView.containerModel = this.containerModel;
        landScapeBigEpoxyView.bookshelfUtils = this.bookshelfUtils;
        landScapeBigEpoxyView.setAnchorClickListener(this.anchorClickListener);
        landScapeBigEpoxyView.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    /**
     * Binding without a previous model always writes every field.
     */
    @Override
    public final void bind(Object object) {
        bindAllFields((LandscapeBigEpoxyView) object);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is created in code by buildView(), so there is no layout resource id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full spanCount makes the row span the whole width in a grid layout.
     */
    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * This delegates to the base id setter and returns this same model.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float heightPercent, float widthPercent, int visibleHeight, int visibleWidth, Object object) {
        // Nothing to do on visibility changes.
    }

    /**
     * This asks Epoxy to save and restore this view's state for the model across recycling.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Each setter marks its bit before calling onMutation() and storing the value. addTo() uses
     * the bits to verify the required fields, and Epoxy can flag changes made after the model was
     * added.
     */
    public final LandscapeBigEpoxyViewModel_ setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        assignedFields.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final LandscapeBigEpoxyViewModel_ setContainerModel(ContainerItem containerModel) {
        assignedFields.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    public final LandscapeBigEpoxyViewModel_ setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        assignedFields.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * The text must parse with Integer.parseInt. For example, "12" works, but "", "1.5" or " 3"
     * throw when handlePostBind() runs. The value is written into the existing
     * StringAttributeData.
     */
    public final LandscapeBigEpoxyViewModel_ setFeedPosition(CharSequence feedPosition) {
        assignedFields.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final LandscapeBigEpoxyViewModel_ setAnchorText(CharSequence anchorText) {
        assignedFields.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    public final LandscapeBigEpoxyViewModel_ setAnchorClickListener(View.OnClickListener anchorClickListener) {
        assignedFields.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
