/*
 * Binds one feed row whose view holds an optional anchor button, a title and a horizontally paging
 * nested list of assets. Setters record each attribute in setFlags and call onMutation, and addTo
 * refuses the model unless anchorText, feedPosition, containerModel and bookshelfUtils were set.
 * bind copies model fields onto the view, either all of them or only those that differ from the
 * previous model. handlePostBind then reads those view fields to configure the anchor, the title
 * and padding, and a fresh nested controller fed with the container's assets. unbind resets the
 * view so a recycled view starts with the anchor hidden and no item decoration.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import app.support.ViewFinder2;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.support.AssetItem;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ContainerItem;
import app.support.HashCodes;
import androidx.lifecycle.LifecycleOwner;
import app.support.ViewClickRouter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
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

public final class ContentPlaybackFeedEpoxyViewModel
        extends EpoxyModel implements GeneratedModel {
	// Tracks which attributes have been assigned; required ones are checked in addTo()
	public final BitSet setFlags = new BitSet(6);
	/**
	 * Bits in setFlags: 0 bookshelfUtils, 1 containerModel, 2 isAnchorButtonVisible, 3
	 * feedPosition, 4 anchorText, 5 anchorClickListener; addTo does not require bits 2 and 5.
	 */
	public BookshelfUtils bookshelfUtils;
	/**
	 * Compared by its own equals; handlePostBind reads its container for the order, the title and
	 * the asset list, so the container and its data must be non-null by then.
	 */
	public ContainerItem containerModel;
	public boolean isAnchorButtonVisible;
	/**
	 * Rendered to text with the view's context during bind; setFeedPosition writes into this same
	 * instance rather than replacing it.
	 */
	public StringAttributeData feedPosition;
	public StringAttributeData anchorText;
	public View.OnClickListener anchorClickListener;

	/**
	 * Both StringAttributeData fields start filled so the setters can write into them with
	 * setValue and bindAllFields can render them without a null check; the button starts hidden
	 * and without a listener.
	 */
	public ContentPlaybackFeedEpoxyViewModel() {
		isAnchorButtonVisible = false;
		feedPosition = new StringAttributeData();
		anchorText = new StringAttributeData();
		anchorClickListener = null;
	}

	/**
	 * Epoxy calls this before bind; the check throws when the model's state no longer matches what
	 * it held when it was added to the controller.
	 */
	@Override
	public final void handlePreBind(EpoxyViewHolder holder, Object viewObject, int position) {
	    ContentPlaybackFeedEpoxyView view = (ContentPlaybackFeedEpoxyView) viewObject;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * Runs after bind has copied the model's fields onto the view, so every branch below reads the
	 * view, not this model.
	 */
	@Override
	public final void handlePostBind(Object viewObject, int position) {
	    ContentPlaybackFeedEpoxyView view = (ContentPlaybackFeedEpoxyView) viewObject;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		// The anchor button is shown when the flag is set and hidden otherwise; unbind() hides it on reuse too.
		if (view.isAnchorButtonVisible) {
			view.anchorButton.setVisibility(View.VISIBLE);
			view.anchorButton.setText(view.getAnchorText());
			view.anchorButton.setOnClickListener(new ViewClickRouter(view, 3));
		} else {
			view.anchorButton.setVisibility(View.GONE);
			view.anchorButton.setOnClickListener(null);
		}
		// A container whose getOrder() is 0 gets no title and no top padding on the list; any
		// other order shows the title and pads the list's top by the dimen_14dp resource.
		if (view.getContainerModel().container.getOrder() == 0) {
			view.titleView.setVisibility(View.GONE);
			view.recyclerView.setPadding(0, 0, 0, 0);
		} else {
			view.titleView.setText(view.getContainerModel().getTitle());
			view.titleView.setVisibility(View.VISIBLE);
			view.recyclerView.setPadding(0, view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_14dp), 0, 0);
		}
		// The nested controller diffs its models on a dedicated background thread
		if (view.asyncDiffHandler == null) {
			// Created only once per view and kept on it, so rebinding a recycled view reuses the
			// same thread; start() must come before getLooper(), which waits until the started
			// thread's looper exists.
			HandlerThread thread = new HandlerThread("asyncDiffHandler_ContentPlaybackFeedEpoxyView");
			thread.start();
			Looper looper = thread.getLooper();
			view.asyncDiffHandler = new Handler(looper);
		}
		Handler handler = view.asyncDiffHandler;
		BookshelfUtils bookshelfUtils = view.getBookshelfUtils();
		// Example: feedPosition "7" gives 7; an empty or non-numeric value throws
		// NumberFormatException here.
		int feedPosition = Integer.parseInt(view.getFeedPosition().toString());
		// A new controller replaces the previous one on every post-bind and receives the shared
		// handler twice plus the view's bookshelfUtils and the numeric feed position.
		view.typedNestedEpoxyController = new HomeFeedNestedEpoxyController(handler, handler, bookshelfUtils, feedPosition, null);
		view.typedNestedEpoxyController.setDebugLoggingEnabled(true);
		EpoxyRecyclerView recyclerView = view.recyclerView;
		recyclerView.setController(view.typedNestedEpoxyController);
		// attachToRecyclerView throws IllegalStateException if an OnFlingListener is already set,
		// and the snap helper from an earlier bind of this view leaves one, so it is cleared
		// first.
		view.recyclerView.setOnFlingListener(null);
		new PagerSnapHelper().attachToRecyclerView(view.recyclerView);
		// Removing before adding keeps exactly one copy of the decoration when the same view is
		// bound again; unbind also removes it.
		view.recyclerView.removeItemDecoration(view.itemDecoration);
		view.recyclerView.addItemDecoration(view.itemDecoration);
		// A null or empty asset list yields an empty list, and assets whose getViewTypeInt() is -1
		// are dropped. Example: view types 2, -1 and 5 give two AssetItems, each paired with the
		// same container.
		List<Asset> assetList = view.getContainerModel().container.getData().getAssetList();
		Container container = view.getContainerModel().container;
		ArrayList<AssetItem> list = new ArrayList<>();
		if (assetList != null && !assetList.isEmpty()) {
			for (Asset asset : assetList) {
				if (asset.getViewTypeInt() != -1) {
					list.add(new AssetItem(asset, container));
				}
			}
		}
		TypedEpoxyController controller = view.typedNestedEpoxyController;
		// setData hands the filtered list to the typed controller, which builds the nested models
		// from it.
		controller.setData(list);
	}

	/**
	 * The checks run after super.addTo, and a missing required attribute throws
	 * IllegalStateException; anchorText is checked first, then feedPosition, containerModel and
	 * bookshelfUtils.
	 */
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		if (!setFlags.get(4)) {
			throw new IllegalStateException("A value is required for anchorText");
		}
		if (!setFlags.get(3)) {
			throw new IllegalStateException("A value is required for feedPosition");
		}
		if (!setFlags.get(1)) {
			throw new IllegalStateException("A value is required for containerModel");
		}
		if (!setFlags.get(0)) {
			throw new IllegalStateException("A value is required for bookshelfUtils");
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ContentPlaybackFeedEpoxyViewModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		ContentPlaybackFeedEpoxyViewModel that = (ContentPlaybackFeedEpoxyViewModel) o;
		// bookshelfUtils and anchorClickListener count only by whether they are null. Swapping one
		// non-null instance for another leaves the models equal, so bind(view, previousModel) will not push the new one
		// to the view.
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
		return (this.anchorClickListener == null) == (that.anchorClickListener == null);
	}

	/**
	 * When the previous model is of another type, every field is bound. Otherwise only fields
	 * whose equality check differs are pushed. Example: if only anchorText changed, only
	 * view.anchorText is rewritten, and handlePostBind still rebuilds the nested list from the
	 * view's fields.
	 */
	@Override
	public final void bind(Object o, EpoxyModel previousModel) {
		ContentPlaybackFeedEpoxyView view = (ContentPlaybackFeedEpoxyView) o;
		if (!(previousModel instanceof ContentPlaybackFeedEpoxyViewModel)) {
			bindAllFields(view);
			return;
		}
		ContentPlaybackFeedEpoxyViewModel that = (ContentPlaybackFeedEpoxyViewModel) previousModel;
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
			view.bookshelfUtils = bookshelfUtils;
		}
		if ((this.anchorClickListener == null) != (that.anchorClickListener == null)) {
			view.setAnchorClickListener(anchorClickListener);
		}
		if (this.isAnchorButtonVisible != that.isAnchorButtonVisible) {
			view.setIsAnchorButtonVisible(isAnchorButtonVisible);
		}
	}

	/**
	 * Mirrors equals: bookshelfUtils and anchorClickListener add only 1 or 0 for their presence,
	 * so models that are equal also hash alike; the other fields fold in with the multiplier 31.
	 */
	@Override
	public final int hashCode() {
		int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (bookshelfUtils != null ? 1 : 0);
		result = 31 * result + (containerModel != null ? containerModel.hashCode() : 0);
		result = 31 * result + (isAnchorButtonVisible ? 1 : 0);
		result = 31 * result + (feedPosition != null ? feedPosition.hashCode() : 0);
		result = 31 * result + (anchorText != null ? anchorText.hashCode() : 0);
		result = 31 * result + (anchorClickListener != null ? 1 : 0);
		return result;
	}

	/**
	 * The view is built in code, filling the parent's width and wrapping its content's height,
	 * which is why getDefaultLayout throws.
	 */
	@Override
	public final View buildView(ViewGroup parent) {
		View view = new ContentPlaybackFeedEpoxyView(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
		return view;
	}

	/**
	 * Only FULL_IMPRESSION_VISIBLE starts work. A ContentPlaybackFeedImpressionLogger for this
	 * view goes to BookshelfUtils.debounce with the view's delayMillis and the coroutine context
	 * of the lifecycle owner's scope. bookshelfUtils must be non-null here, because its lifecycle
	 * owner is read without a check.
	 */
	@Override
	public final void onVisibilityStateChanged(int visibilityState, Object o) {
		ContentPlaybackFeedEpoxyView view = (ContentPlaybackFeedEpoxyView) o;
		view.visibilityState = visibilityState;
		if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
			long delayMillis = view.delayMillis;
			LifecycleOwner lifecycleOwner = view.getBookshelfUtils().getLifecycleOwner();
			Lifecycle lifecycle = lifecycleOwner.getLifecycle();
			CoroutineContext context = ViewFinder2.lifecycleScope(lifecycle).getCoroutineContext();
			ContentPlaybackFeedImpressionLogger callback = new ContentPlaybackFeedImpressionLogger(view);
			BookshelfUtils.debounce(delayMillis, context, callback);
		}
	}

	@Override
	public final String toString() {
		return "ContentPlaybackFeedEpoxyViewModel_{" + "bookshelfUtils_BookshelfUtils=" + bookshelfUtils + ", containerModel_ContainerModel=" + containerModel + ", isAnchorButtonVisible_Boolean=" + isAnchorButtonVisible + ", feedPosition_StringAttributeData=" + feedPosition + ", anchorText_StringAttributeData=" + anchorText + ", anchorClickListener_OnClickListener=" + anchorClickListener + "}" + super.toString();
	}

	/**
	 * Undoes what handlePostBind set up so a recycled view begins with the anchor hidden, no
	 * listeners, an empty feed position and no item decoration; visibilityState goes back to -1.
	 */
	@Override
	public final void unbind(Object o) {
		ContentPlaybackFeedEpoxyView view = (ContentPlaybackFeedEpoxyView) o;
		view.setAnchorClickListener(null);
		view.setFeedPosition("");
		view.visibilityState = -1;
		view.isAnchorButtonVisible = false;
		view.anchorButton.setVisibility(View.GONE);
		view.anchorButton.setOnClickListener(null);
		view.recyclerView.removeItemDecoration(view.itemDecoration);
	}

	/**
	 * Used by bind(view), and by bind(view, previousModel) when the previous model has another
	 * type; unlike the diffing path, it writes every field, including a null bookshelfUtils or
	 * listener.
	 */
	public final void bindAllFields(ContentPlaybackFeedEpoxyView view) {
		// anchorText and feedPosition are read through their value fields, so both must be
		// non-null; the constructor gives each an StringAttributeData.
		view.anchorText = this.anchorText.toString(view.getContext());

		view.feedPosition = this.feedPosition.toString(view.getContext());

		view.containerModel = containerModel;

		view.bookshelfUtils = bookshelfUtils;

		view.setAnchorClickListener(anchorClickListener);

		view.setIsAnchorButtonVisible(isAnchorButtonVisible);
	}

	@Override
	public final void bind(Object o) {
		bindAllFields((ContentPlaybackFeedEpoxyView) o);
	}

	@Override
	public final int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	/**
	 * Returning the full span count makes the row fill a whole line in a grid layout.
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
		ContentPlaybackFeedEpoxyView view = (ContentPlaybackFeedEpoxyView) o;
	}

	/**
	 * true asks Epoxy to save the view's state when it is recycled and restore it on a later bind,
	 * such as the nested list's scroll position.
	 */
	@Override
	public final boolean shouldSaveViewState() {
		return true;
	}

    /**
     * Each setter marks its bit, then calls onMutation, then stores the value; onMutation lets
     * Epoxy reject changes to a model already added. This setter has no null check, so null still
     * satisfies addTo.
     */
    public final ContentPlaybackFeedEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        setFlags.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public final ContentPlaybackFeedEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        setFlags.set(1);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    /**
     * Not required by addTo; if it is never called, the constructor's false keeps the button
     * hidden.
     */
    public final ContentPlaybackFeedEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        setFlags.set(2);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * Writes into the StringAttributeData created by the constructor instead of replacing it;
     * handlePostBind later needs this text to parse as an integer.
     */
    public final ContentPlaybackFeedEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        setFlags.set(3);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    public final ContentPlaybackFeedEpoxyViewModel setAnchorText(CharSequence anchorText) {
        setFlags.set(4);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    /**
     * The listener reaches the view through setAnchorClickListener during bind, while
     * handlePostBind attaches a ViewClickRouter to the button itself.
     */
    public final ContentPlaybackFeedEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        setFlags.set(5);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }
}
