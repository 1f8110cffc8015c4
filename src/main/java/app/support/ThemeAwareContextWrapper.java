/*
 * Context wrapper type with a static check. For a context that is neither this wrapper nor backed
 * by WrappedResources, the check only reads the context's resources and CompatVersion.level, and
 * it returns nothing.
 */
package app.support;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemeAwareContextWrapper extends ContextWrapper {
    public static final Object lock = new Object();

    protected ThemeAwareContextWrapper() {
        super(null);
    }

    public static void verifyThemedContext(Context baseContext) {
        if (!(baseContext instanceof ThemeAwareContextWrapper) && !(baseContext.getResources() instanceof WrappedResources)) {
            // The values read here are not used.
            baseContext.getResources();
            int level = CompatVersion.level;
        }
    }
}
