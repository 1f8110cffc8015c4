/*
 * A FrameLayout for one landscape gift cell. It inflates a binding into itself and copies the
 * binding's image, name and price views into public fields. It also holds the bound gift model, a
 * click callback and a selected flag, each set through plain setters. The setters only store
 * values; nothing in this class reads them back to change the views.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.support.LandscapeGiftListBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;

public final class GiftListLandscapeEpoxyView extends FrameLayout {
    /**
     * Null until setModel is called.
     */
    public GiftListItemModel model;
    /**
     * The wildcard accepts a callback typed for any supertype of the gift model. The getter casts
     * it back to the exact type.
     */
    public Function1<? super GiftListItemModel, Unit> onGiftClicked;
    public AppCompatImageView giftItemImage;
    public TextView giftItemName;
    public TextView giftItemPrice;
    public final LandscapeGiftListBinding binding;
    public boolean itemSelected;

    public GiftListLandscapeEpoxyView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.binding = LandscapeGiftListBinding.inflate(LayoutInflater.from(context), this);
        // These fields point to the same view objects the binding holds. Assigning a new value to
        // a field later does not change the binding.
        final AppCompatImageView giftItemImage = this.binding.giftItemImage;
        this.giftItemImage = giftItemImage;
        final TextView giftItemName = this.binding.giftItemName;
        this.giftItemName = giftItemName;
        final TextView giftItemPrice = this.binding.giftItemPrice;
        this.giftItemPrice = giftItemPrice;
    }

    public GiftListLandscapeEpoxyView(Context context) {
        this(context, null, 0);
    }

    public GiftListLandscapeEpoxyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final GiftListItemModel getModel() {
        return this.model;
    }

    public final Function1<GiftListItemModel, Unit> getOnGiftClicked() {
        // The unchecked cast only changes the declared type, and the stored callback itself is
        // returned.
        return (Function1<GiftListItemModel, Unit>)this.onGiftClicked;
    }

    public final void setItemSelected(boolean itemSelected) {
        // Only the flag is recorded here; no view state changes in this class.
        this.itemSelected = itemSelected;
    }

    public final void setModel(final GiftListItemModel model) {
        this.model = model;
    }

    public final void setOnGiftClicked(final Function1<? super GiftListItemModel, Unit> onGiftClicked) {
        this.onGiftClicked = onGiftClicked;
    }
}
