/*
 * Supplies one of two objects depending on kind. Kind 0 turns a provided Application into its
 * application context, and any other kind returns a new MediaTrackLookup.
 */
package app.support;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

public final class ProviderFactory6
        implements Factory {
    public final int kind;
    public final Object source;

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                Context application = (Application) ((Provider) source).get();
                Intrinsics.checkNotNullParameter(application, "application");
                Context applicationContext = application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                return applicationContext;
            default:
                ((AnalyticsEvents) source).getClass();
                return new MediaTrackLookup();
        }
    }

    /**
     * The arguments come in the order source then kind, the reverse of the field order.
     */
    public ProviderFactory6(Object sourceObject, int kind) {
        this.kind = kind;
        this.source = sourceObject;
    }
}
