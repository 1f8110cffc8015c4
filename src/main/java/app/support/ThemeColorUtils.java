/*
 * Resolves theme colors from attributes for the current Context, including a disabled variant.
 * getThemeColor and getColorStateList put the attribute into the shared one-slot TEMP_STATE_ARRAY
 * before obtaining styled attributes. Every path recycles its TypedArray in a finally block.
 * getDisabledColor builds on both: a stateful color list supplies its own disabled color;
 * otherwise the theme color's alpha is scaled by the theme's disabled alpha.
 */
package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ThemeColorUtils {
    public static final int[] EMPTY_STATE = new int[0];
    public static final int[] STATE_CHECKED = {16842912};
    public static final int[] STATE_DISABLED = {-16842910};
    public static final int[] STATE_FOCUSED = {16842908};
    public static final int[] STATE_PRESSED = {16842919};
    public static final int[] TEMP_STATE_ARRAY = new int[1];
    /**
     * Holds one TypedValue per thread, reused so that getDisabledColor does not allocate a new one
     * on every call.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (!obtainStyledAttributes.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                view.getClass().toString();
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static int getDisabledColor(int i, Context context) {
        ColorStateList colorStateList = getColorStateList(i, context);
        if (colorStateList == null || !colorStateList.isStateful()) {
            ThreadLocal<TypedValue> threadLocal = TYPED_VALUE_CACHE;
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // android.R.attr.disabledAlpha
            context.getTheme().resolveAttribute(16842803, typedValue, true);
            float f = typedValue.getFloat();
            int themeColor = getThemeColor(i, context);
            int alpha2 = Color.alpha(themeColor);
            // For example, color 0xFF2196F3 has alpha 255. A disabled alpha of 0.38 gives
            // round(96.9) = 97, so the result is 0x612196F3.
            return ColorUtils.setAlphaComponent(themeColor, Math.round(f * ((float) alpha2)));
        }
        int[] iArr = STATE_DISABLED;
        // Falls back to the list's default color when no entry matches the disabled state.
        return colorStateList.getColorForState(iArr, colorStateList.getDefaultColor());
    }

    public static int getThemeColor(int i, Context context) {
        int[] iArr = TEMP_STATE_ARRAY;
        iArr[0] = i;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            // Returns 0, which is fully transparent black, when the theme does not define the
            // attribute.
            return obtainStyledAttributes.getColor(0, 0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static ColorStateList getColorStateList(int i, Context context) {
        int[] iArr = TEMP_STATE_ARRAY;
        iArr[0] = i;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            if (obtainStyledAttributes.hasValue(0)) {
                int resourceId = obtainStyledAttributes.getResourceId(0, 0);
                // A resource id is tried first through ContextCompat. If that yields null, the
                // attribute is read directly as a color list, which may itself be null.
                if (resourceId != 0) {
                    ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            return obtainStyledAttributes.getColorStateList(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
