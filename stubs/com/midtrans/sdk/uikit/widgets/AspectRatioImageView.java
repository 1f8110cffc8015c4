// Stand-in for the Midtrans payment SDK (not served): its AspectRatioImageView widget.
package com.midtrans.sdk.uikit.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class AspectRatioImageView extends androidx.appcompat.widget.AppCompatImageView {
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
