/*
 * Reads and writes a view's transition alpha. After the first NoSuchMethodError from either
 * method, a static flag makes both fall back to plain alpha for every view.
 */
package app.support;

import android.annotation.SuppressLint;
import android.view.View;

public class TransitionAlphaCompat extends androidx.transition.ReflectiveViewUtils {
    public static boolean transitionAlphaAvailable = true;

    @SuppressLint({"NewApi"})
    public float c(View view) {
        if (transitionAlphaAvailable) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError unused) {
                // Clearing the flag stops all later calls from trying transition alpha. This call
                // itself falls through to getAlpha().
                transitionAlphaAvailable = false;
            }
        }
        return view.getAlpha();
    }

    @SuppressLint({"NewApi"})
    public void d(float f, View view) {
        if (transitionAlphaAvailable) {
            try {
                MediaFormatUtils2.setTransitionAlpha(f, view);
                return;
            } catch (NoSuchMethodError unused) {
                // Same fallback as in c(): after the flag is cleared, this and later calls set
                // plain alpha instead.
                transitionAlphaAvailable = false;
            }
        }
        view.setAlpha(f);
    }
}
