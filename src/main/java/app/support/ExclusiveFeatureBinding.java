package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvazo.live.legacy.data.model.api.ExclusiveFeature;

/**
 * Dirty bits: 1 means the feature changed, 2 requests a full rebind. Mask 3 in executeBindings() reacts to
 * either one.
 */
public final class ExclusiveFeatureBinding extends ItemExclusiveFeatureBinding {
   public long dirtyFlags;

   public ExclusiveFeatureBinding(View root, DataBindingComponent component) {
      this(root, component, ViewDataBinding.mapBindings(component, root, 4, null, null));
   }

   // Receives the views found in the layout.
   private ExclusiveFeatureBinding(View root, DataBindingComponent component, Object[] views) {
      super(component, root, (TextView)views[3], (AppCompatImageView)views[1], (TextView)views[2]);
      // -1 marks every bit dirty until invalidateAll() narrows it to the full-rebind bit.
      this.dirtyFlags = -1L;
      this.textviewDesc.setTag((Object)null);
      this.textviewIcon.setTag((Object)null);
      this.textviewName.setTag((Object)null);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // Tagging the root lets this binding be looked up from the view.
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      // Flags are read and cleared under the lock, so a setItem arriving afterwards stays dirty
      // for the next pass.
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ExclusiveFeature feature = this.feature;
      long changed = flags & 3L;
      String description = null;
      String imageUrl = null;
      String name = null;
      // With a null feature both texts are set to null and no image load starts.
      if (changed != 0L && feature != null) {
         String url = feature.getIcon();
         description = feature.getDescription();
         name = feature.getTitle();
         imageUrl = url;
      }

      if (changed != 0L) {
         TextViewBindingAdapter.setText(this.textviewDesc, description);
         AppCompatImageView imageView = this.textviewIcon;
         // No request is made without a url, so the image view keeps whatever it showed before.
         if (imageUrl != null) {
            Glide.with(imageView).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(imageView);
         }

         TextViewBindingAdapter.setText(this.textviewName, name);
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
         this.dirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The feature is the layout's only variable; 9 is the id setItem notifies.
      if (variableId == 9) {
         setItem((ExclusiveFeature) variable);
         return true;
      }
      return false;
   }

   @Override
   public final void setItem(ExclusiveFeature feature) {
      this.feature = feature;
      synchronized(this) {
         // The bit is set before the property notification and the rebind request.
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(9);
      requestRebind();
   }
}
