/*
 * Turns on uniform text auto-sizing for a TextView, with min, max and step sizes in raw pixels.
 */
package app.support;

import android.util.TypedValue;
import android.widget.TextView;

public final class TextViewAutoSizer {
    public static void setUniformAutoSize(TextView v, int minSize, int maxSize, int stepSize) {
        v.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepSize, TypedValue.COMPLEX_UNIT_PX);
    }
}
