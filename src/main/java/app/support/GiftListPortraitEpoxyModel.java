/*
 * Epoxy model that adds a gift-list view built in code to a controller and keeps that view in step
 * with three values. addTo requires model and onGiftClicked to be set. bind copies model,
 * onGiftClicked and itemSelected onto the view; when given a previous model, it copies only the
 * values that differ. setIndexAt then reads those values back from the view to load the icon,
 * title, price, marker and click handling. equals, hashCode and the diffing bind all judge the
 * click handler only by whether it is null.
 */
package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.support.Intrinsics;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.dialog.GiftListPortraitEpoxyView;
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel;

import java.util.BitSet;

public final class GiftListPortraitEpoxyModel extends EpoxyModel
        implements IndexedValueSink<GiftListPortraitEpoxyView> {
    /**
     * Bit 0 records that model was set and bit 1 that onGiftClicked was set; addTo sets both bits
     * and then checks them.
     */
    public final BitSet requiredFlags = new BitSet(3);

    public GiftListItemModel model;
    public Function1<? super GiftListItemModel, Unit> onGiftClicked;
    public boolean itemSelected = false;

    /**
     * Only checks that the model did not change between being added and being bound; the view's
     * widgets are filled in setIndexAt.
     */
    @Override
    public final void setAt(Object obj, int i) {
        GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) object;
    }

    /**
     * Reads every value through the view rather than from this model, so it relies on bind having
     * already copied model and itemSelected onto the view.
     */
    @Override
    public final void setIndexAt(int i, Object obj) {
        GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        view.getClass();
        Glide.with(view).load(view.getModel().getIconUrl()).into(view.itemImage);
        view.itemName.setText(view.getModel().getTitle());
        TextView textView = view.itemPrice;
        GiftListItemModel model = view.getModel();
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        textView.setText(model.generateTokenString(context));
        View view2 = view.binding.giftSuperMarker;
        Intrinsics.checkNotNullExpressionValue(view2, "layoutGiftListEpoxyViewBinding.giftSuperMarker");
        // Visibility 0 is VISIBLE and 8 is GONE, so the marker takes no space when the gift is not
        // a super gift.
        view2.setVisibility(view.getModel().isSuperVG() ? 0 : 8);
        View view3 = view.binding.root;
        view3.setOnClickListener(new ClickHandler(view, 13));
        view3.setSelected(view.itemSelected);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) object;
    }

    /**
     * onGiftClicked is checked before model, so when both are missing the error names
     * onGiftClicked.
     */
    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        if (this.model != null) {
            this.requiredFlags.set(0);
        }
        if (this.onGiftClicked != null) {
            this.requiredFlags.set(1);
        }
        if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for onGiftClicked");
        }
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for model");
        }
    }

    /**
     * The view is created in code by buildView, so a request for a layout resource is an error.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns its first argument, which is the total span count in Epoxy's signature, so each item
     * fills a whole grid row.
     */
    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void unbind(Object object) {
        GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) object;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Models are equal when the superclass agrees, the item models are equal or both null, both
     * click handlers are null or both are non-null, and the selection matches. Replacing one
     * non-null handler with another is therefore not a change.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GiftListPortraitEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GiftListPortraitEpoxyModel giftListPortraitEpoxyModel = (GiftListPortraitEpoxyModel) obj;
        giftListPortraitEpoxyModel.getClass();
        GiftListItemModel giftListItemModel = this.model;
        if (giftListItemModel == null
                ? giftListPortraitEpoxyModel.model != null
                : !giftListItemModel.equals(giftListPortraitEpoxyModel.model)) return false;
        return (this.onGiftClicked == null) == (giftListPortraitEpoxyModel.onGiftClicked == null)
                && this.itemSelected == giftListPortraitEpoxyModel.itemSelected;
    }

    /**
     * With a previous model of a different type, all three values are copied to the view.
     * Otherwise each value is written only when it differs, using the same rules as equals.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) object;
        if (!(previousModel instanceof GiftListPortraitEpoxyModel)) {
            view.setItemSelected(this.itemSelected);
            view.onGiftClicked = this.onGiftClicked;
            view.model = this.model;
            return;
        }
        GiftListPortraitEpoxyModel giftListPortraitEpoxyModel = (GiftListPortraitEpoxyModel) previousModel;
        boolean selected = this.itemSelected;
        if (selected != giftListPortraitEpoxyModel.itemSelected) {
            view.setItemSelected(selected);
        }
        // As in equals, the view's handler is updated only when the handler changes between null
        // and non-null.
        if ((this.onGiftClicked == null) != (giftListPortraitEpoxyModel.onGiftClicked == null)) {
            view.onGiftClicked = this.onGiftClicked;
        }
        GiftListItemModel giftListItemModel = this.model;
        GiftListItemModel giftListItemModel2 = giftListPortraitEpoxyModel.model;
        // The view's model is reassigned unless both models are null or they are equal.
        if (giftListItemModel != null) {
            if (giftListItemModel.equals(giftListItemModel2)) {
                return;
            }
        } else if (giftListItemModel2 == null) {
            return;
        }
        view.model = this.model;
    }

    @Override
    public final void bind(Object obj) {
        GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) obj;
        view.setItemSelected(this.itemSelected);
        view.onGiftClicked = this.onGiftClicked;
        view.model = this.model;
    }

    /**
     * Uses the same values as equals: the model's hash, then 1 or 0 for a non-null handler, then 1
     * or 0 for selection. With a combined start h, a model hash H, a handler set and the item
     * selected, the result is ((h + H) * 31 + 1) * 31 + 1.
     */
    @Override
    public final int hashCode() {
        int hashCode = MixedHelpers.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        GiftListItemModel giftListItemModel = this.model;
        return ((hashCode + (giftListItemModel != null ? giftListItemModel.hashCode() : 0)) * 31
                + (this.onGiftClicked != null ? 1 : 0)) * 31 + (this.itemSelected ? 1 : 0);
    }

    /**
     * Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the view spans the row and its
     * height fits its content.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        GiftListPortraitEpoxyView giftListPortraitEpoxyView = new GiftListPortraitEpoxyView(
                parent.getContext());
        giftListPortraitEpoxyView.setLayoutParams(
                new ViewGroup.MarginLayoutParams(-1, -2));
        return giftListPortraitEpoxyView;
    }

    /**
     * Lists model and itemSelected but not onGiftClicked, followed by the superclass text.
     */
    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder(
                "GiftListPortraitEpoxyViewModel_{model_GiftListItemModel=");
        sb.append(this.model);
        sb.append(", itemSelected_Boolean=");
        sb.append(this.itemSelected);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
