/*
 * Describes one tipping option row for an Epoxy list. buildView creates the view in code, bind
 * pushes the option, the selection state and the click listener into it, and unbind drops the
 * listeners. equals and hashCode decide whether a changed model counts as different, and so
 * whether its view is bound again.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.telvazo.android.data.models.tipping.TippingOption;
import com.telvazo.android.presentation.tipping.epoxy.TippingItemEpoxyModelView;

import java.util.BitSet;
import java.util.Objects;

/**
 * Epoxy model of one tipping option row ({@link TippingItemEpoxyModelView}). Bit 0 of
 * assignedAttributes records that tippingOption was set; adding the model without it throws.
 */
public final class TippingItemModel extends EpoxyModel<TippingItemEpoxyModelView> {
    public final BitSet assignedAttributes = new BitSet(3);
    public TippingOption tippingOption;
    /**
     * Unless a caller sets them, a row is unselected and has no click listener.
     */
    public boolean itemSelected = false;
    public View.OnClickListener onClickListener = null;

    /** Marks a change of the model's values, which Epoxy refuses once the model is added. */
    public void validate() {
        onMutation();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so every add of a model whose bit 0 is clear throws.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setTippingOption");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        TippingItemEpoxyModelView view = new TippingItemEpoxyModelView(parent.getContext());
        // Both axes wrap the content, and the parent container places the row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(TippingItemEpoxyModelView view) {
        // tippingOption must be non-null by now, because getTitle and getIconUrl are called on it
        // below.
        view.setTippingOption(tippingOption);
        view.setItemSelected(itemSelected);
        view.setOnItemSelectedListener(onClickListener);
        view.label.setText(tippingOption.getTitle());
        // Glide ties the request to the view's lifecycle and loads the icon URL into the icon view
        // asynchronously.
        Glide.with(view).load(tippingOption.getIconUrl()).into(view.icon);
        // setSelected and setOnClickListener give the View itself the same state and listener
        // already passed through setItemSelected and setOnItemSelectedListener.
        view.setSelected(itemSelected);
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void unbind(TippingItemEpoxyModelView view) {
        // Clearing both listeners keeps a recycled view from calling the handler of the row it
        // showed before.
        view.setOnItemSelectedListener(null);
        view.setOnClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TippingItemModel) || !super.equals(o)) return false;
        TippingItemModel that = (TippingItemModel) o;
        // Only the presence of a listener is compared, not its identity. Replacing one non-null
        // listener with another leaves two models equal. hashCode applies the same nullness test,
        // so it stays consistent with equals.
        return Objects.equals(tippingOption, that.tippingOption) && itemSelected == that.itemSelected
                && (onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), tippingOption, itemSelected, onClickListener != null);
    }
}
