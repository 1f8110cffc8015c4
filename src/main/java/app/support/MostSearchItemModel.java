/*
 * Epoxy model for a selectable most-searched keyword item whose view is built in code. Setters
 * call onMutation and store the option, the selection flag and the click listener; only the option
 * is required, and addTo checks for it. bind copies these onto the view, either all of them or
 * only the changed ones. handlePostBind then applies the view's stored values to its selection
 * state, label and click listener. equals and hashCode compare the same three properties.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.data.models.search.MostSearchOption;
import com.telvazo.android.presentation.search.epoxy.MostSearchItemEpoxyModelView;

import java.util.BitSet;

public final class MostSearchItemModel extends EpoxyModel implements com.airbnb.epoxy.GeneratedModel<MostSearchItemEpoxyModelView> {
   /**
    * Bit 0 marks the search option; the selected and listener setters set no bits.
    */
   public final BitSet assignedBits;
   public boolean itemSelected;
   public MostSearchOption mostSearchOption;
   public View.OnClickListener onItemSelectedListener;

   public MostSearchItemModel() {
      BitSet bits = new BitSet(3);
      this.assignedBits = bits;
      this.itemSelected = false;
      this.onItemSelectedListener = null;
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, com.telvazo.android.presentation.search.epoxy.MostSearchItemEpoxyModelView item, int position) {
      MostSearchItemEpoxyModelView view = item;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void handlePostBind(com.telvazo.android.presentation.search.epoxy.MostSearchItemEpoxyModelView item, int position) {
      MostSearchItemEpoxyModelView view = item;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Runs after bind and reads the values bind just stored on the view; the option setter
      // rejects null and addTo requires the option, so the view has an option whose keyword it can
      // show.
      view.setSelected(view.itemSelected);
      view.labelView.setText(view.getMostSearchOption().getKeyword());
      view.setOnClickListener(view.onItemSelectedListener);
   }

   @Override
   public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Only the search option is mandatory; selection defaults to false and the listener to null.
      if (!this.assignedBits.get(0)) {
         throw new IllegalStateException("A value is required for mostSearchOption");
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof MostSearchItemModel)) {
         return false;
      } else if (!super.equals(o)) {
         return false;
      } else {
         MostSearchItemModel other = (MostSearchItemModel)o;
         // The option compares by value; the listener counts only by whether it is set.
         if (this.mostSearchOption != null ? !this.mostSearchOption.equals(other.mostSearchOption) : other.mostSearchOption != null) {
            return false;
         } else if (this.itemSelected != other.itemSelected) {
            return false;
         } else {
            return (this.onItemSelectedListener == null) == (other.onItemSelectedListener == null);
         }
      }
   }

   @Override
   public final void bind(Object item, com.airbnb.epoxy.EpoxyModel previous) {
      MostSearchItemEpoxyModelView view = (MostSearchItemEpoxyModelView)item;
      // No comparable previous model, so all three properties are pushed.
      if (!(previous instanceof MostSearchItemModel)) {
         view.setOnItemSelectedListener(this.onItemSelectedListener);
         view.setItemSelected(this.itemSelected);
         // The option is written straight to the view's field; handlePostBind later shows its
         // keyword.
         view.mostSearchOption = this.mostSearchOption;
      } else {
         MostSearchItemModel other = (MostSearchItemModel)previous;
         // Otherwise each property is pushed only when it differs, and the listener only when it
         // switches between set and unset, matching equals.
         if ((this.onItemSelectedListener == null) != (other.onItemSelectedListener == null)) {
            view.setOnItemSelectedListener(this.onItemSelectedListener);
         }

         if (this.itemSelected != other.itemSelected) {
            view.setItemSelected(this.itemSelected);
         }

         if (this.mostSearchOption != null ? !this.mostSearchOption.equals(other.mostSearchOption) : other.mostSearchOption != null) {
            view.mostSearchOption = this.mostSearchOption;
         }

      }
   }

   @Override
   public final void bind(Object item) {
      MostSearchItemEpoxyModelView view = (MostSearchItemEpoxyModelView)item;
      // Same full bind as the no-previous case above.
      view.setOnItemSelectedListener(this.onItemSelectedListener);
      view.setItemSelected(this.itemSelected);
      view.mostSearchOption = this.mostSearchOption;
   }

   @Override
   public final int hashCode() {
      // Example: an option hash h, selected true and a listener set give ((combine + h) * 31 + 1)
      // * 31 + 1.
      int base = super.hashCode();
      int optionHash;
      if (this.mostSearchOption != null) {
         optionHash = this.mostSearchOption.hashCode();
      } else {
         optionHash = 0;
      }

      byte selectedHash;
      if (this.itemSelected) {
         selectedHash = 1;
      } else {
         selectedHash = 0;
      }

      int listenerHash;
      if (this.onItemSelectedListener != null) {
         listenerHash = 1;
      } else {
         listenerHash = 0;
      }

      // Must agree with equals: the option's hash, the selected flag, then listener set or not, in
      // this order.
      return ((HashCodes.combine(base, 31, 0, 31, 0, 31, 0, 31, 0, 31) + optionHash) * 31 + selectedHash) * 31 + listenerHash;
   }

   @Override
   public final int getDefaultLayout() {
      // There is no layout resource; the view comes from buildView.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Takes every span, so in a grid the item fills the whole row.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final com.airbnb.epoxy.EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, Object item) {
      MostSearchItemEpoxyModelView view = (MostSearchItemEpoxyModelView)item;
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object item) {
      MostSearchItemEpoxyModelView view = (MostSearchItemEpoxyModelView)item;
   }

   @Override
   public final String toString() {
      StringBuilder builder = AppUtils2.startStringBuilder("MostSearchItemEpoxyModelViewModel_{mostSearchOption_MostSearchOption=");
      builder.append(this.mostSearchOption);
      builder.append(", itemSelected_Boolean=");
      builder.append(this.itemSelected);
      builder.append(", onItemSelectedListener_OnClickListener=");
      builder.append(this.onItemSelectedListener);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final View buildView(ViewGroup parent) {
      MostSearchItemEpoxyModelView view = new MostSearchItemEpoxyModelView(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
   }

   /**
    * Dropping the listener keeps a recycled view from calling into a model it no longer shows.
    */
   @Override
   public final void unbind(Object item) {
      ((MostSearchItemEpoxyModelView)item).setOnItemSelectedListener(null);
   }

    public MostSearchItemModel mostSearchOption(MostSearchOption mostSearchOption) {
        // Null is rejected before the bit is set, so a failed call leaves the model unmarked and
        // addTo still refuses it.
        if (mostSearchOption == null) {
            throw new IllegalArgumentException("mostSearchOption cannot be null");
        }
        assignedBits.set(0);
        onMutation();
        this.mostSearchOption = mostSearchOption;
        return this;
    }

    public MostSearchItemModel itemSelected(boolean itemSelected) {
        // No assigned bit is recorded; addTo does not require this value.
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public MostSearchItemModel onItemSelectedListener(View.OnClickListener onItemSelectedListener) {
        // A null listener is allowed and counts as unset in equals and hashCode.
        onMutation();
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }
}
