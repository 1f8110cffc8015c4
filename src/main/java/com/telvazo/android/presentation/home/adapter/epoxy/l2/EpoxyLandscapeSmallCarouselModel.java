/*
 * Binds a horizontal carousel row that receives a list of child models plus the container, feed
 * position and bookshelfUtils it needs for impression logging. Setters mark bits in setFlags, and
 * in bind those bits decide which padding source reaches the view and whether it gets a prefetch
 * count or a views-on-screen value. addTo requires feedPosition, containerModel, bookshelfUtils
 * and models. bind either writes every field or, given a previous model of this type, only those
 * that changed. A full impression starts a debounced logger.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import app.support.ViewFinder2;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ContainerItem;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import app.support.LogHub;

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

/**
 * setFlags bits are 0 bookshelfUtils, 1 containerModel, 2 feedPosition and 9 models, all required
 * in addTo(). Bits 4/5 pick views-on-screen or prefetch, and bits 6/7/8 pick resource, dp or explicit
 * padding.
 */
public final class EpoxyLandscapeSmallCarouselModel
        extends EpoxyModel implements GeneratedModel {
	// Tracks which attributes have been assigned; bits 4/5 and 6/7/8 select mutually exclusive options
	public final BitSet setFlags = new BitSet(10);
	/**
	 * Only its presence affects equals and hashCode; setBookshelfUtils rejects null, and
	 * onVisibilityStateChanged reads its lifecycle owner.
	 */
	public BookshelfUtils bookshelfUtils;
	public ContainerItem containerModel;
	public StringAttributeData feedPosition;
	/**
	 * Starts at 0; only withDefaultPrefetch changes it, to 100.
	 */
	public int initialPrefetchItemCount;
	/**
	 * Holds -1 unless assigned; padding() resets it to -1, and it is the value passed to
	 * setPaddingDp when no padding bit is set.
	 */
	public int paddingDp;
	public Carousel.Padding padding;
	public List<? extends EpoxyModel<?>> models;

	/**
	 * feedPosition starts as an empty StringAttributeData so feedPosition(String) can write into
	 * it and bindAllFields can render it.
	 */
	public EpoxyLandscapeSmallCarouselModel() {
		feedPosition = new StringAttributeData();
		initialPrefetchItemCount = 0;
		paddingDp = -1;
		padding = null;
	}

	/**
	 * Rejects null with IllegalArgumentException; otherwise writes into the existing
	 * StringAttributeData instead of replacing it.
	 */
	public final EpoxyLandscapeSmallCarouselModel feedPosition(String feedPosition) {
		onMutation();
		setFlags.set(2);
		if (feedPosition == null) {
			throw new IllegalArgumentException("feedPosition cannot be null");
		}
		this.feedPosition.setValue(feedPosition);
		return this;
	}

	/**
	 * Bits 4 and 5 exclude each other: setting 5 and clearing 4 makes binding call
	 * setInitialPrefetchItemCount(100) instead of setNumViewsToShowOnScreen(0.0F).
	 */
	public final EpoxyLandscapeSmallCarouselModel withDefaultPrefetch() {
		this.setFlags.set(5);
		this.setFlags.clear(4);
		onMutation();
		this.initialPrefetchItemCount = 100;
		return this;
	}

	/**
	 * The list is stored as given; equals and bind(view, previousModel) compare it by its own equals.
	 */
	public final EpoxyLandscapeSmallCarouselModel models(java.util.List models) {
		setFlags.set(9);
		onMutation();
		this.models = models;
		return this;
	}

	/**
	 * Choosing explicit padding clears the resource and dp bits and resets paddingDp to -1, so an
	 * earlier dp value no longer takes part in equals or hashCode.
	 */
	public final EpoxyLandscapeSmallCarouselModel padding(Carousel.Padding padding) {
		setFlags.set(8);
		setFlags.clear(6);
		setFlags.clear(7);
		paddingDp = -1;
		onMutation();
		this.padding = padding;
		return this;
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder holder, Object viewObject, int position) {
	    EpoxyLandscapeSmallCarousel view = (EpoxyLandscapeSmallCarousel) viewObject;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final void handlePostBind(Object viewObject, int position) {
	    EpoxyLandscapeSmallCarousel view = (EpoxyLandscapeSmallCarousel) viewObject;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	/**
	 * Throws IllegalStateException for the first missing required attribute, checking in this
	 * order: feedPosition, containerModel, bookshelfUtils, models.
	 */
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		if (!setFlags.get(2)) {
			throw new IllegalStateException("A value is required for feedPosition");
		}
		if (!setFlags.get(1)) {
			throw new IllegalStateException("A value is required for containerModel");
		}
		if (!setFlags.get(0)) {
			throw new IllegalStateException("A value is required for bookshelfUtils");
		}
		if (!setFlags.get(9)) {
			throw new IllegalStateException("A value is required for setModels");
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof EpoxyLandscapeSmallCarouselModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		EpoxyLandscapeSmallCarouselModel that = (EpoxyLandscapeSmallCarouselModel) o;
		// bookshelfUtils counts only by whether it is null, so a different non-null instance
		// neither breaks equality nor is rebound in bind(view, previousModel).
		if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
			return false;
		}
		if (this.containerModel != null ? !this.containerModel.equals(that.containerModel) : that.containerModel != null) {
			return false;
		}
		if (this.feedPosition != null ? !this.feedPosition.equals(that.feedPosition) : that.feedPosition != null) {
			return false;
		}
		if (Float.compare(0.0F, 0.0F) != 0) {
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
	 * Pushes only what differs from a previous model of this type; any other previous model gets a
	 * full bindAllFields.
	 */
	@Override
	public final void bind(Object o, EpoxyModel previousModel) {
		EpoxyLandscapeSmallCarousel view = (EpoxyLandscapeSmallCarousel) o;
		if (!(previousModel instanceof EpoxyLandscapeSmallCarouselModel)) {
			bindAllFields(view);
			return;
		}
		EpoxyLandscapeSmallCarouselModel that = (EpoxyLandscapeSmallCarouselModel) previousModel;
		// With bit 7, paddingDp is resent only if it changed. With bit 8, padding is compared, or
		// set outright if the previous model used another source. With no padding bit set,
		// setPaddingDp runs only if the previous model had one. Example: the previous model used
		// padding(p) and this one set none, so setPaddingDp(-1) is called.
		if (!this.setFlags.get(6)) {
			if (this.setFlags.get(7)) {
				if (this.paddingDp != that.paddingDp) {
					view.setPaddingDp(paddingDp);
				}
			} else if (this.setFlags.get(8)) {
				if (that.setFlags.get(8)) {
					if (this.padding != null ? !this.padding.equals(that.padding) : that.padding != null) {
						view.setPadding(this.padding);
					}
				} else {
					view.setPadding(this.padding);
				}
			} else if (that.setFlags.get(6) || that.setFlags.get(7) || that.setFlags.get(8)) {
				view.setPaddingDp(paddingDp);
			}
		}
		if (this.feedPosition != null ? !this.feedPosition.equals(that.feedPosition) : that.feedPosition != null) {
			view.feedPosition = this.feedPosition.toString(view.getContext());
		}
		if (this.setFlags.get(4)) {
			if (Float.compare(0.0F, 0.0F) != 0) {
				view.setNumViewsToShowOnScreen(0.0F);
			}
		} else if (this.setFlags.get(5)) {
			// With bit 5, the count is resent only if it changed. With neither 4 nor 5 set, but
			// one of them set on the previous model, setNumViewsToShowOnScreen(0.0F) resets the
			// view. Example: the previous model called withDefaultPrefetch and this one did not,
			// so the view gets 0.0F.
			if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
				view.setInitialPrefetchItemCount(initialPrefetchItemCount);
			}
		} else if (that.setFlags.get(4) || that.setFlags.get(5)) {
			view.setNumViewsToShowOnScreen(0.0F);
		}
		if (this.containerModel != null ? !this.containerModel.equals(that.containerModel) : that.containerModel != null) {
			view.containerModel = this.containerModel;
		}
		if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
			view.bookshelfUtils = bookshelfUtils;
		}
		// models is compared by the list's own equals, so a new list with equal elements does not
		// trigger setModels.
		if (this.models != null ? !this.models.equals(that.models) : that.models != null) {
			view.setModels(this.models);
		}
	}

	/**
	 * The varying inputs are bookshelfUtils presence, containerModel, feedPosition,
	 * initialPrefetchItemCount, paddingDp, padding and models, the same fields equals compares;
	 * the remaining terms are constant.
	 */
	@Override
	public final int hashCode() {
		int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (bookshelfUtils != null ? 1 : 0);
		result = 31 * result + (containerModel != null ? containerModel.hashCode() : 0);
		result = 31 * result + (feedPosition != null ? feedPosition.hashCode() : 0);
		result = 31 * result + 0;
		result = 31 * result + (Float.floatToIntBits(0) != 0 ? Float.floatToIntBits(0) : 0);
		result = 31 * result + initialPrefetchItemCount;
		result = 31 * result + 0;
		result = 31 * result + paddingDp;
		result = 31 * result + (padding != null ? padding.hashCode() : 0);
		result = 31 * result + (models != null ? models.hashCode() : 0);
		return result;
	}

	/**
	 * The carousel is created in code as an EpoxyRecyclerView that fills the parent's width and
	 * wraps its content's height, which is why getDefaultLayout throws.
	 */
	@Override
	public final View buildView(ViewGroup parent) {
		EpoxyRecyclerView view = new EpoxyLandscapeSmallCarousel(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
		return view;
	}

	/**
	 * Logs every state and stores it on the view. Only FULL_IMPRESSION_VISIBLE schedules an
	 * EpoxyLandscapeSmallCarouselImpressionLogger through BookshelfUtils.debounce, with a fixed
	 * 100 ms delay in the lifecycle owner's scope. bookshelfUtils is non-null here because its
	 * setter rejects null and addTo requires it.
	 */
	@Override
	public final void onVisibilityStateChanged(int visibilityState, Object o) {
		EpoxyLandscapeSmallCarousel view = (EpoxyLandscapeSmallCarousel) o;
		LogHub.debug("visibility state changed: " + visibilityState);
		view.visibilityState = visibilityState;
		if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
			LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
			Lifecycle lifecycle = lifecycleOwner.getLifecycle();
			CoroutineContext context = ViewFinder2.lifecycleScope(lifecycle).getCoroutineContext();
			EpoxyLandscapeSmallCarouselImpressionLogger callback = new EpoxyLandscapeSmallCarouselImpressionLogger(view);
			BookshelfUtils.debounce(100L, context, callback);
		}
	}

	@Override
	public final String toString() {
		return "EpoxyLandscapeSmallCarouselModel_{" + "bookshelfUtils_BookshelfUtils=" + bookshelfUtils + ", containerModel_ContainerModel=" + containerModel + ", feedPosition_StringAttributeData=" + feedPosition + ", hasFixedSize_Boolean=" + false + ", numViewsToShowOnScreen_Float=" + 0.0F + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount + ", paddingRes_Int=" + 0 + ", paddingDp_Int=" + paddingDp + ", padding_Padding=" + padding + ", models_List=" + models + "}" + super.toString();
	}

	/**
	 * Clears the feed position and resets visibilityState to -1 before view.clear(), so a recycled
	 * carousel does not carry this row's feed position or visibility state.
	 */
	@Override
	public final void unbind(Object o) {
		EpoxyLandscapeSmallCarousel view = (EpoxyLandscapeSmallCarousel) o;
		view.setFeedPosition("");
		view.visibilityState = -1;
		view.clear();
	}

	/**
	 * Padding source precedence is bit 6, then 7, then 8, else paddingDp. The prefetch count is
	 * applied only with bit 5; otherwise views-on-screen is set to 0.0F. Example: after
	 * withDefaultPrefetch() and padding(p), the view gets setPadding(p) and
	 * setInitialPrefetchItemCount(100).
	 */
	public final void bindAllFields(EpoxyLandscapeSmallCarousel view) {
		if (setFlags.get(6)) {
			view.setPaddingRes(0);
		} else if (setFlags.get(7)) {
			view.setPaddingDp(paddingDp);
		} else if (setFlags.get(8)) {
			view.setPadding(padding);
		} else {
			view.setPaddingDp(paddingDp);
		}
		view.feedPosition = this.feedPosition.toString(view.getContext());
		view.setHasFixedSize(false);
		if (setFlags.get(4)) {
			view.setNumViewsToShowOnScreen(0.0F);
		} else if (setFlags.get(5)) {
			view.setInitialPrefetchItemCount(initialPrefetchItemCount);
		} else {
			view.setNumViewsToShowOnScreen(0.0F);
		}
		view.containerModel = containerModel;
		view.bookshelfUtils = bookshelfUtils;
		view.setModels(models);
	}

	/**
	 * Null is rejected before the bit is set, so a failed call leaves addTo still demanding a
	 * value.
	 */
	public final EpoxyLandscapeSmallCarouselModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
		if (bookshelfUtils == null) {
			throw new IllegalArgumentException("bookshelfUtils cannot be null");
		}
		setFlags.set(0);
		onMutation();
		this.bookshelfUtils = bookshelfUtils;
		return this;
	}

	/**
	 * Same null rule as setBookshelfUtils; the item is compared by its own equals in equals and
	 * bind.
	 */
	public final EpoxyLandscapeSmallCarouselModel containerModel(ContainerItem containerModel) {
		if (containerModel == null) {
			throw new IllegalArgumentException("containerModel cannot be null");
		}
		setFlags.set(1);
		onMutation();
		this.containerModel = containerModel;
		return this;
	}

	@Override
	public final void bind(Object o) {
		bindAllFields((EpoxyLandscapeSmallCarousel) o);
	}

	@Override
	public final int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	/**
	 * Returning the full span count makes the carousel fill a whole line in a grid layout.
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

	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object o) {
		EpoxyLandscapeSmallCarousel view = (EpoxyLandscapeSmallCarousel) o;
	}

	/**
	 * true asks Epoxy to save the carousel's view state, such as its scroll position, when it is
	 * recycled and restore it on a later bind.
	 */
	@Override
	public final boolean shouldSaveViewState() {
		return true;
	}
}
