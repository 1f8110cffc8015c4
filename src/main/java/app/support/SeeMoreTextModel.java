/*
 * Epoxy model that builds a SeeMoreTextEpoxyView in code and writes one text attribute into it on
 * bind. setSeeMoreText stores the text and marks it in a one-bit BitSet, and addTo rejects a model
 * whose bit was never set. When bound against a previous model of this class, the text is copied
 * only if it changed. After binding, setFeedTitle is called on the view.
 */
package app.support;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.SeeMoreTextEpoxyView;

import java.util.BitSet;

public final class SeeMoreTextModel
  extends EpoxyModel
  implements GeneratedModel
{
  /**
   * The text is resolved to a String against the view's Context only at bind time.
   */
  public StringAttributeData seeMoreText = new StringAttributeData();
  /**
   * Bit 0 marks that seeMoreText was assigned through setSeeMoreText.
   */
  public final BitSet assignedAttributes = new BitSet(1);
  
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object paramObject, int paramInt)
  {
    SeeMoreTextEpoxyView paramSeeMoreTextEpoxyView = (SeeMoreTextEpoxyView)paramObject;
    // Fails when the model was changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", paramInt);
  }
  
  /**
   * Runs after the text is written: it first validates the model, then calls setFeedTitle on the
   * view.
   */
  @Override
  public final void handlePostBind(Object paramObject, int paramInt)
  {
    paramObject = (SeeMoreTextEpoxyView)paramObject;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
    ((SeeMoreTextEpoxyView)paramObject).setFeedTitle();
  }
  
  @Override
  public final void addTo(EpoxyController paramd)
  {
    super.addTo(paramd);
    addWithDebugValidation(paramd);
    // A model without seeMoreText fails here with IllegalStateException.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for seeMoreText");
    }
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof SeeMoreTextModel)) {
      return false;
    }
    // Base-class equality must hold before the texts are compared; a null text equals only another
    // null text.
    if (!super.equals(paramObject)) {
      return false;
    }
    SeeMoreTextModel other = (SeeMoreTextModel)paramObject;
    Object localObject = seeMoreText;
    paramObject = other.seeMoreText;
    if (localObject != null ? !localObject.equals(paramObject) : paramObject != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public final void bind(Object paramObject, EpoxyModel paramEpoxyModel)
  {
    SeeMoreTextEpoxyView paramSeeMoreTextEpoxyView = (SeeMoreTextEpoxyView)paramObject;
    // With no previous model of this class, the text is always written. Otherwise it is written
    // only when it differs, so an unchanged text skips the view update.
    if (!(paramEpoxyModel instanceof SeeMoreTextModel))
    {
      StringAttributeData localAttributeData = seeMoreText;
      paramSeeMoreTextEpoxyView.getContext();
      paramSeeMoreTextEpoxyView.seeMoreText = localAttributeData.toString(paramSeeMoreTextEpoxyView.getContext());
      return;
    }
    SeeMoreTextModel previousModel = (SeeMoreTextModel)paramEpoxyModel;
    Object localObject = seeMoreText;
    Object previousText = previousModel.seeMoreText;
    if (localObject != null ? !localObject.equals(previousText) : previousText != null)
    {
      StringAttributeData localAttributeData = seeMoreText;
      paramSeeMoreTextEpoxyView.getContext();
      paramSeeMoreTextEpoxyView.seeMoreText = localAttributeData.toString(paramSeeMoreTextEpoxyView.getContext());
      return;
    }
  }
  
  @Override
  public final void bind(Object paramObject)
  {
    paramObject = (SeeMoreTextEpoxyView)paramObject;
    StringAttributeData localAttributeData = seeMoreText;
    ((SeeMoreTextEpoxyView)paramObject).getContext();
    ((SeeMoreTextEpoxyView)paramObject).seeMoreText = localAttributeData.toString(((SeeMoreTextEpoxyView)paramObject).getContext());
  }
  
  @Override
  public final int hashCode()
  {
    int i = super.hashCode();
    // The text's hash, or 0 when it is null, is added last, so changing the text changes the
    // model's hash.
    int j = HashCodes.combine(i, 31, 0, 31, 0, 31, 0, 31, 0, 31);
    StringAttributeData localAttributeData = seeMoreText;
    return j + (localAttributeData != null ? localAttributeData.hashCode() : 0);
  }
  
  @Override
  public final View buildView(ViewGroup paramViewGroup)
  {
    SeeMoreTextEpoxyView localSeeMoreTextEpoxyView = new SeeMoreTextEpoxyView(paramViewGroup.getContext());
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the view takes the parent's full width and a
    // height that fits its content.
    localSeeMoreTextEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return localSeeMoreTextEpoxyView;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = AppUtils2.startStringBuilder("SeeMoreTextEpoxyViewModel_{seeMoreText_StringAttributeData=");
    localStringBuilder.append(seeMoreText);
    localStringBuilder.append("}");
    localStringBuilder.append(super.toString());
    return localStringBuilder.toString();
  }
  
  @Override
  public final int getDefaultLayout()
  {
    // Views come only from buildView, so asking for a layout resource fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  @Override
  public final int getSpanSize(int paramInt, int position, int itemCount)
  {
    // Returns the total span count it is given, so the item takes a whole row.
    return paramInt;
  }
  
  @Override
  public final int getViewType()
  {
    return 0;
  }
  
  @Override
  public final EpoxyModel id(long paramLong)
  {
    super.id(paramLong);
    return this;
  }
  
  @Override
  public final void onVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, Object paramObject)
  {
    paramObject = (SeeMoreTextEpoxyView)paramObject;
  }
  
  @Override
  public final void onVisibilityStateChanged(int paramInt, Object paramObject)
  {
    paramObject = (SeeMoreTextEpoxyView)paramObject;
  }
  
  /**
   * Nothing is cleared on unbind; the view keeps its last text until it is bound again.
   */
  @Override
  public final void unbind(Object paramObject)
  {
    paramObject = (SeeMoreTextEpoxyView)paramObject;
  }

  public final SeeMoreTextModel setSeeMoreText(CharSequence value) {
      // onMutation runs before the value is stored, so Epoxy can reject a change to a model that
      // may no longer be mutated before the text is altered.
      assignedAttributes.set(0);
      onMutation();
      this.seeMoreText.setValue(value);
      return this;
  }
}
