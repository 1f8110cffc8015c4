/*
 * Epoxy model for a feed title header whose view is built in code rather than from a layout.
 * Chained setters record each property in assignedBits and call onMutation, and addTo refuses the
 * model unless both texts were set. On binding, the texts are resolved against the view's context,
 * and a bind against a previous model pushes only what differs. equals and hashCode cover the same
 * four properties, so the controller can tell whether a row changed.
 */
package app.support;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.FeedTitleHeaderEpoxyView;

import java.util.BitSet;

public final class FeedTitleHeaderEpoxyModel extends EpoxyModel implements GeneratedModel {
   /**
    * One bit per property: 0 anchor button visibility, 1 title text, 2 anchor text, 3 click
    * listener.
    */
   public final BitSet assignedBits;
   public View.OnClickListener anchorClickListener;
   public StringAttributeData anchorText;
   public StringAttributeData feedTitleText;
   public boolean isAnchorButtonVisible;

   public FeedTitleHeaderEpoxyModel() {
      BitSet bits = new BitSet(4);
      this.assignedBits = bits;
      this.isAnchorButtonVisible = false;
      // Both texts start as empty StringAttributeData. bindTo reads value directly, so both must be
      // non-null at bind time.
      this.feedTitleText = new StringAttributeData();
      this.anchorText = new StringAttributeData();
      this.anchorClickListener = null;
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, Object item, int position) {
      FeedTitleHeaderEpoxyView view = (FeedTitleHeaderEpoxyView)item;
      // Fails if a setter ran after the model was added to a controller, since the model must stay
      // unchanged from then on.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void handlePostBind(Object item, int position) {
      FeedTitleHeaderEpoxyView view = (FeedTitleHeaderEpoxyView)item;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // setFeedTitle runs after every bind, whether full or partial, so it sees the final anchor
      // and title values.
      view.setFeedTitle();
   }

