/*
 * Epoxy model for one gift tile in a portrait list. Builder-style setters record the gift item,
 * the selection flag and the click callback, and addTo rejects a model that lacks the item or the
 * callback. buildView creates the view in code, and bind copies the three values into it, skipping
 * unchanged ones when a previous model is given. handlePostBind then fills the image, title, token
 * text, super marker and click listener from the view's model. Setters call onMutation first so
 * Epoxy can detect a change made after the model was added.
 */
package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog.GiftListPortraitEpoxyView;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;

import java.util.BitSet;

public final class GiftListPortraitEpoxyViewModel extends EpoxyModel implements com.airbnb.epoxy.GeneratedModel<GiftListPortraitEpoxyView> {
  /**
   * Bit 0 marks the gift item as set and bit 1 the click callback; addTo requires both. Selection
   * has no bit because it defaults to false.
   */
  public final BitSet assignedFlags = new BitSet(3);
  public GiftListItemModel model_GiftListItemModel;
  public Function1<GiftListItemModel, Unit> onGiftClicked_Function1;
  public boolean itemSelected_Boolean = false;

    @Override
    public GiftListPortraitEpoxyViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public GiftListPortraitEpoxyViewModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public GiftListPortraitEpoxyViewModel giftItem(GiftListItemModel model) {
        assignedFlags.set(0);
        onMutation();
        this.model_GiftListItemModel = model;
        return this;
    }

    /**
     * Optional: unlike the other setters it sets no flag, so leaving it out keeps the tile
     * unselected.
     */
    public GiftListPortraitEpoxyViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected_Boolean = itemSelected;
        return this;
    }

    public GiftListPortraitEpoxyViewModel onGiftClicked(kotlin.jvm.functions.Function1<GiftListItemModel, kotlin.Unit> onGiftClicked) {
        assignedFlags.set(1);
        onMutation();
        this.onGiftClicked_Function1 = onGiftClicked;
        return this;
    }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for onGiftClicked");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for model");
    }
  }

  @Override
  public final GiftListPortraitEpoxyView buildView(ViewGroup parent) {
    GiftListPortraitEpoxyView view = new GiftListPortraitEpoxyView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, GiftListPortraitEpoxyView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(GiftListPortraitEpoxyView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Bind icon, title, token text, super marker and click/selection state of the gift item
    Glide.with(view).load(view.getModel().getIconUrl()).into(view.giftItemImage);
    view.giftItemName.setText(view.getModel().getTitle());
    TextView tokenText = view.giftItemPrice;
    GiftListItemModel model = view.getModel();
    Context context = view.getContext();
    tokenText.setText(model.generateTokenString(context));
    View superMarker = view.binding.giftSuperMarker;
    // The super marker is shown only when the model reports isSuperVG and is removed from layout
    // otherwise.
    superMarker.setVisibility(view.getModel().isSuperVG() ? View.VISIBLE : View.GONE);
    View root = view.binding.getRoot();
    root.setOnClickListener(new ClickHandler4(view, 11));
    // Root selection follows the view's own itemSelected, not this model's field directly.
    root.setSelected(view.itemSelected);
  }

  @Override
  public final void onVisibilityStateChanged(int position, Object obj) {
    GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) obj;
  }

  @Override
  public final int getSpanSize(int position, int pos, int itemCount) {
    return position;
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) object;
    if (!(previousModel instanceof GiftListPortraitEpoxyViewModel)) {
      view.setItemSelected(itemSelected_Boolean);
      view.onGiftClicked = onGiftClicked_Function1;
      view.model = model_GiftListItemModel;
      return;
    }
    GiftListPortraitEpoxyViewModel that = (GiftListPortraitEpoxyViewModel) previousModel;
    if (itemSelected_Boolean != that.itemSelected_Boolean) {
      view.setItemSelected(itemSelected_Boolean);
    }
    // The callback is compared only by presence, so swapping one non-null lambda for another
    // leaves the old one on the view.
    if ((onGiftClicked_Function1 == null) != (that.onGiftClicked_Function1 == null)) {
      view.onGiftClicked = onGiftClicked_Function1;
    }
    if (model_GiftListItemModel != null ? !model_GiftListItemModel.equals(that.model_GiftListItemModel) : that.model_GiftListItemModel != null) {
      view.model = model_GiftListItemModel;
    }
  }

  @Override
  public final void bind(Object object) {
    GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) object;
    view.setItemSelected(itemSelected_Boolean);
    view.onGiftClicked = onGiftClicked_Function1;
    view.model = model_GiftListItemModel;
  }

  @Override
  public final void onVisibilityChanged(float x, float y, int width, int height, Object obj) {
    GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) obj;
  }

  @Override
  public final void unbind(Object obj) {
    GiftListPortraitEpoxyView view = (GiftListPortraitEpoxyView) obj;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Equality covers the base model state, the item and the selection flag, but the callback only
   * as null or not, which matches the diff in bind.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GiftListPortraitEpoxyViewModel)) return false;
    if (!super.equals(o)) return false;
    GiftListPortraitEpoxyViewModel that = (GiftListPortraitEpoxyViewModel) o;
    if (model_GiftListItemModel != null ? !model_GiftListItemModel.equals(that.model_GiftListItemModel) : that.model_GiftListItemModel != null) {
      return false;
    }
    if ((onGiftClicked_Function1 == null) != (that.onGiftClicked_Function1 == null)) return false;
    if (itemSelected_Boolean != that.itemSelected_Boolean) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // HashCodes.combine folds in the base hash first. Then come the item hash, callback presence
    // (1 or 0) and selection (1 or 0), in that order.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (model_GiftListItemModel != null ? model_GiftListItemModel.hashCode() : 0);
    result = 31 * result + (onGiftClicked_Function1 != null ? 1 : 0);
    result = 31 * result + (itemSelected_Boolean ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "GiftListPortraitEpoxyViewModel_{" +
        "model_GiftListItemModel=" + model_GiftListItemModel +
        ", itemSelected_Boolean=" + itemSelected_Boolean +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  /**
   * Views come only from buildView, so a request for a layout resource is an error.
   */
  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
}
