/*
 * Holds the service, callback, component name and pending intent for one custom-tabs session. All
 * four fields are final and set once by the constructor. The callback parameter is typed as
 * CustomTabsCallbackWrapper but is stored as the callback interface type.
 */
package app.support;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSession {
    public final ICustomTabsCallback callback;
    public final ComponentName component;
    public final PendingIntent pendingIntent;
    public final ICustomTabsService service;

    public CustomTabsSession(ICustomTabsService iCustomTabsService, CustomTabsCallbackWrapper iCustomTabsCallback, ComponentName componentName) {
        this.service = iCustomTabsService;
        this.callback = iCustomTabsCallback;
        this.component = componentName;
        // This constructor leaves pendingIntent null, and the field is final, so it stays null for
        // the object's lifetime.
        this.pendingIntent = null;
    }
}
