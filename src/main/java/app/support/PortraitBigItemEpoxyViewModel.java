/*
 * Epoxy model that builds a PortraitBigItemEpoxyView in code and pushes assetModel and
 * bookshelfUtils into it. The two fluent setters record in setFlags that a value was given, and
 * addTo refuses the model unless both were. The diffing bind copies assetModel only when it
 * differs by equals, and copies bookshelfUtils only when its null-ness changes. equals and
 * hashCode follow the same rule, so two models with different non-null BookshelfUtils compare
 * equal. Between a bind and an unbind, the view's visible flag is observed through the bookshelf
 * lifecycle owner.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.PortraitBigItemEpoxyView;

import java.util.BitSet;

public final class PortraitBigItemEpoxyViewModel extends EpoxyModel implements GeneratedModel {

    public AssetItem assetModel;

    public BookshelfUtils bookshelfUtils;

    /**
     * Bit 0 marks that assetModel was given and bit 1 marks bookshelfUtils; a null value still
     * sets its bit.
     */
    public final BitSet setFlags = new BitSet(2);

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int index) {

        PortraitBigItemEpoxyView portraitBigItemEpoxyView = (PortraitBigItemEpoxyView) obj;

        // Epoxy throws here if the model was changed after it was added to the controller, since
        // such a change would not be diffed.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);

    }

    @Override
    public final void handlePostBind(Object obj, int index) {

        PortraitBigItemEpoxyView portraitBigItemEpoxyView = (PortraitBigItemEpoxyView) obj;

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);

        LifecycleOwner lifecycleOwner = portraitBigItemEpoxyView.getBookshelfUtils().getLifecycleOwner();

        if (lifecycleOwner != null) {

            // Removing the old observers first keeps repeated binds on the same owner from
            // stacking observers on the visible flag. With no lifecycle owner, nothing is
            // observed.
            portraitBigItemEpoxyView.getVisibleFlag().removeObservers(lifecycleOwner);

            portraitBigItemEpoxyView.getVisibleFlag().observe(lifecycleOwner, new LiveDataObserver5(portraitBigItemEpoxyView, 3));

        }

    }

    @Override
    public final void unbind(Object obj) {

        PortraitBigItemEpoxyView portraitBigItemEpoxyView = (PortraitBigItemEpoxyView) obj;

        LifecycleOwner lifecycleOwner = portraitBigItemEpoxyView.getBookshelfUtils().getLifecycleOwner();

        if (lifecycleOwner != null) {

            // Drops the observer added in handlePostBind, so a recycled view stops reacting to the
            // visible flag.
            portraitBigItemEpoxyView.getVisibleFlag().removeObservers(lifecycleOwner);

        }

    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {

        super.addTo(controller);

        addWithDebugValidation(controller);

        // The checks run after the model has already been added. Calling only assetModel(x), for
        // example, leaves bit 1 clear and throws "A value is required for bookshelfUtils".
        if (!this.setFlags.get(0)) {

            throw new IllegalStateException("A value is required for assetModel");

        }

        if (!this.setFlags.get(1)) {

            throw new IllegalStateException("A value is required for bookshelfUtils");

        }

    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {

            return true;

        }

        if (!(obj instanceof PortraitBigItemEpoxyViewModel)) {

            return false;

        }

        if (!super.equals(obj)) {

            return false;

        }

        PortraitBigItemEpoxyViewModel other = (PortraitBigItemEpoxyViewModel) obj;

        if (assetModel != null ? !assetModel.equals(other.assetModel) : other.assetModel != null) {

            return false;

        }

        // Only null-ness is compared for bookshelfUtils, matching hashCode and the diffing bind.
        return (bookshelfUtils == null) == (other.bookshelfUtils == null);

    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {

        PortraitBigItemEpoxyView portraitBigItemEpoxyView = (PortraitBigItemEpoxyView) obj;

        // With no previous model of this type, there is nothing to diff against, so both values
        // are copied.
        if ((!(previousModel instanceof PortraitBigItemEpoxyViewModel))) {

            portraitBigItemEpoxyView.assetModel = this.assetModel;

            portraitBigItemEpoxyView.bookshelfUtils = this.bookshelfUtils;

            return;

        }

        PortraitBigItemEpoxyViewModel local = (PortraitBigItemEpoxyViewModel) previousModel;

        if (assetModel != null ? !assetModel.equals(local.assetModel) : local.assetModel != null) {

            portraitBigItemEpoxyView.assetModel = this.assetModel;

        }

        BookshelfUtils utils = this.bookshelfUtils;

        boolean equals = utils == null ? true : false;

        // Copied only when one side is null and the other is not; swapping one non-null
        // BookshelfUtils for another leaves the view's old one in place.
        if ((local.bookshelfUtils == null ? true : false) != equals) {

            portraitBigItemEpoxyView.bookshelfUtils = utils;

        }

    }

    @Override
    public final void bind(Object obj) {

        PortraitBigItemEpoxyView portraitBigItemEpoxyView = (PortraitBigItemEpoxyView) obj;

        portraitBigItemEpoxyView.assetModel = this.assetModel;

        portraitBigItemEpoxyView.bookshelfUtils = this.bookshelfUtils;

    }

    @Override
    public final int hashCode() {

        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);

        // Adds assetModel's hash (0 if null), multiplies by 31, then adds 1 when bookshelfUtils is
        // non-null and 0 when it is null.
        return (hash + (this.assetModel != null ? this.assetModel.hashCode() : 0)) * 31 + (bookshelfUtils != null ? 1 : 0);

    }

    @Override
    public final View buildView(ViewGroup viewGroup) {

        Context context = viewGroup.getContext();

        PortraitBigItemEpoxyView portraitBigItemEpoxyView = new PortraitBigItemEpoxyView(context);

        // Full parent width and height fitted to content; the view is made in code, which is why
        // getDefaultLayout throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        portraitBigItemEpoxyView.setLayoutParams(marginLayoutParams);

        return portraitBigItemEpoxyView;

    }

    @Override
    public final String toString() {

        StringBuilder stringBuilder = AppUtils2.startStringBuilder("PortraitBigItemEpoxyViewModel_{assetModel_AssetModel=");

        stringBuilder.append(assetModel);

        stringBuilder.append(", bookshelfUtils_BookshelfUtils=");

        stringBuilder.append(bookshelfUtils);

        stringBuilder.append("}");

        stringBuilder.append(super.toString());

        String result = stringBuilder.toString();

        return result;

    }

    @Override
    public final int getDefaultLayout() {

        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");

    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {

        // Returning the full span count makes the item fill a whole row in a grid layout.
        return totalSpanCount;

    }

    @Override
    public final int getViewType() {

        return 0;

    }

    @Override
    public final EpoxyModel id(long id) {

        // Returns this so that id can be chained with the fluent setters.
        super.id(id);

        return this;

    }

    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, Object obj) {

        PortraitBigItemEpoxyView portraitBigItemEpoxyView = (PortraitBigItemEpoxyView) obj;

    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {

        PortraitBigItemEpoxyView portraitBigItemEpoxyView = (PortraitBigItemEpoxyView) obj;

    }

    public final PortraitBigItemEpoxyViewModel assetModel(AssetItem value) {
        setFlags.set(0);
        // onMutation lets Epoxy reject a change made after the model was added, before the field
        // is overwritten.
        onMutation();
        this.assetModel = value;
        return this;
    }

    public final PortraitBigItemEpoxyViewModel bookshelfUtils(BookshelfUtils value) {
        setFlags.set(1);
        onMutation();
        this.bookshelfUtils = value;
        return this;
    }
}
