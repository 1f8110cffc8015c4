/*
 * Forwards configuration changes of one activity to the object held in the SidecarCompat's e
 * field. It passes the activity along with the value the SidecarCompat's h method returns for it.
 * Low-memory notices are ignored.
 */
package app.support;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import androidx.window.layout.SidecarCompat;

public final class WindowConfigListener implements ComponentCallbacks {
    public final SidecarCompat sidecarCompat;
    public final Activity activity;

    @Override
    public void onLowMemory() {
    }

    public WindowConfigListener(SidecarCompat sidecarCompat, Activity activity) {
        this.sidecarCompat = sidecarCompat;
        this.activity = activity;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        NullChecks.checkParameter(configuration, "newConfig");
        SidecarCompat.b bVar = this.sidecarCompat.e;
        // While that field is null nothing is sent, so changes arriving then are dropped rather
        // than queued.
        if (bVar != null) {
            Activity activity = this.activity;
            bVar.a(activity, this.sidecarCompat.h(activity));
        }
    }
}
