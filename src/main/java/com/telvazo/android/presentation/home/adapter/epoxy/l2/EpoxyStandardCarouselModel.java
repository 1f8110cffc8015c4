/*
 * Backs a full-width horizontal carousel row in an Epoxy list. Setters store values and mark bits
 * in assignedFlags, and addTo throws unless feedPosition, containerModel, bookshelfUtils and the
 * nested models were set. The first bind goes through bindCarousel and applies every attribute to
 * an EpoxyStandardCarousel. A rebind against a previous model of this class pushes only what
 * changed, using the flags of both models to decide which padding and prefetch setting applies.
 * When the row becomes fully visible, a debounced impression logger starts on the coroutine
 * context of the bookshelf lifecycle owner.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ContainerItem;
import app.support.Intrinsics;
import app.support.AppUtils2;
import app.support.ViewFinder2;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

public final class EpoxyStandardCarouselModel extends EpoxyModel implements GeneratedModel {
    public BookshelfUtils bookshelfUtils;
    public ContainerItem containerModel;
    public List<? extends EpoxyModel<?>> models;

    // Tracks which attributes have been assigned
    public final BitSet assignedFlags = new BitSet(10);
    public StringAttributeData feedPosition = new StringAttributeData();
    /**
     * Stays 0 until setDefaultInitialPrefetchItemCount sets it to 100, and reaches the view only
     * while bit 5 is set.
     */
    public int initialPrefetchItemCount = 0;
    /**
     * -1 is both the default and the value setPadding resets it to. bindCarousel passes it to
     * setPaddingDp unless bit 6 or 8 is set, so a model with no padding chosen still calls
     * setPaddingDp(-1).
     */
    public int paddingDp = -1;
    /**
     * Used only while bit 8 is set, and compared with equals on rebind.
     */
    public Carousel.Padding padding = null;

    /**
     * Returning true asks Epoxy to save and restore the carousel's view state, such as its scroll
     * position, when the row is recycled.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    /**
     * The checks run after the model is added and go in the order feedPosition, containerModel,
     * bookshelfUtils, models, so only the first missing value is reported. For example, a model
     * with neither feedPosition nor models fails with the feedPosition message. Each check looks
     * only at the flag, so a null list passed to setModels still passes.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for feedPosition");
        }
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for containerModel");
        }
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
        if (!this.assignedFlags.get(9)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final void bind(Object view) {
        bindCarousel((EpoxyStandardCarousel) view);
    }

    public final EpoxyStandardCarouselModel setFeedPosition(String value) {
        this.onMutation();
        this.assignedFlags.set(2);
        if (value == null) {
            throw new IllegalArgumentException("feedPosition cannot be null");
        }
        this.feedPosition.setValue(value);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets bit 5 and clears bit 4 because the two bits form one group in which only one takes
     * effect. bindCarousel then calls setInitialPrefetchItemCount(100) instead of
     * setNumViewsToShowOnScreen(0f).
     */
    public final EpoxyStandardCarouselModel setDefaultInitialPrefetchItemCount() {
        this.assignedFlags.set(5);
        this.assignedFlags.clear(4);
        this.onMutation();
        this.initialPrefetchItemCount = 100;
        return this;
    }

    /**
     * Stores the list as given, with no null check. On rebind the list is compared with equals, so
     * replacing it with an equal list does not reach the carousel.
     */
    public final EpoxyStandardCarouselModel setModels(java.util.List models) {
        this.assignedFlags.set(9);
        this.onMutation();
        this.models = models;
        return this;
    }

    /**
     * Choosing a Padding object clears bits 6 and 7 and resets paddingDp to -1. This keeps the
     * resource and dp variants from taking precedence in bindCarousel, and keeps a leftover dp
     * value out of equals and hashCode.
     */
    public final EpoxyStandardCarouselModel setPadding(Carousel.Padding padding) {
        this.assignedFlags.set(8);
        this.assignedFlags.clear(6);
        this.assignedFlags.clear(7);
        this.paddingDp = -1;
        this.onMutation();
        this.padding = padding;
        return this;
    }

    /**
     * validateStateHasNotChangedSinceAdded fails the bind if a setter ran after addTo. The cast
     * carousel is not otherwise used.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object o, int position) {
        EpoxyStandardCarousel carousel = (EpoxyStandardCarousel) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object o, int i) {
        EpoxyStandardCarousel carousel = (EpoxyStandardCarousel) o;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public final EpoxyStandardCarouselModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        if (bookshelfUtils == null) {
            throw new IllegalArgumentException("bookshelfUtils cannot be null");
        }
        this.assignedFlags.set(0);
        this.onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final EpoxyStandardCarouselModel setContainerModel(ContainerItem containerModel) {
        if (containerModel == null) {
            throw new IllegalArgumentException("containerModel cannot be null");
        }
        this.assignedFlags.set(1);
        this.onMutation();
        this.containerModel = containerModel;
        return this;
    }

    /**
     * Compares the same fields that hashCode uses. bookshelfUtils counts only as null or not, so
     * two models holding different BookshelfUtils instances are equal, and a rebind keeps the old
     * instance on the view.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EpoxyStandardCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EpoxyStandardCarouselModel that = (EpoxyStandardCarouselModel) o;
        that.getClass();

        if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            return false;
        }
        if (this.containerModel != null ? !this.containerModel.equals(that.containerModel) : that.containerModel != null) {
            return false;
        }
        if (this.feedPosition != null ? !this.feedPosition.equals(that.feedPosition) : that.feedPosition != null) {
            return false;
        }
        if (Float.compare(0f, 0f) != 0) {
            return false;
        }
        if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (this.paddingDp != that.paddingDp) {
            return false;
        }
        if (this.padding != null ? !this.padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        if (this.models != null ? !this.models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    /**
     * A previous model of another class falls back to the full bindCarousel. In the padding group,
     * a model with none of bits 6, 7 or 8 resets the view through setPaddingDp(paddingDp) only if
     * the previous model had one of them. For example, a row that had bit 8 and now has none gets
     * setPaddingDp(-1).
     */
    @Override
    public final void bind(Object view, EpoxyModel previousModel) {
        if (!(previousModel instanceof EpoxyStandardCarouselModel)) {
            bindCarousel(((EpoxyStandardCarousel) view));
        } else {
            EpoxyStandardCarousel carousel = (EpoxyStandardCarousel) view;

            EpoxyStandardCarouselModel previousCarouselModel = (EpoxyStandardCarouselModel) previousModel;
            // paddingRes is always 0, so it never differs from the previous model
            if (!this.assignedFlags.get(6)) {
                if (this.assignedFlags.get(7)) {
                    if (this.paddingDp != previousCarouselModel.paddingDp) {
                        carousel.setPaddingDp(this.paddingDp);
                    }
                } else if (this.assignedFlags.get(8)) {
                    if (previousCarouselModel.assignedFlags.get(8)) {
                        if (this.padding != null ? !this.padding.equals(previousCarouselModel.padding) : previousCarouselModel.padding != null) {
                            carousel.setPadding(this.padding);
                        }
                    } else {
                        carousel.setPadding(this.padding);
                    }
                } else if (previousCarouselModel.assignedFlags.get(6)
                        || previousCarouselModel.assignedFlags.get(7)
                        || previousCarouselModel.assignedFlags.get(8)) {
                    carousel.setPaddingDp(this.paddingDp);
                }
            }
            if (this.feedPosition != null ? !this.feedPosition.equals(previousCarouselModel.feedPosition) : previousCarouselModel.feedPosition != null) {
                StringAttributeData feedPosition = this.feedPosition;
                carousel.getContext();
                carousel.feedPosition = feedPosition.toString(carousel.getContext());
            }
            // Works like the padding group. With bit 4 set nothing changes, since its value is
            // fixed at 0. With bit 5 set, the count is applied only if it differs. With neither
            // bit set, the view goes back to 0 views on screen only when the previous model had
            // one of them.
            if (this.assignedFlags.get(4)) {
                if (Float.compare(0f, 0f) != 0) {
                    carousel.setNumViewsToShowOnScreen(0f);
                }
            } else if (this.assignedFlags.get(5)) {
                if (this.initialPrefetchItemCount != previousCarouselModel.initialPrefetchItemCount) {
                    carousel.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
                }
            } else if (previousCarouselModel.assignedFlags.get(4) || previousCarouselModel.assignedFlags.get(5)) {
                carousel.setNumViewsToShowOnScreen(0f);
            }

            if (this.containerModel != null ? !this.containerModel.equals(previousCarouselModel.containerModel) : previousCarouselModel.containerModel != null) {
                carousel.containerModel = this.containerModel;
            }
            if ((this.bookshelfUtils == null) != (previousCarouselModel.bookshelfUtils == null)) {
                carousel.bookshelfUtils = this.bookshelfUtils;
            }
            if (this.models != null ? !this.models.equals(previousCarouselModel.models) : previousCarouselModel.models != null) {
                carousel.setModels(this.models);
            }
        }
    }

    /**
     * Follows the field order of equals. bookshelfUtils adds 1 when set and 0 when null, matching
     * its nullness-only equality. Each step adds a field and then multiplies by 31, so reordering
     * the lines changes every hash.
     */
    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (this.bookshelfUtils != null ? 1 : 0)) * 31;
        result = (result + (this.containerModel != null ? this.containerModel.hashCode() : 0)) * 31;
        result = (result + (this.feedPosition != null ? this.feedPosition.hashCode() : 0)) * 31;
        // hasFixedSize and numViewsToShowOnScreen are constant
        result = (result + 0) * 31;
        result = (result + 0) * 31;
        result = (result + this.initialPrefetchItemCount) * 31;
        // paddingRes is constant
        result = (result + 0) * 31;
        result = (result + this.paddingDp) * 31;
        result = (result + (this.padding != null ? this.padding.hashCode() : 0)) * 31;
        return result + (this.models != null ? this.models.hashCode() : 0);
    }

    /**
     * The carousel is created in code with full width and wrapped height, which is why
     * getDefaultLayout throws instead of returning a layout id.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        EpoxyRecyclerView view = new EpoxyStandardCarousel(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Always returns the whole span count, so in a 3-span grid the row takes all 3 spans.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Every state is stored on the view, but only FULL_IMPRESSION_VISIBLE starts the impression
     * logger. The logger is debounced by the view's debounceDelay and runs on the coroutine
     * context of a scope taken from the bookshelf lifecycle. The lifecycle owner checks expect a
     * non-null owner, so the view must already have a bound bookshelfUtils with a lifecycle owner.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        EpoxyStandardCarousel castedView = (EpoxyStandardCarousel) view;
        castedView.visibilityState = visibilityState;
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            BookshelfUtils bookshelfUtils = castedView.getBookshelfUtils();
            long debounceDelay = castedView.debounceDelay;
            LifecycleOwner lifecycleOwner = castedView.getBookshelfUtils().getLifecycleOwner();
            Intrinsics.checkNotNull(lifecycleOwner);
            Lifecycle lifecycle1 = lifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle1, "bookshelfUtils.lifecycleOwner!!.lifecycle");

            CoroutineContext coroutineContext = ViewFinder2.getCoroutineScope(lifecycle1).getCoroutineContext();
            EpoxyStandardCarouselImpressionLogger callbackStatement =
                    new EpoxyStandardCarouselImpressionLogger(castedView);
            bookshelfUtils.getClass();
            BookshelfUtils.debounce(debounceDelay, coroutineContext, callbackStatement);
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
        return AppUtils2.startStringBuilder("EpoxyStandardCarouselModel_{bookshelfUtils_BookshelfUtils=").append(bookshelfUtils)
                .append(", containerModel_ContainerModel=").append(containerModel).append(", feedPosition_StringAttributeData=")
                .append(feedPosition).append(", hasFixedSize_Boolean=").append(false).append(", numViewsToShowOnScreen_Float=")
                .append(0.0F).append(", initialPrefetchItemCount_Int=").append(initialPrefetchItemCount).append(", paddingRes_Int=").append(0)
                .append(", paddingDp_Int=").append(paddingDp).append(", padding_Padding=").append(padding).append(", models_List=")
                .append(models).append("}").append(super.toString()).toString();
    }

    @Override
    public final void unbind(Object object) {
        EpoxyStandardCarousel view = (EpoxyStandardCarousel) object;
        // Resetting feedPosition and visibilityState stops the previous row's values from staying
        // on the recycled view.
        view.setFeedPosition("");
        view.visibilityState = -1;
        // Any pending build on the view's controller is cancelled before the reference is dropped,
        // so it cannot run after the view is released.
        // Cancels any pending build on the view's controller, drops it, and removes and recycles
        // the current item views along with detaching the adapter.
        view.clear();
    }

    /**
     * Within each group the first set bit wins. Padding is checked in the order 6, 7, 8, and with
     * none set the view gets setPaddingDp(paddingDp). After setDefaultInitialPrefetchItemCount
     * only bit 5 of its group is set, so the carousel gets setInitialPrefetchItemCount(100); with
     * neither bit 4 nor bit 5 set, it gets setNumViewsToShowOnScreen(0f). The nested models are
     * handed over last, after padding and prefetch are configured.
     */
    public final void bindCarousel(EpoxyStandardCarousel carousel) {
        if (this.assignedFlags.get(6)) {
            carousel.setPaddingRes(0);
        } else if (this.assignedFlags.get(7)) {
            carousel.setPaddingDp(this.paddingDp);
        } else if (this.assignedFlags.get(8)) {
            carousel.setPadding(this.padding);
        } else {
            carousel.setPaddingDp(this.paddingDp);
        }
        StringAttributeData feedPosition = this.feedPosition;
        carousel.getContext();
        carousel.feedPosition = feedPosition.toString(carousel.getContext());
        carousel.setHasFixedSize(false);

        if (this.assignedFlags.get(4)) {
            carousel.setNumViewsToShowOnScreen(0f);
        } else if (this.assignedFlags.get(5)) {
            carousel.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            carousel.setNumViewsToShowOnScreen(0f);
        }

        carousel.containerModel = this.containerModel;
        carousel.bookshelfUtils = this.bookshelfUtils;
        carousel.setModels(this.models);
    }
}
