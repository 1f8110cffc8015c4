/*
 * A FrameLayout for one portrait gift cell. It inflates its layout, binds it, and copies the bound
 * image, name and price views into public fields. The gift model, click callback and selected flag
 * are kept in fields that their setters write and their getters return, with no effect on the
 * views here. The controller's portrait models set the model and callback, using Epoxy's usual
 * pattern.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.support.GiftItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;

public final class GiftListPortraitEpoxyView extends FrameLayout {
    public GiftListItemModel model;
    /**
     * The wildcard accepts any callback able to take a gift model. It is null until
     * setOnGiftClicked is called.
     */
    public Function1<? super GiftListItemModel, Unit> onGiftClicked;
    public AppCompatImageView giftItemImage;
    public TextView giftItemName;
    public TextView giftItemPrice;
    public final GiftItemBinding binding;
    public boolean itemSelected;

    public GiftListPortraitEpoxyView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        // The layout is inflated with attachToRoot false and added explicitly, so `inflate` is the
        // layout's root, which the binding then binds to.
        final View inflate = LayoutInflater.from(c).inflate(
                R.layout.layout_gift_list_epoxy_view, this, false);
        this.addView(inflate);
        // The binding is created from the view that was already added, so it refers to the
        // children on screen.
        this.binding = GiftItemBinding.bind(inflate);
        // The binding's giftImage, giftName and giftPrice are saved under the giftItem* field
        // names.
        final AppCompatImageView giftItemImage = this.binding.giftImage;
        this.giftItemImage = giftItemImage;
        final TextView giftItemName = this.binding.giftName;
        this.giftItemName = giftItemName;
        final TextView giftItemPrice = this.binding.giftPrice;
        this.giftItemPrice = giftItemPrice;
    }

    public GiftListPortraitEpoxyView(Context c) {
        this(c, null, 0);
    }

    public GiftListPortraitEpoxyView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public final GiftListItemModel getModel() {
        return this.model;
    }

    public final Function1<GiftListItemModel, Unit> getOnGiftClicked() {
        // The unchecked cast narrows the stored wildcard type without copying the callback.
        return (Function1<GiftListItemModel, Unit>)this.onGiftClicked;
    }

    public final void setItemSelected(boolean itemSelected) {
        // Only the flag is stored here; selection has no visual effect in this class.
        this.itemSelected = itemSelected;
    }

    public final void setModel(final GiftListItemModel model) {
        this.model = model;
    }

    public final void setOnGiftClicked(final Function1<? super GiftListItemModel, Unit> onGiftClicked) {
        this.onGiftClicked = onGiftClicked;
    }
}
