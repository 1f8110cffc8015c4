// Stand-in for the Midtrans payment SDK (not served): its DefaultTextView widget.
package com.midtrans.sdk.uikit.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class DefaultTextView extends androidx.appcompat.widget.AppCompatTextView {
    public DefaultTextView(Context context) {
        super(context);
    }

    public DefaultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextBold() {
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
