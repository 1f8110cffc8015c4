/*
 * Returns the fixed dialog width from the media router dimensions: the minor value in portrait,
 * the major one otherwise, or -2 (WRAP_CONTENT) when the value is neither a dimension nor a
 * fraction.
 */
package app.support;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.mediarouter.R;

public final class DialogWidthHelper {
    public static int getDialogFixedWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boolean booleanValue = metrics.widthPixels < metrics.heightPixels;
        TypedValue outValue = new TypedValue();
        context.getResources().getValue(booleanValue ? R.dimen.mr_dialog_fixed_width_minor : R.dimen.mr_dialog_fixed_width_major, outValue, true);

        if (outValue.type == 5) {
            return (int) outValue.getDimension(metrics);
        } else if (outValue.type == 6) {
            // A fraction is taken of the screen width; 80% of 1080 pixels gives 864.
            return (int) outValue.getFraction(metrics.widthPixels, metrics.widthPixels);
        } else {
            return -2;
        }
    }
}
