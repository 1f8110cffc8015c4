/*
 * Epoxy model that feeds one popular-streamer entry into a PopularStreamersItemEpoxyModelView
 * built in code. The setters report each change through onMutation; performersOption is required
 * and is marked in a bit set that addTo checks. Binding copies the option, the selection flag and
 * the click listener into the view, and the diff bind pushes only the values that changed.
 * handlePostBind then fills the avatar, name and live badge from the view's own fields. Equality
 * compares the option by value and the flag, but the listener only by nullness, so replacing one
 * non-null listener with another counts as no change.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.telvazo.android.data.models.search.PerformersOption;
import com.telvazo.android.presentation.search.epoxy.PopularStreamersItemEpoxyModelView;

import java.util.BitSet;

public final class PopularStreamersItemModel extends EpoxyModel implements com.airbnb.epoxy.GeneratedModel<PopularStreamersItemEpoxyModelView> {
    public PerformersOption performersOption;
    /**
     * Bit 0 records that performersOption was set; bits 1 and 2 are never read.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public boolean itemSelected = false;
    public View.OnClickListener onItemSelectedListener = null;

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, com.telvazo.android.presentation.search.epoxy.PopularStreamersItemEpoxyModelView object, int position) {
        // Fails the bind if the model was changed after being added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(com.telvazo.android.presentation.search.epoxy.PopularStreamersItemEpoxyModelView object, int position) {
        PopularStreamersItemEpoxyModelView view = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Reads the selection, option and listener from the view, which bind() has just filled, so
        // this step depends on running after bind.
        view.setSelected(view.itemSelected);
        (Glide.with(view.getContext()).load(view.getPerformersOption().getProfilePictureUrl()).circleCrop())
                .into(view.avatarView);
        view.labelView.setText(view.getPerformersOption().getDisplayName());
        // An offline performer's badge is GONE, so it takes no layout space.
        view.liveIndicator.setVisibility(view.getPerformersOption().isLive() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(view.onItemSelectedListener);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-attribute check runs after the model is added, so a model without
        // performersOption throws IllegalStateException from addTo.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for performersOption");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PopularStreamersItemModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        PopularStreamersItemModel that = (PopularStreamersItemModel) other;
        // performersOption is compared by value; only the nullness of the listener is compared.
        if (performersOption != null ? !performersOption.equals(that.performersOption) : that.performersOption != null) {
            return false;
        }
        if (itemSelected != that.itemSelected) {
            return false;
        }
        return (onItemSelectedListener == null) == (that.onItemSelectedListener == null);
    }

    // Only pushes attributes whose nullness or value differs from the previously bound model.
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        PopularStreamersItemEpoxyModelView view = (PopularStreamersItemEpoxyModelView) object;
        // Without a previous model of this type every attribute is pushed, as in the
        // single-argument bind.
        if (!(previousModel instanceof PopularStreamersItemModel)) {
            view.setOnItemSelectedListener(this.onItemSelectedListener);
            view.performersOption = this.performersOption;
            view.setItemSelected(this.itemSelected);
        } else {
            PopularStreamersItemModel that = (PopularStreamersItemModel) previousModel;
            View.OnClickListener listener = this.onItemSelectedListener;
            // The listener is re-pushed only when it switches between null and non-null; a
            // different non-null listener is not pushed, matching equals.
            if ((listener == null) != (that.onItemSelectedListener == null)) {
                view.setOnItemSelectedListener(listener);
            }
            PerformersOption option = this.performersOption;
            // The option is pushed to the view whenever it differs by value from the previous one.
            if (option != null ? !option.equals(that.performersOption) : that.performersOption != null) {
                view.performersOption = option;
            }
            boolean selected = this.itemSelected;
            if (selected != that.itemSelected) {
                view.setItemSelected(selected);
            }
        }
    }

    @Override
    public final void bind(Object object) {
        PopularStreamersItemEpoxyModelView view = (PopularStreamersItemEpoxyModelView) object;
        // Full bind used when there is no previous model; sets all three attributes.
        view.setOnItemSelectedListener(onItemSelectedListener);
        view.performersOption = performersOption;
        view.setItemSelected(itemSelected);
    }

    @Override
    public final int hashCode() {
        // Folds the super hash through HashCodes.combine, then adds the option's nullness, the
        // flag and the listener's nullness, multiplying by 31 between steps. Equal models share
        // all three, so this agrees with equals. Example: base B with an option set, selected and
        // no listener gives ((B + 1) * 31 + 1) * 31.
        return ((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (performersOption != null ? 1 : 0)) * 31
                + (itemSelected ? 1 : 0)) * 31 + (onItemSelectedListener != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup group) {
        View view = new PopularStreamersItemEpoxyModelView(group.getContext());
        // WRAP_CONTENT on both axes; MarginLayoutParams lets the parent apply margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PopularStreamersItemEpoxyModelViewModel_{performersOption_PerformersOption=").append(performersOption)
                .append(", itemSelected_Boolean=").append(itemSelected).append(", onItemSelectedListener_OnClickListener=")
                .append(onItemSelectedListener).append("}").append(super.toString()).toString();
    }

    /**
     * Clears the click listener so the recycled view no longer points at this model's listener.
     */
    @Override
    public final void unbind(Object object) {
        ((PopularStreamersItemEpoxyModelView) object).setOnItemSelectedListener(null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes every span, so the item fills a whole row in a grid.
        return spanCount;
    }

    @Override
    public final int getViewType() {
        // Every instance of this model reports the same view type, 0.
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
    }

    /**
     * Rejects null, sets bit 0 so addTo passes, and calls onMutation before the new value is
     * assigned.
     */
    public PopularStreamersItemModel performersOption(PerformersOption performersOption) {
        if (performersOption == null) {
            throw new IllegalArgumentException("performersOption cannot be null");
        }
        assignedAttributes.set(0);
        onMutation();
        this.performersOption = performersOption;
        return this;
    }

    public PopularStreamersItemModel itemSelected(boolean itemSelected) {
        // Optional attribute not tracked in the bit set; it stays false unless set.
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public PopularStreamersItemModel onItemSelectedListener(View.OnClickListener onItemSelectedListener) {
        // A null listener is accepted; bind then passes null to the view.
        onMutation();
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }
}
