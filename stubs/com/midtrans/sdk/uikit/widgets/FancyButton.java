// Stand-in for the Midtrans payment SDK (not served): its FancyButton widget.
package com.midtrans.sdk.uikit.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class FancyButton extends android.widget.FrameLayout {
    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
