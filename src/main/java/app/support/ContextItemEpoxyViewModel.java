/*
 * Describes one list row for Epoxy. It builds a ContextItemEpoxyView in code, copies a context
 * item and a click listener into it, and styles the row once it is bound. The two builder setters
 * mark bits in requiredFields and call onMutation, and addTo rejects the model unless both were
 * set. bind writes the values into the view's fields; the two-argument form writes them only when
 * they differ from the previous model. handlePostBind then reads the item back from the view to
 * set text, colors, icon and click routing.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.obvaria.asphalt.aloha.R;
import com.telvazo.live.legacy.features.profile.context.ContextItem;
import com.telvazo.live.legacy.features.profile.context.ContextItemEpoxyView;

import java.util.BitSet;

import kotlin.NoWhenBranchMatchedException;

public final class ContextItemEpoxyViewModel extends EpoxyModel implements GeneratedModel<ContextItemEpoxyView> {
    public ContextItem contextItem;
    /**
     * Bit 0 is set by contextItem(...) and bit 1 by contextItemClickListener(...); addTo throws
     * while either bit is clear.
     */
    public final BitSet requiredFields = new BitSet(2);
    /**
     * Compared only by nullness in equals, hashCode and the diffing bind, so replacing one
     * non-null listener with another does not count as a change.
     */
    public Function1<? super ContextItem, UnitValue> contextItemClickListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ContextItemEpoxyView contextItemEpoxyView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ContextItemEpoxyView contextItemEpoxyView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The item is read from the view, so this shows what bind last wrote there rather than
        // this model's field.
        contextItemEpoxyView.binding.title.setText(contextItemEpoxyView.getEventContextItem().text);
        int typography_static_white;
        // Both switches map the same intent. Default gives the static white look and Destructive the
        // error look. Any other intent throws, so a new intent value needs a branch in each
        // switch.
        switch (contextItemEpoxyView.getEventContextItem().intent) {
            case Default:
                typography_static_white = R.attr.typography_static_white;
                break;
            case Destructive:
                typography_static_white = R.attr.typography_error;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        int icon_static_white;
        switch (contextItemEpoxyView.getEventContextItem().intent) {
            case Default:
                icon_static_white = R.attr.icon_static_white;
                break;
            case Destructive:
                icon_static_white = R.attr.icon_dynamic_error;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, attribute references are followed to the final value, and
        // its data field is then used as a packed color.
        contextItemEpoxyView.getContext().getTheme().resolveAttribute(typography_static_white, typedValue, true);
        int textColor = typedValue.data;
        TypedValue typedValue2 = new TypedValue();
        contextItemEpoxyView.getContext().getTheme().resolveAttribute(icon_static_white, typedValue2, true);
        int tintColor = typedValue2.data;
        contextItemEpoxyView.binding.title.setTextColor(textColor);
        // setImageResource takes the item's icon as a drawable resource id, and the tint resolved
        // above is applied after the image is set.
        contextItemEpoxyView.binding.icon.setImageResource(contextItemEpoxyView.getEventContextItem().icon);
        contextItemEpoxyView.binding.icon.setTint(tintColor);
        contextItemEpoxyView.binding.getRoot().setOnClickListener(new ViewClickRouter(contextItemEpoxyView, 12));
    }

    public final ContextItemEpoxyViewModel contextItem(ContextItem value) {
        requiredFields.set(0);
        // Epoxy's mutation check runs before the new value is stored.
        onMutation();
        this.contextItem = value;
        return this;
    }

    public final ContextItemEpoxyViewModel contextItemClickListener(Function1<? super ContextItem, UnitValue> value) {
        requiredFields.set(1);
        onMutation();
        this.contextItemClickListener = value;
        return this;
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The required-field check runs after the model has already been added; the item bit is
        // checked first, so when both are missing the error names eventContextItem.
        addWithDebugValidation(controller);
        BitSet bitSet = this.requiredFields;
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for eventContextItem");
        } else if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for contextItemClickListener");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContextItemEpoxyViewModel)) {
            return false;
        }
        // The base comparison covers the inherited Epoxy state before the two fields here are
        // compared.
        if (!super.equals(obj)) {
            return false;
        }
        ContextItemEpoxyViewModel contextItemEpoxyViewModel = (ContextItemEpoxyViewModel) obj;
        ContextItem item = this.contextItem;
        if (item != null) {
            if (!item.equals(contextItemEpoxyViewModel.contextItem)) {
                return false;
            }
        } else if (contextItemEpoxyViewModel.contextItem != null) {
            return false;
        }
        // Listeners match when both are null or both are non-null; for example, two models with
        // the same item and different non-null lambdas are equal.
        if ((this.contextItemClickListener == null) == (contextItemEpoxyViewModel.contextItemClickListener == null)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        ContextItemEpoxyView contextItemEpoxyView = (ContextItemEpoxyView) obj;
        // With no previous model of this type there is nothing to diff against, so both values are
        // copied unconditionally.
        if (!(previousModel instanceof ContextItemEpoxyViewModel)) {
            contextItemEpoxyView.eventContextItem = this.contextItem;
            contextItemEpoxyView.contextItemClickListener = this.contextItemClickListener;
            return;
        }
        ContextItemEpoxyViewModel contextItemEpoxyViewModel = (ContextItemEpoxyViewModel) previousModel;
        ContextItem item = this.contextItem;
        if (item != null) {
            if (!item.equals(contextItemEpoxyViewModel.contextItem)) {
                contextItemEpoxyView.eventContextItem = this.contextItem;
            }
        } else if (contextItemEpoxyViewModel.contextItem != null) {
            contextItemEpoxyView.eventContextItem = this.contextItem;
        }
        Function1<? super ContextItem, UnitValue> clickListener = this.contextItemClickListener;
        // Mirrors equals: the listener is written only when exactly one of the two is null.
        if ((clickListener == null) != (contextItemEpoxyViewModel.contextItemClickListener == null)) {
            contextItemEpoxyView.contextItemClickListener = clickListener;
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        ContextItemEpoxyView contextItemEpoxyView = new ContextItemEpoxyView(viewGroup.getContext());
        // The row takes full width and sizes its height to its content.
        contextItemEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return contextItemEpoxyView;
    }

    @Override
    public final void bind(Object obj) {
        ContextItemEpoxyView contextItemEpoxyView = (ContextItemEpoxyView) obj;
        contextItemEpoxyView.eventContextItem = this.contextItem;
        contextItemEpoxyView.contextItemClickListener = this.contextItemClickListener;
    }

    @Override
    public final int getDefaultLayout() {
        // Only buildView creates this row, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returning the total span count makes the row fill every column of a grid.
        return i;
    }

    @Override
    public final int getViewType() {
        // Every instance of this model shares the fixed view type 0.
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        ContextItem item = this.contextItem;
        // The item's hash is added and then scaled by 31, and the listener adds 1 when it is set;
        // for example, a null item with a listener gives combine(...) * 31 + 1, which is
        // consistent with equals.
        return (HashCodes.combine(hashCode, 31, 0, 31, 0, 31, 0, 31, 0, 31) + (item != null ? item.hashCode() : 0)) * 31
                + (this.contextItemClickListener != null ? 1 : 0);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
    }

    /**
     * Unbinding leaves the view's item and listener in place until a later bind replaces them.
     */
    @Override
    public final void unbind(Object obj) {
    }

    @Override
    public final String toString() {
        // Only the item is printed, followed by the base model's own text; the listener is left
        // out.
        StringBuilder r = AppUtils2.startStringBuilder("ContextItemEpoxyViewModel_{eventContextItem_ContextItem=");
        r.append(this.contextItem);
        r.append("}");
        r.append(super.toString());
        return r.toString();
    }

    @Override
    public final EpoxyModel id(long j) {
        // Delegates to the base and returns this same instance so that calls can be chained.
        super.id(j);
        return this;
    }
}
