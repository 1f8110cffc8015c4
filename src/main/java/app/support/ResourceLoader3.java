/*
 * Loads a drawable for a resource id from a second context. It tries a themed compat lookup first
 * and falls back to a direct resources lookup with a theme.
 */
package app.support;

import android.view.ContextThemeWrapper;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class ResourceLoader3 {
    /**
     * Shared by all callers. Once a NoClassDefFoundError clears it, every later call goes straight
     * to the fallback, which is also reached when the resource is not found.
     */
    public static volatile boolean useResourceCompat = true;

    public static Drawable getDrawable(Context context, Context context2, int i, Resources.Theme theme) {
        try {
            if (useResourceCompat) {
                return CommonUtils3.getDrawableCompat(theme != null ? new ContextThemeWrapper(context2, theme) : context2, i);
            }
        } catch (NoClassDefFoundError unused) {
            useResourceCompat = false;
        } catch (IllegalStateException e) {
            // The error is rethrown when both contexts share a package; for a different package,
            // the drawable is read through the second context instead.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return ContextDrawables.getDrawable(context2, i);
        } catch (Resources.NotFoundException unused3) {
        }
        // Fall back to a plain resources lookup with the given or the context's theme.
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal<TypedValue> threadLocal = FontLoader.typedValueCache;
        return FontLoader.ResourcesLoader.load(resources, i, theme);
    }
}
