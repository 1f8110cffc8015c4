/*
 * Builds a pink card button from an inflated layout that shows a title, a unit value with a white
 * token icon, action text and an action icon. The constructor looks up these four children once
 * and styles the card and the token icon. It then applies the XML attributes through the same
 * public setters callers use later. Each setter changes one child, then invalidates the view and
 * requests layout.
 */
package com.telvazo.live.legacy.features.livestream.customview;

import androidx.core.content.ContextCompat;
import app.support.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.R;

public final class TopUpBottomButton extends ConstraintLayout {
    public final TextView actionView;
    public final AppCompatImageView actionIcon;
    public final TextView titleView;
    public final TextView unitView;

    public TopUpBottomButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot true puts the layout's views directly under this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.top_up_bottom_button, this, true);
        // Each lookup is checked non-null with its id in the message, so a layout missing any of
        // these views fails during construction.
        Object findViewById = this.findViewById(R.id.tv_value_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_value_text)");
        this.unitView = (TextView)findViewById;
        findViewById = this.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_title)");
        this.titleView = (TextView)findViewById;
        findViewById = this.findViewById(R.id.tv_action);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_action)");
        this.actionView = (TextView)findViewById;
        findViewById = this.findViewById(R.id.iv_action);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_action)");
        this.actionIcon = (AppCompatImageView)findViewById;
        findViewById = this.findViewById(R.id.cv_top_up);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.cv_top_up)");
        ((CardView)findViewById).setBackgroundResource(R.drawable.bg_rounded_btn_send_pink);
        // n first holds the white tint color and is later reused for the icon width.
        int n = ContextCompat.getColor(context, R.color.white);
        int i = 0;
        Integer n2 = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_token);
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the white tint does not change the
            // same icon elsewhere.
            drawable = drawable.mutate();
        } else {
            drawable = null;
        }
        if (drawable != null) {
            drawable.setTint(n);
        }
        if (drawable != null) {
            // Width and height both come from dimen_8dp, giving a square icon; the intrinsic size
            // is only the fallback.
            if (n2 != null) {
                n = n2.intValue();
            } else {
                n = drawable.getIntrinsicWidth();
            }
            if (n2 != null) {
                i = n2.intValue();
            } else {
                i = drawable.getIntrinsicHeight();
            }
            // setCompoundDrawables uses the drawable's existing bounds, so the bounds must be set
            // first or the icon would have zero size.
            drawable.setBounds(0, 0, n, i);
        }
        this.unitView.setCompoundDrawables(drawable, null, null, null);
        int n3 = 0;
        // Reads the attributes with no default style attribute and no default style resource.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TopUpBottomButton, 0, 0);
        try {
            // An absent action_icon gives 0, which selects the forward icon.
            this.setIconImage(obtainStyledAttributes.getInt(R.styleable.TopUpBottomButton_action_icon, n3));
            String string = obtainStyledAttributes.getString(R.styleable.TopUpBottomButton_unit_value);
            // Absent string attributes become empty text, because each setter rejects null.
            if (string == null) {
                string = "";
            }
            this.setUnitView(string);
            String string2 = obtainStyledAttributes.getString(R.styleable.TopUpBottomButton_title_text);
            if (string2 == null) {
                string2 = "";
            }
            this.setTitle(string2);
            String string3 = obtainStyledAttributes.getString(R.styleable.TopUpBottomButton_action_text);
            if (string3 == null) {
                string3 = "";
            }
            this.setAction(string3);
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            obtainStyledAttributes.recycle();
        }
    }

    public final void setAction(String str) {
        Intrinsics.checkNotNullParameter(str, "action");
        this.actionView.setText((CharSequence)str);
        // Redraws and re-measures, since new text can change the button's size.
        this.invalidate();
        this.requestLayout();
    }

    public final void setIconImage(int i) {
        // 0 selects the forward icon; any other value selects the send-chat icon.
        if (i == 0) {
            AppCompatImageView appCompatImageView = this.actionIcon;
            appCompatImageView.setImageResource(R.drawable.ic_action_forward);
        } else {
            AppCompatImageView appCompatImageView2 = this.actionIcon;
            appCompatImageView2.setImageResource(R.drawable.ic_action_send_chat);
        }
        this.invalidate();
        this.requestLayout();
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        this.titleView.setText((CharSequence)str);
        this.invalidate();
        this.requestLayout();
    }

    public final void setUnitView(String str) {
        Intrinsics.checkNotNullParameter(str, "unit");
        this.unitView.setText((CharSequence)str);
        this.invalidate();
        this.requestLayout();
    }
}
