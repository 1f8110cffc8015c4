/*
 * Epoxy model for a GiftHistoryLoaderEpoxyView that is built in code and carries no data except an
 * optional bound listener. Epoxy creates the view with buildView and then calls handlePreBind,
 * bind and handlePostBind in turn. handlePostBind runs the listener. addTo records the model's
 * state, and both bind hooks check it against that record, so a change made after adding the model
 * fails loudly. Equality and hashing see only the base model state and whether a listener is
 * present.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history.GiftHistoryLoaderEpoxyView;

public final class GiftHistoryLoaderModel extends EpoxyModel implements GeneratedModel<GiftHistoryLoaderEpoxyView> {
    /**
     * Null means no callback after binding.
     */
    public OnModelBoundListener changeListener;

    /** Called after each bind, with this model, its view and the position. */
    public GiftHistoryLoaderModel onBind(OnModelBoundListener listener) {
        // onMutation runs before the assignment so that Epoxy can reject a change made after the
        // model was added to a controller.
        onMutation();
        this.changeListener = listener;
        return this;
    }

    @Override
    public GiftHistoryLoaderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GiftHistoryLoaderEpoxyView giftHistoryLoaderEpoxyView, int i) {
        // Fails with this message if the state recorded by addTo no longer matches at bind time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(GiftHistoryLoaderEpoxyView giftHistoryLoaderEpoxyView, int i) {
        // The listener is read once and called only when set. The check that follows catches a
        // listener that changed this model during the callback.
        OnModelBoundListener itemBinder = this.changeListener;
        if (itemBinder != null) {
            itemBinder.onModelBound(this, giftHistoryLoaderEpoxyView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's current state so the later bind-time checks have something to
        // compare against.
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GiftHistoryLoaderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GiftHistoryLoaderModel giftHistoryLoaderModel = (GiftHistoryLoaderModel) obj;
        // Only the presence of a listener is compared, so replacing one listener with another does
        // not count as a change when diffing.
        return (this.changeListener == null) == (giftHistoryLoaderModel.changeListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object obj, EpoxyModel model) {
        // Binding against a previous model sets nothing, because the view has no properties taken
        // from the model.
        GiftHistoryLoaderEpoxyView giftHistoryLoaderEpoxyView = (GiftHistoryLoaderEpoxyView) obj;
        boolean z = model instanceof GiftHistoryLoaderModel;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Follows the same rule as equals. For example, a base hash of 1 with a listener set gives
        // ((1*31+1)*31*31)*31 = 953312.
        return ((((((super.hashCode() * 31) + (this.changeListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public View buildView(ViewGroup viewGroup) {
        GiftHistoryLoaderEpoxyView giftHistoryLoaderEpoxyView = new GiftHistoryLoaderEpoxyView(viewGroup.getContext());
        // -2 is WRAP_CONTENT, so the view takes its natural width and height.
        giftHistoryLoaderEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return giftHistoryLoaderEpoxyView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // The view comes only from buildView, so asking for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int i, int position, int itemCount) {
        // i is the total span count, so this item always fills a whole row of a grid.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        // Prints the class tag followed by the base model's description.
        return AppUtils2.startStringBuilder("GiftHistoryLoaderEpoxyViewModel_{}").append(super.toString()).toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        GiftHistoryLoaderEpoxyView giftHistoryLoaderEpoxyView = (GiftHistoryLoaderEpoxyView) obj;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int i, Object obj) {
        GiftHistoryLoaderEpoxyView giftHistoryLoaderEpoxyView = (GiftHistoryLoaderEpoxyView) obj;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(Object obj) {
        GiftHistoryLoaderEpoxyView giftHistoryLoaderEpoxyView = (GiftHistoryLoaderEpoxyView) obj;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object obj) {
        GiftHistoryLoaderEpoxyView giftHistoryLoaderEpoxyView = (GiftHistoryLoaderEpoxyView) obj;
    }
}