   @Override
   public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Only the two texts are required, and the anchor text is checked first; visibility and
      // listener keep their defaults of false and null when unset.
      if (!this.assignedBits.get(2)) {
         throw new IllegalStateException("A value is required for anchorText");
      } else if (!this.assignedBits.get(1)) {
         throw new IllegalStateException("A value is required for feedTitleText");
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof FeedTitleHeaderEpoxyModel)) {
         return false;
      } else if (!super.equals(o)) {
         return false;
      } else {
         FeedTitleHeaderEpoxyModel other = (FeedTitleHeaderEpoxyModel)o;
         if (this.isAnchorButtonVisible != other.isAnchorButtonVisible) {
            return false;
         } else {
            StringAttributeData data = this.feedTitleText;
            if (data != null) {
               if (!data.equals(other.feedTitleText)) {
                  return false;
               }
            } else if (other.feedTitleText != null) {
               return false;
            }

            data = this.anchorText;
            if (data != null) {
               if (!data.equals(other.anchorText)) {
                  return false;
               }
            } else if (other.anchorText != null) {
               return false;
            }

            // Listeners count only by whether one is set, which keeps equals in step with
            // hashCode's 0 or 1 for the listener.
            boolean sameListener = (this.anchorClickListener == null) == (other.anchorClickListener == null);

            if (sameListener) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   @Override
   public final void bind(Object item, com.airbnb.epoxy.EpoxyModel previous) {
      FeedTitleHeaderEpoxyView view = (FeedTitleHeaderEpoxyView)item;
      // With no comparable previous model everything is bound; otherwise each property is pushed
      // only when it differs from the previous model's.
      if (!(previous instanceof FeedTitleHeaderEpoxyModel)) {
         this.bindTo(view);
      } else {
         FeedTitleHeaderEpoxyModel other = (FeedTitleHeaderEpoxyModel)previous;
         StringAttributeData data = this.anchorText;
         if (data != null) {
            if (!data.equals(other.anchorText)) {
               data = this.anchorText;
               view.getContext();
               // The attribute data is turned into text with the view's context before the view
               // stores it.
               view.anchorText = data.toString(view.getContext());
            }
         } else if (other.anchorText != null) {
            data = this.anchorText;
            view.getContext();
            view.anchorText = data.toString(view.getContext());
         }

         // The listener is reapplied only when it switches between set and unset, matching equals.
         if ((this.anchorClickListener == null) != (other.anchorClickListener == null)) {
            view.setAnchorClickListener(this.anchorClickListener);
         }

         if (this.isAnchorButtonVisible != other.isAnchorButtonVisible) {
            view.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
         }

         data = this.feedTitleText;
         if (data != null) {
            if (!data.equals(other.feedTitleText)) {
               data = this.feedTitleText;
               view.getContext();
               view.feedTitleText = data.toString(view.getContext());
            }
         } else if (other.feedTitleText != null) {
            data = this.feedTitleText;
            view.getContext();
            view.feedTitleText = data.toString(view.getContext());
         }

      }
   }

   @Override
   public final void bind(Object item) {
      this.bindTo((FeedTitleHeaderEpoxyView)item);
   }

   @Override
   public final int hashCode() {
      int base = super.hashCode();
      byte flagHash;
      if (this.isAnchorButtonVisible) {
         flagHash = 1;
      } else {
         flagHash = 0;
      }

      // Fields fold in order: hash = (combine(base) + visible) * 31, then (hash + titleHash) * 31
      // + anchorHash, then * 31 plus 1 if a listener is set; with visible true, null texts and no
      // listener the result is (combine + 1) * 31 * 31 * 31.
      int hash = (HashCodes.combine(base, 31, 0, 31, 0, 31, 0, 31, 0, 31) + flagHash) * 31;
      StringAttributeData title = this.feedTitleText;
      int anchorHash = 0;
      int result;
      if (title != null) {
         result = title.hashCode();
      } else {
         result = 0;
      }

      result = (hash + result) * 31;
      StringAttributeData anchor = this.anchorText;
      if (anchor != null) {
         anchorHash = anchor.hashCode();
      }

      result += anchorHash;
      flagHash = 1;
      if (this.anchorClickListener == null) {
         flagHash = 0;
      }

      return result * 31 + flagHash;
   }

   @Override
   public final int getDefaultLayout() {
      // There is no layout resource; Epoxy gets the view from buildView instead.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Takes every span, so in a grid the header fills the whole row.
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
      FeedTitleHeaderEpoxyView view = (FeedTitleHeaderEpoxyView)item;
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object item) {
      FeedTitleHeaderEpoxyView view = (FeedTitleHeaderEpoxyView)item;
   }

   @Override
   public final String toString() {
      StringBuilder builder = AppUtils2.startStringBuilder("FeedTitleHeaderEpoxyViewModel_{isAnchorButtonVisible_Boolean=");
      builder.append(this.isAnchorButtonVisible);
      builder.append(", feedTitleText_StringAttributeData=");
      builder.append(this.feedTitleText);
      builder.append(", anchorText_StringAttributeData=");
      builder.append(this.anchorText);
      builder.append(", anchorClickListener_OnClickListener=");
      builder.append(this.anchorClickListener);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final View buildView(ViewGroup parent) {
      FeedTitleHeaderEpoxyView view = new FeedTitleHeaderEpoxyView(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with a height that fits the
      // content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final void unbind(Object item) {
      FeedTitleHeaderEpoxyView view = (FeedTitleHeaderEpoxyView)item;
      // Unbind drops the listener and hides the anchor button, so a recycled view
      // starts without it.
      view.setAnchorClickListener(null);
      view.isAnchorButtonVisible = false;
      view.anchorButton.setVisibility(View.GONE);
      view.anchorButton.setOnClickListener(null);
   }

   /**
    * Pushes every property in the same order as the partial bind: anchor text, listener,
    * visibility, title.
    */
   public final void bindTo(FeedTitleHeaderEpoxyView view) {
      StringAttributeData data = this.anchorText;
      view.getContext();
      view.anchorText = data.toString(view.getContext());
      view.setAnchorClickListener(this.anchorClickListener);
      view.setIsAnchorButtonVisible(this.isAnchorButtonVisible);
      data = this.feedTitleText;
      view.getContext();
      view.feedTitleText = data.toString(view.getContext());
   }

   public final FeedTitleHeaderEpoxyModel setFeedTitleText(CharSequence value) {
       // Marks the title as assigned, which addTo requires, and calls onMutation before the
       // change; the text is written into the existing StringAttributeData rather than replacing
       // it, so the field never becomes null.
       assignedBits.set(1);
       onMutation();
       this.feedTitleText.setValue(value);
       return this;
   }

   public final FeedTitleHeaderEpoxyModel setAnchorText(CharSequence value) {
       // Same pattern for the anchor text, bit 2, which addTo also requires.
       assignedBits.set(2);
       onMutation();
       this.anchorText.setValue(value);
       return this;
   }

   public final FeedTitleHeaderEpoxyModel setIsAnchorButtonVisible(boolean value) {
       // Bit 0 is recorded but addTo never checks it; the flag defaults to false.
       assignedBits.set(0);
       onMutation();
       this.isAnchorButtonVisible = value;
       return this;
   }

   public final FeedTitleHeaderEpoxyModel setAnchorClickListener(View.OnClickListener value) {
       // A null listener is allowed and counts as unset in equals and hashCode.
       assignedBits.set(3);
       onMutation();
       this.anchorClickListener = value;
       return this;
   }
}
