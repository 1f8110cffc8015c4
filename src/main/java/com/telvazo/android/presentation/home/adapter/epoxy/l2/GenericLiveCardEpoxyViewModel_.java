/*
 * Holds six settings for a live card and copies them onto a GenericLiveCardEpoxyView that is built
 * in code when Epoxy binds it. Each setter marks its field in assignedFields and calls
 * onMutation(). addTo() then rejects the model unless four required fields were set. bind() writes
 * either every field through bindAllFields() or only those that differ from the previous model.
 * handlePostBind() reads those values back from the view to fill the anchor button, thumbnail,
 * texts, dividers and card click. unbind() clears the listener and hides the button on a recycled
 * view, and onVisibilityStateChanged() hands full-impression events to a debounced action.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.support.AppUtils2;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ClickHandler;
import app.support.ContainerItem;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.support.ViewFinder2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.common.ext.ViewExtKt;

import java.util.BitSet;

import kotlin.coroutines.CoroutineContext;

/**
 * Epoxy model for a GenericLiveCardEpoxyView built in code. equals, hashCode, bind(view, previousModel) and toString all
 * cover the same six fields. A field added to one of them must be added to all of them, or changes
 * to it will not be detected.
 */
public final class GenericLiveCardEpoxyViewModel_ extends EpoxyModel implements GeneratedModel {
    /**
     * Only whether this is null takes part in equals(), hashCode() and bind(view, previousModel).
     * Replacing one non-null instance with another is therefore not seen as a change, and the view
     * keeps the instance it already has.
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
     * This is resolved to a plain String with the view's Context only when bound. The setters
     * change the value inside this object instead of replacing it.
     */
    public StringAttributeData feedPosition;
    public StringAttributeData anchorText;
    /**
     * As with bookshelfUtils, only null versus non-null counts for equality and for deciding
     * whether bind(view, previousModel) pushes a new listener.
     */
    public View.OnClickListener anchorClickListener;

    public GenericLiveCardEpoxyViewModel_() {
        // Bits 0, 1, 3 and 4 must be set, or addTo() throws. The messages in addTo() tie them to
        // bookshelfUtils, containerModel, feedPosition and anchorText. Bits 2 and 5 are never
        // checked.
        this.assignedFields = new BitSet(6);
        this.isAnchorButtonVisible = false;
        // These defaults are non-null, so bindAllFields() can read .text without a null check as long as the
        // fields are never set to null.
        this.feedPosition = new StringAttributeData();
        this.anchorText = new StringAttributeData();
        this.anchorClickListener = null;
    }

