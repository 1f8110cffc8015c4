/*
 * Describes a video card row to Epoxy, backed by the layout_video_card3 resource and a
 * PausableController holder, with four chainable setters for container, BookshelfUtils,
 * HomeViewModel and feed position. equals and hashCode decide when Epoxy rebinds: container and
 * feed position are compared by value, the other two only by nullness. Unbind resets the
 * visibility state and, when a page-index callback is set, removes it from the BookshelfUtils page
 * index. A full-impression event schedules a debounced VideoCardImpressionAction for this model.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import androidx.lifecycle.LifecycleOwner;
import app.support.ViewFinder2;
import app.support.ContainerItem;
import app.support.PausableController;

import android.view.ViewParent;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.viewmodel.HomeViewModel;

/**
 * Every setter calls onMutation() before changing its field and returns this for chaining.
 */
public final class VideoCardModel extends VideoCardEpoxyModel implements GeneratedModel {

    public final VideoCardModel bookshelfUtils(BookshelfUtils bookshelfUtils) {
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final VideoCardModel containerModel(ContainerItem containerItem) {
        onMutation();
        this.containerModel = containerItem;
        return this;
    }

    public final VideoCardModel feedPosition(String feedPosition) {
        onMutation();
        this.feedPosition = feedPosition;
        return this;
    }

    public final VideoCardModel homeMainViewModel(HomeViewModel homeViewModel) {
        onMutation();
        this.homeMainViewModel = homeViewModel;
        return this;
    }

    /**
     * No attribute is required, so addTo only registers the model and runs Epoxy's debug
     * validation.
     */
    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Epoxy calls this for each new view; the holder returned is the one later passed to unbind
     * and the visibility callbacks.
     */
    @Override
    protected final PausableController createNewHolder(ViewParent parent) {
        return new PausableController();
    }

    /**
     * A different non-null BookshelfUtils or HomeViewModel still counts as equal, so changing only
     * those does not cause a rebind. A different container or feed position does.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoCardModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        VideoCardModel videoCardModel = (VideoCardModel) obj;
        ContainerItem containerItem = this.containerModel;
        if (containerItem == null ? videoCardModel.containerModel != null : !containerItem.equals(videoCardModel.containerModel)) {
            return false;
        }
        if ((this.bookshelfUtils == null) != (videoCardModel.bookshelfUtils == null)) {
            return false;
        }
        if ((this.homeMainViewModel == null) != (videoCardModel.homeMainViewModel == null)) {
            return false;
        }
        CharSequence charSequence = this.feedPosition;
        CharSequence charSequence2 = videoCardModel.feedPosition;
        return charSequence == null ? charSequence2 == null : charSequence.equals(charSequence2);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.layout_video_card3;
    }

    /**
     * Hashes the same four fields in the same order as equals, with bookshelfUtils and
     * homeMainViewModel contributing only 1 or 0, so equal models hash alike.
     */
    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 31;
        ContainerItem containerItem = this.containerModel;
        int hashCode2 = ((((((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (containerItem != null ? containerItem.hashCode() : 0)) * 31
                + (this.bookshelfUtils != null ? 1 : 0)) * 31 + (this.homeMainViewModel == null ? 0 : 1)) * 31;
        CharSequence charSequence = this.feedPosition;
        return hashCode2 + (charSequence != null ? charSequence.hashCode() : 0);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Throws when this model's hashCode changed after it was added, which catches setter calls
     * made after addTo.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoCardEpoxyModel_{containerModel=");
        sb.append(this.containerModel);
        sb.append(", bookshelfUtils=");
        sb.append(this.bookshelfUtils);
        sb.append(", homeMainViewModel=");
        sb.append(this.homeMainViewModel);
        sb.append(", feedPosition=");
        sb.append((Object) this.feedPosition);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void unbind(PausableController holder) {
        // Reset so a state from this card's last bind does not carry over to its next one.
        visibilityState = -1;
        // The recycled holder is no longer played or paused when the page focus changes.
        if (pageIndexCallback != null) {
            getBookshelfUtils().getPageIndex().removeOnPropertyChangedCallback(pageIndexCallback);
        }
    }

    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, PausableController holder) {
    }

    /**
     * The state is stored on the model rather than on a view. FULL_IMPRESSION_VISIBLE schedules
     * VideoCardImpressionAction with debounceMillis on the coroutine context of the BookshelfUtils
     * lifecycle owner's scope.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, PausableController videoCardViewHolder) {
        this.visibilityState = visibilityState;
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            getBookshelfUtils();
            LifecycleOwner lifecycleOwner = getBookshelfUtils().getLifecycleOwner();
            BookshelfUtils.debounce(this.debounceMillis, ViewFinder2.getCoroutineScope(lifecycleOwner.getLifecycle()).getCoroutineContext(), new VideoCardImpressionAction(this));
        }
    }
}
