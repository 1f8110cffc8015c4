package app.support;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ViewConfigurationHelper {

    public static final class ViewConfigurationCompat {
        /**
         * Calls the platform method directly with no SDK check, so callers must guard against
         * platform levels that lack it.
         */
        public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
            return viewConfiguration.getScaledHoverSlop();
        }

        public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
            return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
        }
    }

    public static final class ViewConfigurationScrollHelper {
        public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
            return viewConfiguration.getScaledHorizontalScrollFactor();
        }

        public static float getScaledVerticalScrollFactor(ViewConfiguration viewConfiguration) {
            return viewConfiguration.getScaledVerticalScrollFactor();
        }
    }

    public static Method scaledScrollFactorMethod;

    static {
        // The hidden method is looked up only on API 25. On every other level, or if the lookup
        // fails, the field stays null and getScrollFactor uses the theme fallback.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                scaledScrollFactorMethod = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
            } catch (Exception e) {
                // NoSuchMethodException and SecurityException.
            }
        }
    }


    /**
     * Get the scroll factor for a scroll event.
     *
     * @param vc      The ViewConfiguration to retrieve scroll factor from.
     * @param context The target context.
     * @return the scroll factor, or 0 if none could be resolved.
     */
    public static float getScrollFactor(ViewConfiguration vc, Context context) {
        final int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= 25 && scaledScrollFactorMethod != null) {
            // Workaround: call the hidden getScaledScrollFactor().
            try {
                // The result is cast to Integer and widened to float. Any failure, including a bad
                // cast, falls through to the fallback.
                return (Integer) scaledScrollFactorMethod.invoke(vc);
            } catch (Exception ignored) {
                // reflection failed call below fallback code.
            }
        }

        // Fallback code path.
        final TypedValue outValue = new TypedValue();
        // Resolves listPreferredItemHeight to pixels for the current display. A theme without the
        // attribute yields 0.
        if (context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, outValue,
                true)) {
            return outValue.getDimension(context.getResources().getDisplayMetrics());
        } else {
            return 0;
        }
    }
}
