package app.support;

import androidx.databinding.DataBindingComponent;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;

public final class VirtualGiftTextBinding extends VirtualGiftTextBindingBase {
   /**
    * The view array has 3 slots: 0 is the root, 1 the text view, 2 the icon found by id.
    */
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.ic_virtual_gift_icon, 2);
   }

   public VirtualGiftTextBinding(View root, DataBindingComponent component) {
      this(root, component, ViewDataBinding.i(component, root, 3, null, sViewsWithIds));
   }

   // Receives the views found in the layout.
   private VirtualGiftTextBinding(View root, DataBindingComponent component, Object[] views) {
      super(component, root, (AppCompatImageView)views[2], (AppCompatTextView)views[1]);
      // -1 marks everything dirty until g() narrows it.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag((Object)null);
      this.textView.setTag((Object)null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.g();
   }

   @Override
   public final void b() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CharSequence text = this.text;
      // Mask 5 is bit 1 (text set) plus bit 4 (full rebind). A full rebind with null text clears
      // the view.
      if ((5L & flags) != 0L) {
         TextBindingAdapter.setText(this.textView, text);
      }

   }

   @Override
   public final boolean e() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void g() {
      synchronized(this) {
         // Bit 4 requests a full rebind on the next pass.
         this.dirtyFlags = 4L;
      }

      this.l();
   }

   @Override
   public final boolean j(int fieldId, int propertyId, Object object) {
      return false;
   }

   @Override
   public final void bindExtras() {
   }

   @Override
   public final void setText(SpannableStringBuilder text) {
      this.text = text;
      synchronized(this) {
         // Text is assigned outside the lock, and the dirty bit is set before notifying and
         // scheduling.
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(4);
      this.l();
   }
}
