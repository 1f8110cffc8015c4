/*
 * Epoxy model that binds a gift item, its selection flag and a click callback onto a
 * GiftListLandscapeEpoxyView built in code. Builder-style setters call onMutation and mark
 * required fields in a bit set, and addTo rejects the model if model or onGiftClicked was never
 * set. The one-argument bind copies all three values onto the view. The diffing bind copies only
 * those that differ from the previous model. handlePostBind then fills the image, title, price,
 * marker and click listener from the view's own fields.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog.GiftListLandscapeEpoxyView;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;

import java.util.BitSet;

public final class GiftListLandscapeModel2 extends EpoxyModel implements com.airbnb.epoxy.GeneratedModel<GiftListLandscapeEpoxyView> {
    /**
     * Bit 0 records that model was set and bit 1 that onGiftClicked was set; itemSelected needs no
     * bit because it defaults to false.
     */
    public final BitSet requiredFields = new BitSet(3);
    public GiftListItemModel model;
    public boolean itemSelected = false;
    /**
     * Only whether this is null counts in equals, hashCode and the diffing bind, so replacing one
     * non-null lambda with another is not seen as a change.
     */
    public kotlin.jvm.functions.Function1<GiftListItemModel, kotlin.Unit> onGiftClicked;

    public GiftListLandscapeModel2() {
    }

    @Override
    public GiftListLandscapeModel2 id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public GiftListLandscapeModel2 spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public GiftListLandscapeModel2 model(GiftListItemModel model) {
        requiredFields.set(0);
        // onMutation runs before the field is written, so the base model can react to edits made
        // after the model was added to a controller.
        onMutation();
        this.model = model;
        return this;
    }

    public GiftListLandscapeModel2 itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public GiftListLandscapeModel2 onGiftClicked(kotlin.jvm.functions.Function1<GiftListItemModel, kotlin.Unit> onGiftClicked) {
        requiredFields.set(1);
        onMutation();
        this.onGiftClicked = onGiftClicked;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, GiftListLandscapeEpoxyView object, int position) {
        // Compares the model's current state with the state recorded when it was added, so edits
        // made between adding and binding are reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(GiftListLandscapeEpoxyView view, int position) {
        // Runs after bind, so the view already holds this model's values; every widget below is
        // filled from the view's fields rather than from this model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.getClass();
        Glide.with(view).load(view.getModel().getIconUrl()).into(view.giftItemImage);
        view.giftItemName.setText(view.getModel().getTitle());
        TextView tokenView = view.giftItemPrice;
        GiftListItemModel itemModel = view.getModel();
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The price text comes from generateTokenString, which needs the view's context.
        tokenView.setText(itemModel.generateTokenString(context));
        View superMarker = view.binding.giftSuperMarker;
        Intrinsics.checkNotNullExpressionValue(superMarker, "layoutGiftListEpoxyViewBinding.giftSuperMarker");
        // The super marker is shown for super items and set to GONE otherwise, so it takes no
        // layout space.
        superMarker.setVisibility(view.getModel().isSuperVG() ? View.VISIBLE : View.GONE);
        View root = view.binding.getRoot();
        // A new click listener is installed on the root at every bind.
        root.setOnClickListener(new ClickDispatcher7(view, 8));
        root.setSelected(view.itemSelected);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        GiftListLandscapeEpoxyView giftListLandscapeEpoxyView = new GiftListLandscapeEpoxyView(viewGroup.getContext());
        // -2 is WRAP_CONTENT, applied to both width and height.
        giftListLandscapeEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return giftListLandscapeEpoxyView;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object object) {
    }

    @Override
    public final void unbind(Object object) {
    }

    @Override
    public final void bind(Object object) {
        GiftListLandscapeEpoxyView giftListLandscapeEpoxyView = (GiftListLandscapeEpoxyView) object;
        giftListLandscapeEpoxyView.setItemSelected(this.itemSelected);
        giftListLandscapeEpoxyView.onGiftClicked = this.onGiftClicked;
        giftListLandscapeEpoxyView.model = this.model;
    }

    @Override
    public final void bind(Object object, EpoxyModel previous) {
        GiftListLandscapeEpoxyView giftListLandscapeEpoxyView = (GiftListLandscapeEpoxyView) object;
        // A previous model of another type cannot be diffed, so all three values are applied
        // exactly as in the one-argument bind.
        if (!(previous instanceof GiftListLandscapeModel2)) {
            giftListLandscapeEpoxyView.setItemSelected(this.itemSelected);
            giftListLandscapeEpoxyView.onGiftClicked = this.onGiftClicked;
            giftListLandscapeEpoxyView.model = this.model;
            return;
        }
        GiftListLandscapeModel2 giftListLandscapeModel2 = (GiftListLandscapeModel2) previous;
        boolean selected = this.itemSelected;
        if (selected != giftListLandscapeModel2.itemSelected) {
            giftListLandscapeEpoxyView.setItemSelected(selected);
        }
        // The callback is reassigned only when its nullness differs, matching how equals compares
        // it.
        if ((this.onGiftClicked == null) != (giftListLandscapeModel2.onGiftClicked == null)) {
            giftListLandscapeEpoxyView.onGiftClicked = this.onGiftClicked;
        }
        GiftListItemModel giftListItemModel = this.model;
        GiftListItemModel giftListItemModel2 = giftListLandscapeModel2.model;
        // Null-safe comparison: the view's model is left alone when both are null or the two are
        // equal, and reassigned otherwise; for example, previous model A and a new model equal to
        // A skips the assignment.
        if (giftListItemModel != null) {
            if (giftListItemModel.equals(giftListItemModel2)) {
                return;
            }
        } else if (giftListItemModel2 == null) {
            return;
        }
        giftListLandscapeEpoxyView.model = this.model;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // There is no layout resource because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The base registration and debug validation run first; onGiftClicked is checked before
        // model, so a model missing both reports onGiftClicked.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for onGiftClicked");
        }
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for model");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The base class equality is also required, so two models with equal fields but different
        // base state are unequal.
        if (!(obj instanceof GiftListLandscapeModel2) || !super.equals(obj)) {
            return false;
        }
        GiftListLandscapeModel2 giftListLandscapeModel2 = (GiftListLandscapeModel2) obj;
        giftListLandscapeModel2.getClass();
        GiftListItemModel giftListItemModel = this.model;
        if (giftListItemModel == null ? giftListLandscapeModel2.model == null : giftListItemModel.equals(giftListLandscapeModel2.model)) {
            return (this.onGiftClicked == null) == (giftListLandscapeModel2.onGiftClicked == null) && this.itemSelected == giftListLandscapeModel2.itemSelected;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The base hash is mixed with fixed zeros, then the model hash, a 1 or 0 for callback
        // presence and a 1 or 0 for selection are folded in with multiplier 31; for example,
        // combined base h, null model, callback set, not selected gives ((h+0)*31+1)*31+0.
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        GiftListItemModel giftListItemModel = this.model;
        return ((((hashCode + (giftListItemModel != null ? giftListItemModel.hashCode() : 0)) * 31) + (this.onGiftClicked != null ? 1 : 0)) * 31) + (this.itemSelected ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The callback is left out of the text.
        return AppUtils2.startStringBuilder("GiftListLandscapeEpoxyViewModel_{model_GiftListItemModel=").append(this.model)
                .append(", itemSelected_Boolean=").append(this.itemSelected).append("}").append(super.toString()).toString();
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the first argument, which Epoxy passes as the total span count, so each item
        // spans a full row.
        return i;
    }
}
