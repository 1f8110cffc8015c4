package app.support;

import android.widget.TextView;

public final class TextViewAutoSizeHelper {
   public static void applyPresetSizes(TextView textView, int[] presetSizes) {
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so preset sizes are in pixels.
      textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, 0);
   }
}
