package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bumptech.glide.Glide;
import com.telvazo.live.legacy.data.model.api.ExclusiveFeature;

/**
 * Dirty bits: 1 means the feature changed, 2 requests a full rebind. Mask 3 in b() reacts to
 * either one.
 */
public final class ExclusiveFeatureBinding extends ExclusiveFeatureBindingBase {
   public long dirtyFlags;

   public ExclusiveFeatureBinding(View root, DataBindingComponent component) {
      this(root, component, ViewDataBinding.i(component, root, 4, null, null));
   }

   // Receives the views found in the layout.
   private ExclusiveFeatureBinding(View root, DataBindingComponent component, Object[] views) {
      super(component, root, (TextView)views[3], (AppCompatImageView)views[1], (TextView)views[2]);
      // -1 marks every bit dirty until g() narrows it to the full-rebind bit.
      this.dirtyFlags = -1L;
      this.textviewDesc.setTag((Object)null);
      this.textviewIcon.setTag((Object)null);
      this.textviewName.setTag((Object)null);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // Tagging the root lets this binding be looked up from the view.
      root.setTag(R.id.dataBinding, this);
      this.g();
   }

   @Override
   public final void b() {
      long flags;
      // Flags are read and cleared under the lock, so a setFeature arriving afterwards stays dirty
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
         String url = feature.getImageUrl();
         description = feature.getDescription();
         name = feature.getName();
         imageUrl = url;
      }

      if (changed != 0L) {
         TextBindingAdapter.setText(this.textviewDesc, description);
         AppCompatImageView imageView = this.textviewIcon;
         // No request is made without a url, so the image view keeps whatever it showed before.
         if (imageUrl != null) {
            ((GlideRequestBuilder)((GlideRequestBuilder)Glide.with(imageView).load(imageUrl).diskCacheStrategy(DiskCachePolicy.DEFAULT)).D()).into(imageView);
         }

         TextBindingAdapter.setText(this.textviewName, name);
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
         this.dirtyFlags = 2L;
      }

      this.l();
   }

   @Override
   public final boolean j(int fieldId, int propertyId, Object object) {
      return false;
   }

   @Override
   public final void setFeature(ExclusiveFeature feature) {
      this.feature = feature;
      synchronized(this) {
         // The bit is set before the property notification and the rebind request.
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(9);
      this.l();
   }
}
