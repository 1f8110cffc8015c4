/*
 * A FrameLayout for one gift entry that inflates the gift-list binding in its constructor and
 * keeps the image, name and price views in fields for callers. The item model and click callback
 * have to be set through their setters before the getters are read, because each getter throws
 * when its field is still unset. The selected flag is only stored.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.dialog;

import support.Callback2;
import kotlin.jvm.internal.Intrinsics;
import adb.LayoutGiftListEpoxyViewBinding;
import app.support.UnitValue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel;

public final class GiftListLandscapeEpoxyView extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;

    public final LayoutGiftListEpoxyViewBinding binding;
    public AppCompatImageView itemImage;
    public TextView itemName, itemPrice;
    public boolean itemSelected;
    public GiftListItemModel model;
    public Callback2<? super GiftListItemModel, UnitValue> onGiftClicked;

    // Default-argument constructor: bit 2 of mask drops attrs, the style is always 0.
    public GiftListLandscapeEpoxyView(Context context, AttributeSet attrs, int mask, int marker) {
        // A mask of 6 (one-argument constructor) gives 6 & 2 = 2 and drops attrs; a mask of 4
        // (two-argument constructor) gives 0 and keeps them.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public GiftListLandscapeEpoxyView(
        Context context,
        AttributeSet attrs,
        int defStyle
    ) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflation comes after super(...), so the context and this parent exist; the binding is
        // final and is set only here.
        binding = LayoutGiftListEpoxyViewBinding.inflate(LayoutInflater.from(context), this);
        AppCompatImageView appCompatImageView = binding.giftItemImage;
        // Each check throws if the binding returned no view; its message string is only the text
        // of that error.
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "layoutGiftListEpoxyViewBinding.giftItemImage");
        itemImage = appCompatImageView;
        TextView textView = binding.giftItemName;
        Intrinsics.checkNotNullExpressionValue(textView, "layoutGiftListEpoxyViewBinding.giftItemName");
        itemName = textView;
        TextView textView1 = binding.giftItemPrice;
        Intrinsics.checkNotNullExpressionValue(textView1, "layoutGiftListEpoxyViewBinding.giftItemPrice");
        itemPrice = textView1;
    }

    public GiftListLandscapeEpoxyView(Context context) {
        this(context, null, 6, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public GiftListLandscapeEpoxyView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Reading the model before setModel throws an uninitialized-property error rather than
     * returning null.
     */
    public final GiftListItemModel getModel() {
        GiftListItemModel model = this.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        return model;
    }

    /**
     * The stored callback accepts any supertype of GiftListItemModel; the cast returns it under
     * the exact type that callers expect.
     */
    public final Callback2<GiftListItemModel, UnitValue> getOnGiftClicked() {
        Callback2<? super GiftListItemModel, UnitValue> onGiftClicked = this.onGiftClicked;
        if (onGiftClicked == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onGiftClicked");
            throw null;
        }
        return (Callback2<GiftListItemModel, UnitValue>) onGiftClicked;
    }

    /**
     * The flag is only stored; no view is updated here.
     */
    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setModel(GiftListItemModel model) {
        // Null is rejected, so once set the model can't be cleared through this setter.
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.model = model;
    }

    public final void setOnGiftClicked(Callback2<? super GiftListItemModel, UnitValue> onGiftClicked) {
        // Same rule as setModel: the callback can be replaced but never set back to null.
        Intrinsics.checkNotNullParameter(onGiftClicked, "<set-?>");
        this.onGiftClicked = onGiftClicked;
    }
}
