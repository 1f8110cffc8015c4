package com.telvazo.android;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The manifest's Application as Android starts it: the host attaches the manifest's content
 * providers (FirebaseInitProvider, FacebookInitProvider, ...) before Application.onCreate;
 * Robolectric does it after (robolectric/robolectric#8461), so this does that step first.
 */
public class HostApplication extends GoPlay {
    @Override
    public void onCreate() {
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
