/*
 * Panel built from tipping_screen_completion_dialog: a FrameLayout that inflates the layout into
 * itself and keeps its OK button. Callers pass a no-argument Kotlin function to
 * setOnOKClickListener, which wraps it in a ClickHandler2 and installs it as the button's click
 * listener.
 */
package com.telvazo.android.presentation.tipping.view;

import kotlin.jvm.functions.Function0;
import app.support.ClickHandler2;
import app.support.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telvazo.android.R;

public final class TippingCompletionView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final Button okButton;

    public TippingCompletionView(Context context, AttributeSet attrs, int defaultsMask, int unused) {
        // Bit 2 of the mask drops the attribute set
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public TippingCompletionView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        // Unlike the item views, this view inflates through the platform LayoutInflater directly.
        LayoutInflater.from(getContext()).inflate(R.layout.tipping_screen_completion_dialog, this, true);
        View findViewById = findViewById(R.id.tipping_completion_ok_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tipping_completion_ok_button)");
        this.okButton = (Button) findViewById;
    }

    public TippingCompletionView(Context c) {
        // Mask 6 & 2 = 2 drops the attribute set, while mask 4 in the next constructor keeps it.
        this(c, null, 6, 0);
    }

    public TippingCompletionView(Context c, AttributeSet attrs) {
        this(c, attrs, 4, 0);
    }

    public final void setOnOKClickListener(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "onOKClick");
        // setOnClickListener replaces any earlier listener, so only the function from the latest
        // call is wired to the button.
        this.okButton.setOnClickListener(new ClickHandler2(function0, 5));
    }
}