    /**
     * Epoxy calls this before binding. It checks that the model's state still matches the state
     * recorded when it was added, so calling a setter after addTo() is reported here for this
     * adapter position.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * This runs after bind(), so it works from the values bind() just copied onto the view, not
     * from this model's fields. It re-applies all of the view's visible state on each bind.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        GenericLiveCardEpoxyView view = (GenericLiveCardEpoxyView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This shows the button when the flag is set and hides it, without its listener,
        // otherwise. unbind() does the same for a reused view.
        if (view.anchorButtonVisible) {
            view.anchorButton.setVisibility(View.VISIBLE);
            view.anchorButton.setText(view.getAnchorText());
            view.anchorButton.setOnClickListener(new ClickHandler(view, 2));
        } else {
            view.anchorButton.setVisibility(View.GONE);
            view.anchorButton.setOnClickListener(null);
        }
        // Each metadata string falls back to "" when null, so the length checks below never see
        // null. containerModel, its container and getMd() are used without null checks, so
        // containerModel must hold an item with a container.
        Container container = view.getContainerModel().container;
        String metadataTitle = container.getMd().getMetadataTitle();
        if (metadataTitle == null) {
            metadataTitle = "";
        }
        String thumbnailTheme = container.getMd().getThumbnailTheme();
        if (thumbnailTheme == null) {
            thumbnailTheme = "";
        }
        String metadataDescription = container.getMd().getMetadataDescription();
        if (metadataDescription == null) {
            metadataDescription = "";
        }
        String metadataSubDescription = container.getMd().getMetadataSubDescription();
        if (metadataSubDescription == null) {
            metadataSubDescription = "";
        }
        String metadataCta = container.getMd().getMetadataCta();
        if (metadataCta == null) {
            metadataCta = "";
        }
        // The thumbnail is center-cropped, disk-cached as the transformed resource and cross-faded
        // in. The load goes through the RequestManager held by the view's bookshelfUtils, so that
        // field must be non-null by now.
        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop());
        RequestManager requestManager = view.getBookshelfUtils().requestManager;
        RequestBuilder request = requestManager.load(thumbnailTheme).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options);
        request.transition(DrawableTransitionOptions.withCrossFade()).into(view.thumbnailImage);
        view.titleText.setText(metadataTitle);
        view.descriptionText.setText(metadataDescription);
        view.subDescriptionText.setText(metadataSubDescription);
        // Each text view is hidden on its own. For example, description "" with sub-description
        // "Starts soon" hides descriptionText and shows subDescriptionText, and the dividers stay
        // visible because one of the two has text.
        if (metadataDescription.length() == 0) {
            view.descriptionText.setVisibility(View.GONE);
        } else {
            view.descriptionText.setVisibility(View.VISIBLE);
        }
        if (metadataSubDescription.length() == 0) {
            view.subDescriptionText.setVisibility(View.GONE);
        } else {
            view.subDescriptionText.setVisibility(View.VISIBLE);
        }
        // The dividers are only shown when there is some metadata text
        if (metadataDescription.length() == 0 && metadataSubDescription.length() == 0) {
            view.metadataDivider.setVisibility(View.GONE);
            view.metadataSpacer.setVisibility(View.GONE);
        } else {
            view.metadataDivider.setVisibility(View.VISIBLE);
            view.metadataSpacer.setVisibility(View.VISIBLE);
        }
        // Each post-bind attaches a new GenericLiveCardOpenCtaAction built from the current
        // metadataCta and view. metadataCta is "" when the metadata has none.
        ViewExtKt.addReboundClickListener(view.cardView, new GenericLiveCardOpenCtaAction(metadataCta, view));
    }

    /**
     * The checks run in the order anchorText, feedPosition, containerModel, bookshelfUtils, so
     * only the first missing field is named. They run after super.addTo and addWithDebugValidation
     * have already been called.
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
     * Epoxy's diffing relies on this to decide whether a position needs rebinding. containerModel,
     * feedPosition and anchorText are compared by value and isAnchorButtonVisible directly.
     * bookshelfUtils and anchorClickListener are compared by nullness only.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GenericLiveCardEpoxyViewModel_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        GenericLiveCardEpoxyViewModel_ that = (GenericLiveCardEpoxyViewModel_) other;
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
        GenericLiveCardEpoxyView genericLiveCardView = (GenericLiveCardEpoxyView) object;
        // If the previous model is of another type, nothing on the view is known, so everything is
        // rebound through bindAllFields(). Otherwise only the fields that differ from previousModel are pushed
        // to the view.
        if (!(previousModel instanceof GenericLiveCardEpoxyViewModel_)) {
            bindAllFields(genericLiveCardView);
        } else {
            GenericLiveCardEpoxyViewModel_ genericLiveCardEpoxyViewModel_ = (GenericLiveCardEpoxyViewModel_) previousModel;
            StringAttributeData attributeData = this.anchorText;
            // For example, a previous anchorText of "More" and a current one of "See all" differ,
            // so the view gets the newly resolved string. Equal values skip the write, and the
            // view keeps its earlier text.
            if (attributeData != null ? !attributeData.equals(genericLiveCardEpoxyViewModel_.anchorText) : genericLiveCardEpoxyViewModel_.anchorText != null) {
                StringAttributeData attributeData3 = this.anchorText;
                genericLiveCardView.getContext();
                genericLiveCardView.anchorText = attributeData3.toString(genericLiveCardView.getContext());
            }
            StringAttributeData attributeData4 = this.feedPosition;
            if (attributeData4 != null ? !attributeData4.equals(genericLiveCardEpoxyViewModel_.feedPosition) : genericLiveCardEpoxyViewModel_.feedPosition != null) {
                StringAttributeData attributeData6 = this.feedPosition;
                genericLiveCardView.getContext();
                genericLiveCardView.feedPosition = attributeData6.toString(genericLiveCardView.getContext());
            }
            ContainerItem containerItem = this.containerModel;
            if (containerItem != null ? !containerItem.equals(genericLiveCardEpoxyViewModel_.containerModel) : genericLiveCardEpoxyViewModel_.containerModel != null) {
                genericLiveCardView.containerModel = this.containerModel;
            }
            BookshelfUtils bookshelfUtils = this.bookshelfUtils;
            // Only a switch between null and non-null is copied to the view. A different non-null
            // instance leaves the view's existing reference in place, which matches how equals()
            // treats this field.
            if ((bookshelfUtils == null) != (genericLiveCardEpoxyViewModel_.bookshelfUtils == null)) {
                genericLiveCardView.bookshelfUtils = bookshelfUtils;
            }
            View.OnClickListener listener = this.anchorClickListener;
            if ((listener == null) != (genericLiveCardEpoxyViewModel_.anchorClickListener == null)) {
                genericLiveCardView.setAnchorClickListener(listener);
            }
            boolean isAnchorButtonVisible = this.isAnchorButtonVisible;
            if (isAnchorButtonVisible != genericLiveCardEpoxyViewModel_.isAnchorButtonVisible) {
                genericLiveCardView.setIsAnchorButtonVisible(isAnchorButtonVisible);
            }
        }
    }

    /**
     * This follows the same fields as equals(). After the base value, each field's contribution is
     * added and the total is multiplied by 31. bookshelfUtils, isAnchorButtonVisible and
     * anchorClickListener contribute 1 or 0. containerModel and the two StringAttributeData fields
     * contribute their own hash, or 0 when null.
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
     * The view is created in code at full parent width and content height, in place of inflating a
     * layout.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        GenericLiveCardEpoxyView genericLiveCardView = new GenericLiveCardEpoxyView(viewGroup.getContext());
        genericLiveCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return genericLiveCardView;
    }

    /**
     * Every state is stored on the view, but only a full-impression event starts work. The
     * visibility action is debounced by the view's debounceMillis on the coroutine context of the
     * lifecycle owner's scope, which comes from bookshelfUtils, so that field must be set.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        GenericLiveCardEpoxyView genericLiveCardView = (GenericLiveCardEpoxyView) object;
        genericLiveCardView.visibilityState = visibilityState;
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            long debounceMillis = genericLiveCardView.debounceMillis;
            LifecycleOwner lifecycleOwner = genericLiveCardView.getBookshelfUtils().getLifecycleOwner();
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            CoroutineContext coroutineContext = ViewFinder2.lifecycleScope(lifecycle).getCoroutineContext();
            GenericLiveCardVisibilityAction onVisible = new GenericLiveCardVisibilityAction(genericLiveCardView);
            BookshelfUtils.debounce(debounceMillis, coroutineContext, onVisible);
        }
    }

    /**
     * This lists the same six fields that equals() compares, then appends the base model's text.
     */
    @Override
    public final String toString() {
        return AppUtils2.startStringBuilder("GenericLiveCardEpoxyViewModel_{bookshelfUtils_BookshelfUtils=").append(this.bookshelfUtils).append(", containerModel_ContainerModel=").append(this.containerModel).append(", isAnchorButtonVisible_Boolean=").append(this.isAnchorButtonVisible).append(", feedPosition_StringAttributeData=").append(this.feedPosition).append(", anchorText_StringAttributeData=").append(this.anchorText).append(", anchorClickListener_OnClickListener=").append(this.anchorClickListener).append("}").append(super.toString()).toString();
    }

