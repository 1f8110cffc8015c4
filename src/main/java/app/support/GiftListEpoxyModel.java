/*
 * Describes one gift cell in an Epoxy list and binds it onto a GiftListEpoxyView2. Builder-style
 * setters store a gift model, an itemSelected flag and two click callbacks, and mark the three
 * required ones in assignedFields; addTo refuses the model until all three are set. bind copies
 * the values into the view, or, when it is given the previously bound model, only the values that
 * changed. handlePostBind then fills the view from its model: icon, title, formatted price with a
 * tinted token icon, the super marker, a click listener and the selected state.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bumptech.glide.Glide;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;
import com.telvazo.live.legacy.features.livestream.giftlist2.epoxy.GiftListEpoxyView2;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GiftListEpoxyModel extends EpoxyModel implements GeneratedModel<GiftListEpoxyView2> {
  public Function0<Unit> beforeOnGiftClicked;

  public boolean itemSelected = false;

  public Function1<GiftListItemModel, Unit> onGiftClicked;

  /**
   * Bit 0 marks model, bit 1 marks onGiftClicked and bit 2 marks beforeOnGiftClicked. itemSelected
   * has no bit, so it may be left at its default of false.
   */
  public final BitSet assignedFields = new BitSet(4);

  public GiftListItemModel model;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // These checks run after super.addTo and the debug validation, so a missing value fails when
    // the model is added to the controller, not later at bind.
    if (!assignedFields.get(2)) {
      throw new IllegalStateException("A value is required for beforeOnGiftClicked");
    }

    if (!assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for onGiftClicked");
    }

    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for model");
    }
  }

  @Override
  public void bind(Object object) {
    GiftListEpoxyView2 view = (GiftListEpoxyView2) object;
    view.beforeOnGiftClicked = this.beforeOnGiftClicked;
    view.setItemSelected(this.itemSelected);
    view.onGiftClicked = this.onGiftClicked;
    view.model = this.model;
  }

  @Override
  public void bind(Object object, EpoxyModel previousModel) {
    GiftListEpoxyView2 view = (GiftListEpoxyView2) object;
    // A previous model of another type gives nothing to compare with, so every property is bound.
    if (!(previousModel instanceof GiftListEpoxyModel)) {
      bind(view);
      return;
    }
    GiftListEpoxyModel that = (GiftListEpoxyModel) previousModel;
    // only push the properties that differ from the previously bound model
    if ((beforeOnGiftClicked == null) != (that.beforeOnGiftClicked == null)) {
      view.beforeOnGiftClicked = this.beforeOnGiftClicked;
    }
    if (itemSelected != that.itemSelected) {
      view.setItemSelected(this.itemSelected);
    }
    if ((onGiftClicked == null) != (that.onGiftClicked == null)) {
      view.onGiftClicked = this.onGiftClicked;
    }
    // model is compared with equals, so an equal model object that is a distinct instance is not
    // reassigned.
    if (model != null ? !model.equals(that.model) : that.model != null) {
      view.model = model;
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    // The view is built in code and sized to the parent's width with wrap-content height;
    // getDefaultLayout throws for the same reason.
    GiftListEpoxyView2 view = new GiftListEpoxyView2(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GiftListEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public GiftListEpoxyModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public GiftListEpoxyModel model(GiftListItemModel model) {
    // Each setter marks its bit and calls onMutation before writing, so Epoxy can check that the
    // model is not changed after it was added.
    assignedFields.set(0);
    onMutation();
    this.model = model;
    return this;
  }

  public GiftListEpoxyModel itemSelected(boolean itemSelected) {
    onMutation();
    this.itemSelected = itemSelected;
    return this;
  }

  public GiftListEpoxyModel onGiftClicked(Function1<GiftListItemModel, Unit> onGiftClicked) {
    assignedFields.set(1);
    onMutation();
    this.onGiftClicked = onGiftClicked;
    return this;
  }

  public GiftListEpoxyModel beforeOnGiftClicked(Function0<Unit> beforeOnGiftClicked) {
    assignedFields.set(2);
    onMutation();
    this.beforeOnGiftClicked = beforeOnGiftClicked;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GiftListEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    GiftListEpoxyModel that = (GiftListEpoxyModel) o;
    if (model != null ? !model.equals(that.model) : that.model != null) return false;
    // Callbacks take part only as null or non-null, which matches how hashCode folds them in.
    if ((onGiftClicked == null) != (that.onGiftClicked == null)) {
      return false;
    }
    if ((beforeOnGiftClicked == null) != (that.beforeOnGiftClicked == null)) {
      return false;
    }
    if (itemSelected != that.itemSelected) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // After combine, the model's hash is added and then each flag is folded in with a multiply by
    // 31. For example, with combine giving c, model hash m, both callbacks set and the item
    // selected, the result is ((((c+m)*31+1)*31+1)*31+1).
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (onGiftClicked != null ? 1 : 0);
    result = 31 * result + (beforeOnGiftClicked != null ? 1 : 0);
    result = 31 * result + (itemSelected ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only model and itemSelected are listed, followed by the base toString.
    return AppUtils2.startStringBuilder("GiftListEpoxyView2Model_{model_GiftListItemModel=")
        .append(model)
        .append(", itemSelected_Boolean=")
        .append(itemSelected)
        .append("}")
        .append(super.toString())
        .toString();
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object view) {
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, Object view) {
  }

  @Override
  public void unbind(Object view) {
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GiftListEpoxyView2 object, int index) {
    // Throws if a setter ran after addTo, as judged by validateStateHasNotChangedSinceAdded for
    // this index.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void handlePostBind(GiftListEpoxyView2 view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    // Everything below reads from the view's model, not from this.model.
    Glide.with(view).load(view.getModel().getIconUrl()).into(view.getGiftImageView());
    view.getGiftNameView().setText(view.getModel().getTitle());
    TextView priceView = view.getGiftPriceView();
    Long tokenPrice = view.getModel().getTokenPrice();
    String priceText;
    // A null token price, or a null result from formatCurrency (called with an empty string and
    // '.'), shows N/A.
    if (tokenPrice == null || (priceText = NumberFormatter.INSTANCE.formatCurrency(tokenPrice.doubleValue(), "", '.')) == null) {
      priceText = "N/A";
    }
    priceView.setText(priceText);
    Context context = view.getContext();
    // white token icon in front of the price
    int tint = ContextCompat.getColor(view.getContext(), R.color.white);
    // setCompoundDrawables uses the drawable's own bounds, so they are set explicitly here to a
    // square of the dimen_8dp pixel size.
    Integer size = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
    Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_token);
    // mutate() keeps the white tint from changing the state shared with other drawables loaded
    // from ic_token.
    Drawable drawable = icon != null ? icon.mutate() : null;
    if (drawable != null) {
      drawable.setTint(tint);
    }
    if (drawable != null) {
      drawable.setBounds(0, 0, size != null ? size : drawable.getIntrinsicWidth(),
          size != null ? size : drawable.getIntrinsicHeight());
    }
    // The token icon goes in the left slot, in front of the price text.
    priceView.setCompoundDrawables(drawable, null, null, null);
    View superMarker = view.getBinding().giftSuperMarker;
    superMarker.setVisibility(view.getModel().isSuperVG() ? View.VISIBLE : View.GONE);
    View root = view.getBinding().root;
    // The click on the root is routed through ClickDispatcher7, built with the view and code 9.
    root.setOnClickListener(new ClickDispatcher7(view, 9));
    // The root's selected state follows the view's itemSelected, which bind set earlier.
    root.setSelected(view.getItemSelected());
  }

  @Override
  public int getSpanSize(int index, int position, int itemCount) {
    return index;
  }
}
