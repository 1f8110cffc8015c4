/*
 * Epoxy model for a landscape gift-list row whose view is built in code. bind copies the item,
 * click callback and selection flag onto the view; when given a previous model of this type, it
 * only touches fields that differ. afterBind then draws the icon, title, token text, super marker
 * and click listener from the view's state. addTo rejects the model unless both required
 * attributes are marked in assignedAttributes. equals and hashCode both cover the item, callback
 * presence and selection.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.dialog.GiftListLandscapeEpoxyView;
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel;

import java.util.BitSet;

public final class GiftListLandscapeModel extends EpoxyModel implements GeneratedModelCallbacks<GiftListLandscapeEpoxyView> {

    public GiftListItemModel model;

    public Callback2<? super GiftListItemModel, Unit> onGiftClicked;

    // bit 0: model set, bit 1: onGiftClicked set
    public final BitSet assignedAttributes = new BitSet(3);

    /**
     * Defaults to false; it is compared in equals and hashCode and pushed to the view through
     * setItemSelected.
     */
    public boolean itemSelected = false;

    @Override
    public final void beforeBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void afterBind(int position, Object object) {
        // Everything below reads from the view, not this model, so it shows the values bind last
        // assigned.
        GiftListLandscapeEpoxyView view = (GiftListLandscapeEpoxyView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Glide ties the image request to the view and loads the icon URL into iconView.
        Glide.with(view).load(view.getModel().getIconUrl()).into(view.iconView);
        view.titleView.setText(view.getModel().getTitle());
        TextView tokenView = view.tokenView;
        GiftListItemModel itemModel = view.getModel();
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        tokenView.setText(itemModel.generateTokenString(context));
        View superMarker = view.binding.giftSuperMarker;
        Intrinsics.checkNotNullExpressionValue(superMarker, "layoutGiftListEpoxyViewBinding.giftSuperMarker");
        // 0 is View.VISIBLE and 8 is View.GONE, so the marker takes no space for ordinary gifts.
        superMarker.setVisibility(view.getModel().isSuperVG() ? 0 : 8);
        View root = view.binding.root;
        root.setOnClickListener(new ViewClickListener(view, 16));
        // Selection comes from the view's own flag, which was set earlier through setItemSelected.
        root.setSelected(view.itemSelected);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // onGiftClicked is checked before model, so when both are missing the error names
        // onGiftClicked.
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for onGiftClicked");
        }
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for model");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GiftListLandscapeModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GiftListLandscapeModel that = (GiftListLandscapeModel) o;
        GiftListItemModel model = this.model;
        // Null-safe comparison: two null items are equal, while one null and one non-null are not.
        if (model != null ? !model.equals(that.model) : that.model != null) {
            return false;
        }
        // the click callback is only compared by presence
        if ((onGiftClicked == null) != (that.onGiftClicked == null)) {
            return false;
        }
        return itemSelected == that.itemSelected;
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        GiftListLandscapeEpoxyView view = (GiftListLandscapeEpoxyView) object;
        // Without a previous model of this type, all three fields are assigned as in bind(Object).
        if (!(previousModel instanceof GiftListLandscapeModel)) {
            view.setItemSelected(this.itemSelected);
            view.onGiftClicked = this.onGiftClicked;
            view.model = this.model;
        } else {
            GiftListLandscapeModel that = (GiftListLandscapeModel) previousModel;
            boolean itemSelected = this.itemSelected;
            // setItemSelected is called only when the flag changed, which avoids redundant view
            // updates.
            if (itemSelected != that.itemSelected) {
                view.setItemSelected(itemSelected);
            }
            Callback2<? super GiftListItemModel, Unit> onGiftClicked = this.onGiftClicked;
            if ((onGiftClicked == null) != (that.onGiftClicked == null)) {
                view.onGiftClicked = onGiftClicked;
            }
            GiftListItemModel model = this.model;
            GiftListItemModel previousItem = that.model;
            // The item is reassigned only when it differs by equals, so an equal but distinct
            // instance leaves the old reference on the view.
            if (model != null ? !model.equals(previousItem) : previousItem != null) {
                view.model = this.model;
            }
        }
    }

    @Override
    public final void bind(Object object) {
        GiftListLandscapeEpoxyView view = (GiftListLandscapeEpoxyView) object;
        view.setItemSelected(itemSelected);
        view.onGiftClicked = onGiftClicked;
        view.model = model;
    }

    @Override
    public final int hashCode() {
        // The callback adds 1 or 0 for presence, mirroring equals; with a null item, a callback
        // and selection set, the result is result*961 + 32.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        GiftListItemModel model = this.model;
        return ((result + (model != null ? model.hashCode() : 0)) * 31 + (onGiftClicked != null ? 1 : 0)) * 31 + (itemSelected ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup group) {
        View view = new GiftListLandscapeEpoxyView(group.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final String toString() {
        // onGiftClicked is left out of the text.
        return StringFormats.startStringBuilder("GiftListLandscapeEpoxyViewModel_{model_GiftListItemModel=").append(model)
                .append(", itemSelected_Boolean=").append(itemSelected).append("}").append(super.toString()).toString();
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row fill a whole grid row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so the call can be chained.
        super.id(id);
        return this;
    }

    /**
     * Visibility events and unbind need no work for this row.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
    }

    @Override
    public final void unbind(Object object) {
    }
}
