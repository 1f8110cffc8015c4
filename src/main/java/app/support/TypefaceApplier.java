/*
 * Packages one setTypeface call as a Runnable so it can be queued or posted. Each run applies the
 * stored typeface and style to the stored TextView again.
 */
package app.support;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceApplier implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(TextView text, Typeface tf, int style) {
        this.textView = text;
        this.typeface = tf;
        this.style = style;
    }

    @Override
    public final void run() {
        this.textView.setTypeface(this.typeface, this.style);
    }
}
