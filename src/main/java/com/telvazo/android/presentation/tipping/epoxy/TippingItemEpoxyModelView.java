/*
 * Row view for one tip option: a FrameLayout that inflates item_tipping_amount into itself and
 * keeps its icon ImageView and label TextView. The option, the selected flag and the click
 * listener are public fields written through setters, which only store them. getTippingOption
 * throws while no option has been set.
 */
package com.telvazo.android.presentation.tipping.epoxy;

import app.support.EventTracker;
import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvazo.android.R;
import com.telvazo.android.data.models.tipping.TippingOption;

public final class TippingItemEpoxyModelView extends FrameLayout {
    public TippingOption tippingOption;
    public View.OnClickListener onItemSelectedListener;
    public boolean itemSelected;
    public final ImageView icon;
    public final TextView label;

    /**
     * On this path defStyleAttr is always 0, and the last argument is ignored.
     */
    public TippingItemEpoxyModelView(Context context, AttributeSet attrs, int defaultsMask, int unused) {
        // Bit 2 of the mask drops the attribute set
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public TippingItemEpoxyModelView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Both views must exist in this layout; each lookup is null-checked before the cast, and
        // with attach set to true they are searched inside this FrameLayout.
        EventTracker.from(context).inflate(R.layout.item_tipping_amount, this, true);
        View findViewById = findViewById(R.id.tipping_item_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tipping_item_icon)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.tipping_item_label);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tipping_item_label)");
        this.label = (TextView) findViewById2;
    }

    public TippingItemEpoxyModelView(Context c) {
        // Mask 6 & 2 = 2, so the attribute set stays null.
        this(c, null, 6, 0);
    }

    public TippingItemEpoxyModelView(Context c, AttributeSet attrs) {
        // Mask 4 & 2 = 0, so the given attribute set is passed on.
        this(c, attrs, 4, 0);
    }

    public final View.OnClickListener getOnItemSelectedListener() {
        return this.onItemSelectedListener;
    }

    public final TippingOption getTippingOption() {
        TippingOption tippingOption2 = this.tippingOption;
        if (tippingOption2 != null) {
            return tippingOption2;
        }
        // Reached only before setTippingOption has run; the throw null that follows is never
        // executed.
        Intrinsics.throwUninitializedPropertyAccessException("tippingOption");
        throw null;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setOnItemSelectedListener(View.OnClickListener onClickListener) {
        this.onItemSelectedListener = onClickListener;
    }

    public final void setTippingOption(TippingOption tippingOption2) {
        // Rejecting null here keeps the getter's check from firing after the first set.
        Intrinsics.checkNotNullParameter(tippingOption2, "<set-?>");
        this.tippingOption = tippingOption2;
    }
}
