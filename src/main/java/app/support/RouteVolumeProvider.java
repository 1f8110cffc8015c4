/*
 * A platform volume provider that forwards volume changes to a media route controller object.
 */
package app.support;

import android.media.VolumeProvider;

public final class RouteVolumeProvider extends VolumeProvider {
    public final MediaRouteController controller;

    @Override
    public final void onAdjustVolume(int i) {
        // The controller must be an instance of h, or this cast throws ClassCastException. The
        // direction is passed on as given.
        androidx.mediarouter.media.h routeController = (androidx.mediarouter.media.h) this.controller;
        routeController.g.this$0.i.post(new androidx.mediarouter.media.g(routeController, i));
    }

    @Override
    public final void onSetVolumeTo(int i) {
        androidx.mediarouter.media.h routeController = (androidx.mediarouter.media.h) this.controller;
        routeController.g.this$0.i.post(new androidx.mediarouter.media.f(routeController, i));
    }

    public RouteVolumeProvider(MediaRouteController w, int i, int i2, int i3, String str) {
        // VolumeProvider takes the control type, the maximum volume, the current volume and the
        // control id, in that order.
        super(i, i2, i3, str);
        this.controller = w;
    }
}
