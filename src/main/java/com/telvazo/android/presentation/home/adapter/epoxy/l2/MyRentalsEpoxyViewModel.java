/*
 * Epoxy model that sets up a MyRentalsEpoxyView row holding a nested list of assets. Each setter
 * records in requiredFlags that its attribute was supplied, and addTo rejects the model unless the
 * five required ones are set. bind copies attributes onto the view. It copies all of them, or,
 * when the previous model is of the same type, only those that differ. handlePostBind then sets
 * the anchor button, title and padding, starts a background handler thread, builds a nested
 * controller and feeds it the filtered asset list. unbind stops that thread and resets per-bind
 * view state, and full-impression visibility triggers a debounced action.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import com.airbnb.epoxy.VisibilityState;
import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import app.support.ViewFinder2;
import app.support.AssetItem;
import app.support.ContainerItem;
import app.support.ViewClickDispatcher3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

/**
 * Epoxy model for {@link MyRentalsEpoxyView}.
 *
 * <p>{@link #anchorText} - For Anchor cta text
 * <p>{@link #anchorClickListener} - Click listener @ anchor cta
 */
public final class MyRentalsEpoxyViewModel
        extends com.airbnb.epoxy.EpoxyModel<MyRentalsEpoxyView>
        implements GeneratedModel {
    /**
     * Required. Supplies the lifecycle owner for the visibility debounce and is passed to the
     * nested controller. equals, hashCode and partial bind look only at whether it is null, so
     * swapping one non-null instance for another is not seen as a change.
     */
    public BookshelfUtils bookshelfUtils;
    /**
     * Required and handed to the nested controller. As with bookshelfUtils, only its nullness
     * takes part in equals, hashCode and partial bind.
     */
    public GoPlayDB goPlayContentDatabase;
    /**
     * Required. Its container supplies the title and asset list read in handlePostBind, and it is
     * compared by value with equals.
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
     * Optional and compared only by nullness. handlePostBind gives the button its own
     * ViewClickDispatcher3 rather than this listener.
     */
    public View.OnClickListener anchorClickListener =null;
    /**
     * One bit per setter: 0 bookshelfUtils, 1 goPlayContentDatabase, 2 containerModel, 3
     * isAnchorButtonVisible, 4 feedPosition, 5 anchorText, 6 anchorClickListener. Bits are only
     * ever set here, and addTo checks five of them, so bits 3 and 6 are optional.
     */
    public final BitSet requiredFlags = new BitSet(7);

    /**
     * Runs before bind. It checks the model against the state recorded when addTo called
     * addWithDebugValidation, so a change made after adding is reported with this message.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object myRentalsEpoxyViewObject, int position) {
        MyRentalsEpoxyView myRentalsEpoxyView = (MyRentalsEpoxyView) myRentalsEpoxyViewObject;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after bind has copied attributes onto the view, so every getter below reads the values
     * bind just wrote.
     */
    @Override
    public final void handlePostBind(Object objectObject, int modelPosition) {
        MyRentalsEpoxyView object = (MyRentalsEpoxyView) objectObject;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", modelPosition);
        // The button is switched on when the flag is set and off otherwise. unbind hides it and drops
        // its listener too, so a reused view keeps neither.
        if (object.isAnchorButtonVisible) {
            object.anchorButton.setVisibility(View.VISIBLE);
            object.anchorButton.setText(object.getAnchorText());
            object.anchorButton.setOnClickListener(new ViewClickDispatcher3(object, 1));
        } else {
            object.anchorButton.setVisibility(View.GONE);
            object.anchorButton.setOnClickListener(null);
        }
        // The title is shown for every container here. Padding gives the nested list left and top
        // insets from dimension resources and zero on the right and bottom.
        object.titleView.setText(object.getContainerModel().getTitle());
        object.titleView.setVisibility(View.VISIBLE);
        object.recyclerView.setPadding(
                object.getContext().getResources().getDimensionPixelSize(R.dimen.auth_dimen_16dp),
                object.getContext().getResources().getDimensionPixelSize(R.dimen.auth_dimen_6dp), 0, 0);
        // A new thread is started on every bind, after the previous one is quit. start() must run
        // before getLooper(), which returns null for a thread that is not yet alive.
        quitAsyncDiffHandler(object);
        HandlerThread thread = new HandlerThread("asyncDiffHandler_MyRentalsEpoxyView");
        thread.start();
        Looper looper = thread.getLooper();
        // The handler is kept on the view so the next bind or unbind can find and quit its looper.
        object.asyncDiffHandler = new Handler(looper);
        Handler handler = object.asyncDiffHandler;
        BookshelfUtils utils = object.getBookshelfUtils();
        // feedPosition must hold a decimal int string. The "" written by unbind, or any non-numeric
        // text, makes parseInt throw NumberFormatException.
        int position = Integer.parseInt(object.getFeedPosition().toString());
        GoPlayDB database = object.getGoPlayContentDatabase();
        // The one background handler fills both handler arguments of the nested controller.
        object.typedNestedEpoxyController =
                new HomeFeedNestedEpoxyController(handler, handler, utils, position, database);
        object.typedNestedEpoxyController.setDebugLoggingEnabled(true);
        object.recyclerView.setController(object.typedNestedEpoxyController);
        // Only a null or empty asset list is treated as empty. In that case setData still receives
        // an empty list.
        List<Asset> assetList = object.getContainerModel().container.getData().getAssetList();
        Container container = object.getContainerModel().container;
        ArrayList<AssetItem> items = new ArrayList<>();
        if (assetList != null && !assetList.isEmpty()) {
            for (Asset asset : assetList) {
                // assets without a known view type are skipped
                if (asset.getViewTypeInt() != -1) {
                    items.add(new AssetItem(asset, container));
                }
            }
        }
        TypedEpoxyController controller = object.typedNestedEpoxyController;
        // Handing the filtered list to the typed controller starts its model build for the nested
        // list.
        controller.setData(items);
    }

    /**
     * Adds the model to the controller and records its state for debug validation before checking
     * required attributes. The first missing one, checked in the order anchorText, feedPosition,
     * containerModel, bookshelfUtils, goPlayContentDatabase, is reported with
     * IllegalStateException.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(5)) {
            throw new IllegalStateException("A value is required for anchorText");
        } else if (!this.requiredFlags.get(4)) {
            throw new IllegalStateException("A value is required for feedPosition");
        } else if (!this.requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for containerModel");
        } else if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        } else if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for goPlayContentDatabase");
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
        MyRentalsEpoxyView view = new MyRentalsEpoxyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Every state is stored on the view, where unbind later resets it to -1, and only the
     * full-impression state starts work. The debounce key is the view's debounceMillis, and the
     * coroutine context comes from the scope ViewFinder2 gives for the lifecycle of
     * bookshelfUtils' lifecycle owner.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MyRentalsEpoxyView view) {
        view.visibilityState = visibilityState;
        // state 4: run the debounced visibility callback
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            long uniqueId = view.debounceMillis;
            Lifecycle lifecycle = view.getBookshelfUtils().getLifecycleOwner().getLifecycle();
            CoroutineContext context = ViewFinder2.getCoroutineScope(lifecycle).getCoroutineContext();
            BookshelfUtils.debounce(uniqueId, context, new MyRentalsVisibilityAction(view));
        }
    }

    /**
     * Base equality is checked first, then each attribute. The reference-typed bookshelfUtils,
     * goPlayContentDatabase and anchorClickListener compare only by nullness, and the rest compare
     * by value.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MyRentalsEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MyRentalsEpoxyViewModel that = (MyRentalsEpoxyViewModel) o;
        if ((this.bookshelfUtils == null) != (that.bookshelfUtils == null)) {
            return false;
        }
        if ((this.goPlayContentDatabase == null) != (that.goPlayContentDatabase == null)) {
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
    public void bind(MyRentalsEpoxyView view, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof MyRentalsEpoxyViewModel)) {
            bind(view);
            return;
        }
        MyRentalsEpoxyViewModel that = (MyRentalsEpoxyViewModel) previousModel;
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
        if ((this.goPlayContentDatabase == null) != (that.goPlayContentDatabase == null)) {
            view.goPlayContentDatabase = this.goPlayContentDatabase;
        }
        if ((this.anchorClickListener == null) != (that.anchorClickListener == null)) {
            view.setAnchorClickListener(this.anchorClickListener);
        }
        if (this.isAnchorButtonVisible != that.isAnchorButtonVisible) {
            view.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
        }
    }

    /**
     * Mirrors equals: the nullness-only fields add 1 or 0, so two models that differ only in which
     * non-null database they hold hash the same. Example: isAnchorButtonVisible true adds 1 before
     * the running result is multiplied by 31 for the next field.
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
        result = 31 * result + (goPlayContentDatabase != null ? 1 : 0);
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
                  int visibleHeight, int visibleWidth, MyRentalsEpoxyView view) {
    }

    /**
     * Does nothing on the first bind, when no handler exists yet, and leaves the main looper
     * alone. quitSafely lets messages that are already due run, then ends the thread's loop.
     */
    private static void quitAsyncDiffHandler(MyRentalsEpoxyView view) {
        Handler handler = view.asyncDiffHandler;
        if (handler != null && handler.getLooper() != Looper.getMainLooper()) {
            handler.getLooper().quitSafely();
        }
    }

    /**
     * Stops the thread started in handlePostBind, then resets the view fields tied to the current
     * bind: the listener, feed position, visibility state and anchor button.
     */
    @Override
    public void unbind(MyRentalsEpoxyView view) {
        quitAsyncDiffHandler(view);
        view.setAnchorClickListener(null);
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
     * Takes the whole row, for example 3 of 3 spans in a three-column grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel<MyRentalsEpoxyView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "MyRentalsEpoxyViewModel_{"
                + "bookshelfUtils_BookshelfUtils=" + bookshelfUtils
                + ", goPlayContentDatabase_GoPlayDB=" + goPlayContentDatabase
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
    public void bind(MyRentalsEpoxyView view) {
        view.containerModel = this.containerModel;
        view.bookshelfUtils = this.bookshelfUtils;
        view.goPlayContentDatabase = this.goPlayContentDatabase;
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
    public final MyRentalsEpoxyViewModel setBookshelfUtils(BookshelfUtils bookshelfUtils) {
        requiredFlags.set(0);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    /**
     * Bit 2; addTo requires it.
     */
    public final MyRentalsEpoxyViewModel setContainerModel(ContainerItem containerModel) {
        requiredFlags.set(2);
        onMutation();
        this.containerModel = containerModel;
        return this;
    }

    /**
     * Bit 3; addTo does not check it.
     */
    public final MyRentalsEpoxyViewModel setIsAnchorButtonVisible(boolean isAnchorButtonVisible) {
        requiredFlags.set(3);
        onMutation();
        this.isAnchorButtonVisible = isAnchorButtonVisible;
        return this;
    }

    /**
     * Bit 4. The value is written into the existing StringAttributeData instead of replacing the
     * object.
     */
    public final MyRentalsEpoxyViewModel setFeedPosition(CharSequence feedPosition) {
        requiredFlags.set(4);
        onMutation();
        this.feedPosition.setValue(feedPosition);
        return this;
    }

    /**
     * Bit 5; addTo requires it and reports it first when missing.
     */
    public final MyRentalsEpoxyViewModel setAnchorText(CharSequence anchorText) {
        requiredFlags.set(5);
        onMutation();
        this.anchorText.setValue(anchorText);
        return this;
    }

    /**
     * Bit 6; addTo does not check it.
     */
    public final MyRentalsEpoxyViewModel setAnchorClickListener(View.OnClickListener anchorClickListener) {
        requiredFlags.set(6);
        onMutation();
        this.anchorClickListener = anchorClickListener;
        return this;
    }

    /**
     * Bit 1; addTo requires it and checks it last.
     */
    public final MyRentalsEpoxyViewModel setGoPlayContentDatabase(GoPlayDB goPlayContentDatabase) {
        requiredFlags.set(1);
        onMutation();
        this.goPlayContentDatabase = goPlayContentDatabase;
        return this;
    }
}
