/*
 * Holds a Custom Tabs service binder and the component it came from, and offers a static helper
 * that binds to a Custom Tabs service, optionally limited to one package.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.customtabs.ICustomTabsService;
import android.text.TextUtils;

public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public CustomTabsClient(ICustomTabsService service,
                            ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public static boolean bindCustomTabsService(Context context, String packageName,
                                                CustomTabsServiceConnection connection) {
        connection.setApplicationContext(context.getApplicationContext());
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // With a null or empty package name the intent stays implicit and can match any service
        // that handles the action.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // Returns bindService's answer; BIND_AUTO_CREATE starts the service if it is not already
        // running.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

}
