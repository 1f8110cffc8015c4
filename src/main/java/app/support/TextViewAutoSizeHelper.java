/*
 * Turns on uniform auto-sizing of a TextView, limited to the given preset sizes, which are read as
 * pixels.
 */
package app.support;

import android.util.TypedValue;
import android.widget.TextView;

public final class TextViewAutoSizeHelper {
   public static void applyPresetSizes(TextView textView, int[] presetSizes) {
      textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, TypedValue.COMPLEX_UNIT_PX);
   }
}