    /**
     * Only the anchor listener and button state are reset. Texts, containerModel and
     * bookshelfUtils stay on the view until the next bind overwrites them.
     */
    @Override
    public final void unbind(Object object) {
        GenericLiveCardEpoxyView genericLiveCardView = (GenericLiveCardEpoxyView) object;
        genericLiveCardView.setAnchorClickListener(null);
        genericLiveCardView.anchorButtonVisible = false;
        genericLiveCardView.anchorButton.setVisibility(View.GONE);
        genericLiveCardView.anchorButton.setOnClickListener(null);
    }

    /**
     * This is used when there is no comparable previous model. anchorText and feedPosition are
     * resolved to strings with the view's Context, and the other fields are assigned or passed to
     * the view's setters as they are.
     */
    public final void bindAllFields(GenericLiveCardEpoxyView genericLiveCardView) {
        StringAttributeData attributeData = this.anchorText;
        genericLiveCardView.getContext();
        genericLiveCardView.anchorText = attributeData.toString(genericLiveCardView.getContext());
        StringAttributeData attributeData2 = this.feedPosition;
        genericLiveCardView.getContext();
        genericLiveCardView.feedPosition = attributeData2.toString(genericLiveCardView.getContext());
        genericLiveCardView.containerModel = this.containerModel;
        genericLiveCardView.bookshelfUtils = this.bookshelfUtils;
        genericLiveCardView.setAnchorClickListener(this.anchorClickListener);
        genericLiveCardView.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
    }

    /**
     * Binding without a previous model always writes every field.
     */
    @Override
    public final void bind(Object object) {
        bindAllFields((GenericLiveCardEpoxyView) object);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is created in code by buildView(), so there is no layout resource id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full spanCount makes the card take a whole row when the list uses a grid
     * layout.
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
     * This asks Epoxy to save and restore the view's state for this model when views are recycled.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Each setter marks its bit before calling onMutation() and storing the value. addTo() can
     * then tell which required fields were set, and Epoxy can flag changes made after the model
     * was added.
     */
    public final GenericLiveCardEpoxyViewModel_ setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        assignedFields.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final GenericLiveCardEpoxyViewModel_ setContainerModel(ContainerItem containerModel) {
        assignedFields.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    public final GenericLiveCardEpoxyViewModel_ setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        assignedFields.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * The text goes into the existing StringAttributeData, so the field object stays the same and
     * only its value changes.
     */
    public final GenericLiveCardEpoxyViewModel_ setFeedPosition(CharSequence feedPosition) {
        assignedFields.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final GenericLiveCardEpoxyViewModel_ setAnchorText(CharSequence anchorText) {
        assignedFields.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    public final GenericLiveCardEpoxyViewModel_ setAnchorClickListener(View.OnClickListener anchorClickListener) {
        assignedFields.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
