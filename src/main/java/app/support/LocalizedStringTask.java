/*
 * Callable that loads a string through StringResolver.loadString for a resource id and label. It
 * prefers the weakly held context and falls back to the strongly held one once the weak one has
 * been cleared.
 */
package app.support;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class LocalizedStringTask implements Callable {
    public final WeakReference<Context> contextRef;
    /**
     * The strongly held context guarantees there is a non-null fallback when the weak reference is
     * cleared.
     */
    public final Context context;
    public final int resourceId;
    public final String label;

    public LocalizedStringTask(WeakReference<Context> contextRef, Context context, int resourceId, String label) {
        this.contextRef = contextRef;
        this.context = context;
        this.resourceId = resourceId;
        this.label = label;
    }

    @Override
    public final Object call() {
        WeakReference weakReference = this.contextRef;
        Context context = this.context;
        int i = this.resourceId;
        String str = this.label;
        // The weak reference is read once, so the context cannot be cleared between the check and
        // its use.
        Context context2 = (Context) weakReference.get();
        if (context2 != null) {
            context = context2;
        }
        return StringResolver.loadString(context, i, str);
    }
}
