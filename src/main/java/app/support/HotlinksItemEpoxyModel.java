/*
 * Describes one hotlinks item for an Epoxy list: it carries an option, a selected flag and a click
 * listener, and pushes them onto a HotlinksItemEpoxyModelView that it creates in code. The chained
 * setters record each change through onMutation. The option is mandatory; it is tracked by bit 0
 * of requiredFlags and checked when the model is added to a controller. Epoxy binds in the order
 * handlePreBind, bind, handlePostBind. Bind with a previous model pushes only the values that
 * changed, while the plain bind pushes all three, and unbind clears the listener.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.data.models.search.HotlinksOption;
import com.telvazo.android.presentation.search.epoxy.HotlinksItemEpoxyModelView;

import java.util.BitSet;

/**
 * Epoxy model for a view built in code. Equality compares hotlinksOption by value; for the listener
 * it looks only at whether it is null.
 */
public final class HotlinksItemEpoxyModel extends EpoxyModel implements com.airbnb.epoxy.GeneratedModel<HotlinksItemEpoxyModelView> {
    public HotlinksOption hotlinksOption;
    public boolean itemSelected = false;
    public View.OnClickListener onItemSelectedListener = null;
    /**
     * Marks which required attributes have been set; only bit 0, for hotlinksOption, is set or
     * read in this class.
     */
    public final BitSet requiredFlags = new BitSet(3);

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, com.telvazo.android.presentation.search.epoxy.HotlinksItemEpoxyModelView obj, int i) {
        // Compares the model against the state recorded by addWithDebugValidation in addTo, so
        // there is something to check only once the model has been added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(com.telvazo.android.presentation.search.epoxy.HotlinksItemEpoxyModelView obj, int i) {
        HotlinksItemEpoxyModelView hotlinksItemEpoxyModelView = obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // These values are read back from the view's own fields, which bind has just set, so
        // selection, title text and click listener follow what bind pushed. getHotlinksOption must
        // return non-null here for getTitle to be called.
        hotlinksItemEpoxyModelView.setSelected(hotlinksItemEpoxyModelView.itemSelected);
        hotlinksItemEpoxyModelView.titleView.setText(hotlinksItemEpoxyModelView.getHotlinksOption().getTitle());
        hotlinksItemEpoxyModelView.setOnClickListener(hotlinksItemEpoxyModelView.onItemSelectedListener);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required check runs after super.addTo and the debug validation, so a model without
        // hotlinksOption is rejected by an exception thrown from addTo itself.
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for hotlinksOption");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HotlinksItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HotlinksItemEpoxyModel hotlinksItemEpoxyModel = (HotlinksItemEpoxyModel) obj;
        hotlinksItemEpoxyModel.getClass();
        HotlinksOption hotlinksOption2 = this.hotlinksOption;
        if (hotlinksOption2 != null ? !hotlinksOption2.equals(hotlinksItemEpoxyModel.hotlinksOption) : hotlinksItemEpoxyModel.hotlinksOption != null) {
            return false;
        }
        if (this.itemSelected != hotlinksItemEpoxyModel.itemSelected) {
            return false;
        }
        return (this.onItemSelectedListener == null) == (hotlinksItemEpoxyModel.onItemSelectedListener == null);
    }

    @Override
    public final void bind(Object obj, EpoxyModel model) {
        HotlinksItemEpoxyModelView hotlinksItemEpoxyModelView = (HotlinksItemEpoxyModelView) obj;
        // With no previous model of this type to compare against, all three values are pushed, as
        // in bind(Object).
        if (!(model instanceof HotlinksItemEpoxyModel)) {
            hotlinksItemEpoxyModelView.setOnItemSelectedListener(this.onItemSelectedListener);
            hotlinksItemEpoxyModelView.hotlinksOption = this.hotlinksOption;
            hotlinksItemEpoxyModelView.setItemSelected(this.itemSelected);
            return;
        }
        HotlinksItemEpoxyModel hotlinksItemEpoxyModel = (HotlinksItemEpoxyModel) model;
        View.OnClickListener onClickListener = this.onItemSelectedListener;
        // Listeners are compared only by null-ness: replacing listener A with a different non-null
        // listener B makes no setOnItemSelectedListener call here.
        if ((onClickListener == null) != (hotlinksItemEpoxyModel.onItemSelectedListener == null)) {
            hotlinksItemEpoxyModelView.setOnItemSelectedListener(onClickListener);
        }
        HotlinksOption hotlinksOption2 = this.hotlinksOption;
        // Consistent with equals, the option is reassigned whenever it differs by value.
        if (hotlinksOption2 != null ? !hotlinksOption2.equals(hotlinksItemEpoxyModel.hotlinksOption) : hotlinksItemEpoxyModel.hotlinksOption != null) {
            hotlinksItemEpoxyModelView.hotlinksOption = hotlinksOption2;
        }
        boolean selected = this.itemSelected;
        // Selection is pushed only when it changes; for example, true after true makes no call,
        // while true after false calls setItemSelected(true).
        if (selected != hotlinksItemEpoxyModel.itemSelected) {
            hotlinksItemEpoxyModelView.setItemSelected(selected);
        }
    }

    @Override
    public final void bind(Object obj) {
        HotlinksItemEpoxyModelView hotlinksItemEpoxyModelView = (HotlinksItemEpoxyModelView) obj;
        hotlinksItemEpoxyModelView.setOnItemSelectedListener(this.onItemSelectedListener);
        hotlinksItemEpoxyModelView.hotlinksOption = this.hotlinksOption;
        hotlinksItemEpoxyModelView.setItemSelected(this.itemSelected);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals. Take h from combineHash, then fold in 1 or 0 for option present,
        // selected, and listener present, multiplying by 31 between steps. Example: option set,
        // selected, no listener gives ((h+1)*31+1)*31+0.
        return ((((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.hotlinksOption != null ? 1 : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.onItemSelectedListener != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        HotlinksItemEpoxyModelView hotlinksItemEpoxyModelView = new HotlinksItemEpoxyModelView(viewGroup.getContext());
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view wraps its content in both width
        // and height.
        hotlinksItemEpoxyModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return hotlinksItemEpoxyModelView;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so any request for a layout resource fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Epoxy passes the total span count as the first argument, so returning it makes the item
        // fill a whole grid row.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HotlinksItemEpoxyModelViewModel_{hotlinksOption_HotlinksOption=");
        builder.append(this.hotlinksOption);
        builder.append(", itemSelected_Boolean=");
        builder.append(this.itemSelected);
        builder.append(", onItemSelectedListener_OnClickListener=");
        builder.append(this.onItemSelectedListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Clearing the listener stops a recycled view from calling the old model's click handler.
     */
    @Override
    public final void unbind(Object obj) {
        ((HotlinksItemEpoxyModelView) obj).setOnItemSelectedListener((View.OnClickListener) null);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        HotlinksItemEpoxyModelView hotlinksItemEpoxyModelView = (HotlinksItemEpoxyModelView) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        HotlinksItemEpoxyModelView hotlinksItemEpoxyModelView = (HotlinksItemEpoxyModelView) obj;
    }

    /**
     * Null is refused before any state changes, so a set bit 0 always means a non-null option was
     * given.
     */
    public HotlinksItemEpoxyModel hotlinksOption(HotlinksOption hotlinksOption) {
        if (hotlinksOption == null) {
            throw new IllegalArgumentException("hotlinksOption cannot be null");
        }
        requiredFlags.set(0);
        // onMutation runs before the field is written, so if Epoxy rejects the change, the
        // previous option stays in place.
        onMutation();
        this.hotlinksOption = hotlinksOption;
        return this;
    }

    public HotlinksItemEpoxyModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    /**
     * A null listener is accepted; bind then hands null to the view, and equals treats it as
     * different from any non-null listener.
     */
    public HotlinksItemEpoxyModel onItemSelectedListener(View.OnClickListener onItemSelectedListener) {
        onMutation();
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }
}
