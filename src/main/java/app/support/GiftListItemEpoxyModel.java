/*
 * Epoxy model that binds one gift-list row: it pushes a gift item, a selection flag and two click
 * callbacks onto a view it builds in code. addTo refuses to register the model until three
 * required attributes are marked as assigned. bind copies the fields to the view, and when given a
 * previous model it copies only the fields that changed. setIndexAt then renders the view's own
 * model into icon, title, token price and super marker. Equality and hashing compare the callbacks
 * only by whether they are null.
 */
package app.support;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel;
import com.telvazo.live.legacy.features.recordedevent.giftlist2.epoxy.GiftListEpoxyView2;

import java.util.BitSet;

public final class GiftListItemEpoxyModel extends EpoxyModel implements IndexedValueSink<GiftListEpoxyView2> {
    public Function0<UnitValue> beforeOnGiftClicked;
    public GiftListItemModel model;
    /**
     * addTo requires bit 0 (model), bit 1 (onGiftClicked) and bit 2 (beforeOnGiftClicked) to be
     * set.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    public boolean itemSelected = false;
    public Function1<? super GiftListItemModel, UnitValue> onGiftClicked;

    @Override
    public final void setIndexAt(int index, Object object) {
        // Reads the item from the view, not from this model, so it renders whatever bind last
        // pushed onto the view.
        GiftListEpoxyView2 view = (GiftListEpoxyView2)object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
        Glide.with(view).load(view.getModel().getIconUrl()).into(view.giftIcon);
        view.giftTitle.setText(view.getModel().getTitle());
        TextView priceView = view.giftPrice;
        Long tokenPrice = view.getModel().getTokenPrice();
        String priceText;
        // A null price, or a formatter that returns null, shows "N/A" instead of an amount.
        if (tokenPrice == null || (priceText = NumberFormats.formatAmount(tokenPrice)) == null) {
            priceText = "N/A";
        }
        priceView.setText(priceText);
        // This is the same price view, so the token icon is drawn to the left of the price text.
        TextView tokenView = view.giftPrice;
        Context context = view.getContext();
        int tintColor = ContextCompat.getColor(view.getContext(), R.color.white);
        Integer iconSize = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        Drawable tokenDrawable = ContextCompat.getDrawable(context, R.drawable.ic_token);
        Drawable tokenIcon;
        if (tokenDrawable != null) {
            // mutate() keeps the tint from spreading to other users of the shared drawable
            // resource.
            tokenIcon = tokenDrawable.mutate();
        } else {
            tokenIcon = null;
        }
        if (tokenIcon != null) {
            tokenIcon.setTint(tintColor);
        }
        int visible = 0;
        if (tokenIcon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here.
            // Otherwise the icon would be drawn with zero size.
            tokenIcon.setBounds(0, 0, iconSize != null ? iconSize.intValue() : tokenIcon.getIntrinsicWidth(),
                    iconSize != null ? iconSize.intValue() : tokenIcon.getIntrinsicHeight());
        }
        tokenView.setCompoundDrawables(tokenIcon, null, null, null);
        View superMarker = view.layoutGiftListEpoxyViewBinding.giftSuperMarker;
        // 8 is View.GONE
        superMarker.setVisibility(!view.getModel().isSuperVG() ? 8 : visible);
        View root = view.layoutGiftListEpoxyViewBinding.root;
        root.setOnClickListener(new IndexedClickListener(view, 19));
        // The selected state lets the row's background reflect the view's current selection.
        root.setSelected(view.itemSelected);
    }

    @Override
    public final void setAt(Object object, int n) {
        // Checks that the model was not changed between being added and being bound.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The order of checks decides which missing attribute is reported first:
        // beforeOnGiftClicked, then onGiftClicked, then model.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for beforeOnGiftClicked");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for onGiftClicked");
        }
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for model");
        }
    }

    @Override
    public final EpoxyModel id(long n) {
        super.id(n);
        return this;
    }

    @Override
    public final boolean equals(Object object) {
        // Callbacks count only by nullness, so two models with different non-null lambdas still
        // compare equal and Epoxy treats them as unchanged.
        if (object == this) {
            return true;
        }
        if (!(object instanceof GiftListItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        GiftListItemEpoxyModel other = (GiftListItemEpoxyModel)object;
        GiftListItemModel giftListItemModel = this.model;
        if (giftListItemModel != null ? !giftListItemModel.equals(other.model) : other.model != null) {
            return false;
        }
        if (this.onGiftClicked == null != (other.onGiftClicked == null)) {
            return false;
        }
        if (this.beforeOnGiftClicked == null != (other.beforeOnGiftClicked == null)) {
            return false;
        }
        return this.itemSelected == other.itemSelected;
    }

    @Override
    public final int hashCode() {
        int base = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        GiftListItemModel giftListItemModel = this.model;
        // Mixes the same fields that equals compares, using 1 or 0 for the callbacks and the flag
        // so that equal models hash alike.
        return (((base + (giftListItemModel != null ? giftListItemModel.hashCode() : 0)) * 31
                + (this.onGiftClicked != null ? 1 : 0)) * 31 + (this.beforeOnGiftClicked != null ? 1 : 0)) * 31
                + (this.itemSelected ? 1 : 0);
    }

    @Override
    public final void bind(Object object, EpoxyModel previous) {
        GiftListEpoxyView2 view = (GiftListEpoxyView2)object;
        // A previous model of another type gives no basis for a diff, so every field is pushed to
        // the view.
        if (!(previous instanceof GiftListItemEpoxyModel)) {
            view.beforeOnGiftClicked = this.beforeOnGiftClicked;
            view.setItemSelected(this.itemSelected);
            view.onGiftClicked = this.onGiftClicked;
            view.model = this.model;
        } else {
            // only push the values that differ from the previously bound model
            GiftListItemEpoxyModel previousModel = (GiftListItemEpoxyModel)previous;
            Function0<UnitValue> beforeClicked = this.beforeOnGiftClicked;
            // A callback is reassigned only when its nullness changes. A new non-null lambda
            // replacing an old non-null one leaves the view's existing callback in place.
            if ((beforeClicked == null) != (previousModel.beforeOnGiftClicked == null)) {
                view.beforeOnGiftClicked = beforeClicked;
            }
            boolean selected = this.itemSelected;
            if (selected != previousModel.itemSelected) {
                view.setItemSelected(selected);
            }
            Function1<? super GiftListItemModel, UnitValue> giftClicked = this.onGiftClicked;
            if ((giftClicked == null) != (previousModel.onGiftClicked == null)) {
                view.onGiftClicked = giftClicked;
            }
            GiftListItemModel giftListItemModel = this.model;
            GiftListItemModel previousItem = previousModel.model;
            // The item is compared with equals, so an equal but distinct instance is not pushed
            // again.
            if (giftListItemModel != null ? !giftListItemModel.equals(previousItem) : previousItem != null) {
                view.model = this.model;
            }
        }
    }

    @Override
    public final void bind(Object object) {
        GiftListEpoxyView2 view = (GiftListEpoxyView2)object;
        view.beforeOnGiftClicked = this.beforeOnGiftClicked;
        view.setItemSelected(this.itemSelected);
        view.onGiftClicked = this.onGiftClicked;
        view.model = this.model;
    }

    @Override
    public final View buildView(ViewGroup object) {
        GiftListEpoxyView2 object2 = new GiftListEpoxyView2(object.getContext());
        // The row fills the parent's width (-1, MATCH_PARENT) and wraps its content height (-2,
        // WRAP_CONTENT).
        object2.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return object2;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so asking for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int n, int position, int itemCount) {
        // Returning the total span count makes the row occupy a full line in a grid.
        return n;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int n, int n2, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int n, Object object) {
    }

    @Override
    public final String toString() {
        // Lists only the item and the selection flag. The callbacks are left out.
        StringBuilder stringBuilder = AppUtils2.startStringBuilder("GiftListEpoxyView2Model_{model_GiftListItemModel=");
        stringBuilder.append(this.model);
        stringBuilder.append(", itemSelected_Boolean=");
        stringBuilder.append(this.itemSelected);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final void unbind(Object object) {
    }
}
