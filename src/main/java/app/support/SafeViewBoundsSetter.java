/*
 * Sets a view's frame through View.setLeftTopRightBottom. After the first NoSuchMethodError it
 * clears the static flag, which turns the setter off for every instance.
 */
package app.support;

import android.annotation.SuppressLint;
import android.view.View;

public class SafeViewBoundsSetter extends MatrixCompat {
    public static boolean useNativeBounds = true;

    public SafeViewBoundsSetter() {
    }

    @Override
    @SuppressLint({"NewApi"})
    public void invokeSetFrame(View view, int left, int top, int right, int bottom) {
        if (useNativeBounds) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError noSuchMethodError) {
                // From then on, calls return without touching the view.
                useNativeBounds = false;
            }
        }
    }
}
