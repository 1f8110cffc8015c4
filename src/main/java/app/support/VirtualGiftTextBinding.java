/*
 * Data binding for a gift message row. setText stores the text and flags it, and executeBindings
 * copies it into the message view on the next pass. The icon view is mapped by id, but nothing is
 * bound to it.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvazo.live.legacy.R;

public final class VirtualGiftTextBinding extends GiftBinding {
   /**
    * Only the icon needs an id entry, mapping it to slot 2; the container and the message view
    * take slots 0 and 1 without one.
    */
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;
   /** The layout's text variable, set by setText. */
   public CharSequence text;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.ic_virtual_gift_icon, 2);
   }

   public VirtualGiftTextBinding(View root, DataBindingComponent component) {
      this(root, component, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
   }

   // Receives the views found in the layout.
   private VirtualGiftTextBinding(View root, DataBindingComponent component, Object[] views) {
      super(component, root, (AppCompatImageView)views[2], (AppCompatTextView)views[1]);
      // -1 marks everything dirty until invalidateAll() narrows it.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag((Object)null);
      this.messageText.setTag((Object)null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CharSequence text = this.text;
      // Bit 1 comes from setText and bit 4 from invalidateAll, so mask 5 passes either; for
      // example, flags 1 gives 1 & 5 = 1 and the text is set.
      if ((5L & flags) != 0L) {
         TextViewBindingAdapter.setText(this.messageText, text);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 4 asks for a full rebind; it replaces any pending bit 1 rather than adding to it,
         // and mask 5 still catches both.
         this.dirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
      return false;
   }

   public final void bindExtras() {
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The text is the layout's only variable; 4 is the id setText notifies.
      if (variableId == 4) {
         setText((CharSequence) variable);
         return true;
      }
      return false;
   }

   @Override
   public final void setText(CharSequence text) {
      this.text = text;
      synchronized(this) {
         // The flag is raised under the same lock executeBindings uses to read and clear it, so a
         // text set during a pass is picked up by the next one.
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(4);
      requestRebind();
   }
}
