/*
 * Data binding for a five-view row layout made of a container, an image, a chevron and two texts,
 * with nothing to bind. Construction maps the views and tags the root, and each rebind pass only
 * clears the dirty flags.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;

/**
 * Binds no variables, so executeBindings() only clears the dirty flags.
 */
public final class IconRowBinding extends ViewDataBinding {
   /**
    * Maps each view id to its slot in the array mapBindings fills; slot 0 holds the
    * ConstraintLayout container.
    */
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(16908294, 1);
      sViewsWithIds.put(R.id.chevron_right, 2);
      sViewsWithIds.put(16908308, 3);
      sViewsWithIds.put(16908309, 4);
   }

   public IconRowBinding(View root, DataBindingComponent component) {
      // 5 is the number of slots: the container plus the four ids listed above.
      this(root, component, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
   }

   // Receives the views found in the layout.
   private IconRowBinding(View root, DataBindingComponent component, Object[] views) {
      super(component, root, 0);
      AppCompatImageView chevronView = (AppCompatImageView)views[2];
      ImageView iconView = (ImageView)views[1];
      AppCompatTextView titleView = (AppCompatTextView)views[3];
      AppCompatTextView subtitleView = (AppCompatTextView)views[4];
      this.dirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // Tagging the root lets data binding find this binding again from the view.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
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
         // Only one bit exists, so invalidateAll sets it and schedules a pass that clears it.
         this.dirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // No variable id is accepted.
      return false;
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
      return false;
   }
}
