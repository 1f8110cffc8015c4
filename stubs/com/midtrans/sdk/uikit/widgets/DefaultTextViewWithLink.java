// Stand-in for the Midtrans payment SDK (not served): its DefaultTextViewWithLink widget.
package com.midtrans.sdk.uikit.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class DefaultTextViewWithLink extends DefaultTextView {
    public DefaultTextViewWithLink(Context context) {
        super(context);
    }

    public DefaultTextViewWithLink(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
