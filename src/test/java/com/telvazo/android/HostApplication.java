package com.telvazo.android;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The manifest's Application as Android starts it: the host attaches the manifest's content
 * providers (FirebaseInitProvider, FacebookInitProvider, ...) before Application.onCreate;
 * Robolectric does it after (robolectric/robolectric#8461), so this does that step first.
 * purchase: the host also names the application's process after its package when the manifest
 * names none; Robolectric leaves it null, and WorkManager then runs no work in "a secondary process".
 */
public class HostApplication extends GoPlay {
    @Override
    public void onCreate() {
        getApplicationInfo().processName = getPackageName();
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
