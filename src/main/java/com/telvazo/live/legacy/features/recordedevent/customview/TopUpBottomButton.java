/*
 * Builds a top-up button from a layout. It inflates the layout into itself, keeps references to
 * three text views and an icon view, and puts a white-tinted token icon before the unit text. It
 * then applies the icon choice, unit, title and action text read from XML attributes. Each public
 * setter updates one child, then invalidates and re-lays out the button.
 */
package com.telvazo.live.legacy.features.recordedevent.customview;

import androidx.core.content.ContextCompat;
import app.support.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.R;

public final class TopUpBottomButton extends ConstraintLayout {

    public final TextView unitView;
    public final TextView titleView;
    public final TextView actionView;
    public final AppCompatImageView iconView;

    public TopUpBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot true adds the inflated children directly under this ConstraintLayout, which
        // is why the following findViewById calls on this view can find them.
        LayoutInflater.from(context).inflate(R.layout.top_up_bottom_button, this, true);

        View findViewById = findViewById(R.id.tv_value_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_value_text)");
        unitView = (TextView) findViewById;
        View findViewById1 = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById1, "findViewById(R.id.tv_title)");
        titleView = (TextView) findViewById1;
        View findViewById2 = findViewById(R.id.tv_action);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_action)");
        actionView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.iv_action);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.iv_action)");
        iconView = (AppCompatImageView) findViewById3;
        View findViewById4 = findViewById(R.id.cv_top_up);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.cv_top_up)");

        ((CardView) findViewById4).setBackgroundResource(R.drawable.bg_rounded_btn_send_pink);
        int white = ContextCompat.getColor(context, R.color.white);
        Integer size = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);

        Drawable selectableDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_token);
        // mutate gives this button its own drawable state, so the white tint is not shared with
        // other users of the same token drawable.
        selectableDrawable = selectableDrawable != null ? selectableDrawable.mutate() : null;
        if (selectableDrawable != null) {
            selectableDrawable.setTint(white);
        }
        if (selectableDrawable != null) {
            // size always holds the dimension's pixel size, so the bounds become a square of that
            // size rather than the intrinsic size. Bounds must be set before setCompoundDrawables,
            // which draws with them as they are.
            selectableDrawable.setBounds(0, 0, size != null ? size : selectableDrawable.getIntrinsicWidth(), size != null ? size : selectableDrawable.getIntrinsicHeight());
        }
        unitView.setCompoundDrawables(selectableDrawable, null, null, null);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TopUpBottomButton, 0, 0);

        try {
            // An action_icon of 0, which is also the value when the attribute is missing, selects
            // the forward icon; any other value selects the send-chat icon.
            setIconImage(attributes.getInt(R.styleable.TopUpBottomButton_action_icon, 0));

            String value;

            // This local String shadows the unitView field. Missing attributes become empty
            // strings because the setters null-check their argument.
            String unitView = attributes.getString(R.styleable.TopUpBottomButton_unit_value);
            if (unitView == null) {
                unitView = "";
            }
            setUnitView(unitView);

            String title = attributes.getString(R.styleable.TopUpBottomButton_title_text);
            if (title == null) {
                title = "";
            }
            setTitle(title);

            value = attributes.getString(R.styleable.TopUpBottomButton_action_text);
            if (value == null) {
                value = "";
            }
            setAction(value);
        } finally {
            // Running in finally, the recycle happens even if a setter throws.
            attributes.recycle();
        }
    }

    public void setIconImage(int actionValue) {
        if (actionValue == 0) {
            iconView.setImageResource(R.drawable.ic_action_forward);
        } else {
            iconView.setImageResource(R.drawable.ic_action_send_chat);
        }

        // invalidate redraws and requestLayout re-measures, since new content can change the
        // child's size; the other setters repeat this pair.
        invalidate();
        requestLayout();
    }

    public void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        titleView.setText(title);

        invalidate();
        requestLayout();
    }

    public void setUnitView(String unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        unitView.setText(unit);

        invalidate();
        requestLayout();
    }

    public void setAction(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        actionView.setText(action);

        invalidate();
        requestLayout();
    }
}
